/*
 * Fetches the newest client version for every waiting VersionListener, and converts between dotted
 * version strings and a packed int. requestNewestVersion adds the listener to a static set and
 * sends the request. onSharkResult recognises the reply by a tag of the request's type, empties
 * the set and answers each listener with the version info or an error.
 */
package ralmevel.controller.mgr.version;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureSysGetNewestVersionInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysGetNewestVersionInfo;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.ListUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 版本管理器
 */
public class VersionManager extends BaseManager {

    /**
     * Shared by all instances. Every listener in the set is notified of the next version response, not
     * only the one that made the request, and is then removed.
     */
    private static final Set versionListeners = new HashSet();

	public void requestNewestVersion(int dType, VersionListener versionListener) {
        versionListeners.add(versionListener);

		int cmd = 9160;
		CSESecureSysGetNewestVersionInfo reqMsg =  new CSESecureSysGetNewestVersionInfo();
		reqMsg.comInput = getCommonInput();

		reqMsg.dType = dType;
		JceStruct mBackMessage = new SCESecureSysGetNewestVersionInfo();
		sendRequest(cmd, reqMsg, reqMsg, mBackMessage);
	}

    @Override
    public void onSharkResult(SharkResult result) {
        JceStruct response = result.response;
        ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);

        if (result.callback.getTag() instanceof CSESecureSysGetNewestVersionInfo) {

            if(ListUtil.isNotEmpty(versionListeners)) {
                // Copied, then cleared before notifying, so a listener that requests again from
                // its callback waits for the next reply rather than changing the set mid-loop.
                Set<VersionListener> pending = new HashSet<VersionListener>((Set<VersionListener>) versionListeners);
                versionListeners.clear();
                for (VersionListener listener : pending) {
                    if (response != null && response instanceof SCESecureSysGetNewestVersionInfo) {
                        SCESecureSysGetNewestVersionInfo versionInfoResult = (SCESecureSysGetNewestVersionInfo) response;
                        ReturnValue returnValue = versionInfoResult == null ? null : versionInfoResult.retVal;

                        RespondResult returnResult = RespondUtil.parseResult(result.retCode, returnValue);
                        if (returnResult.success) {
                            listener.onVersionInfo(versionInfoResult.verInfo);
                        } else {
                            listener.onError(errorInfo.message);
                        }
                    } else {
                        listener.onError("网络或服务器异常，请稍候重试");
                    }
                }
            }
        }

    }

	public static String formatVersion(int version) {
		int n2 = version % 10000;
		int n3 = (version - n2) / 10000 % 100;
		int n4 = ((version - n2) / 10000 - n3) / 100 % 100;
		int n5 = ((version - n2) / 10000 - n3) / 100;
		return (n5 - n4) / 100 + "." + n4 + "." + n3 + "." + n2;
	}

	public static int parseVersion(String str) {
		String[] arrStr = str.split("\\.");
		// A string of dots alone, such as ".", splits to an empty array and yields 0; "" gives one
		// empty part, which Integer.valueOf rejects.
		if(arrStr == null || arrStr.length == 0) {
			return 0;
		}
		int[] parts = new int[4];
		// Missing parts stay 0 and extra parts are ignored, so "1.2" packs to 102000000.
		for (int i = 0; i < parts.length && i < arrStr.length; i++) {
			parts[i] = Integer.valueOf(arrStr[i]);
		}
		return ((parts[0]*100 + parts[1]) * 100 + parts[2]) * 10000 + parts[3];
	}

}
