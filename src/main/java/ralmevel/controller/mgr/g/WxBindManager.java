/*
 * Builds a WX bind request (command 9019) and a newest-version query (command 9160), each filled
 * with the base manager's common input, and sends them through sendRequest. onSharkResult picks
 * the listener set from the request type of the result's tag. It then checks the response type and
 * return value and calls the listener's success or error method. formatVersion and parseVersion
 * convert between a packed int version code and a dotted four-part string.
 */
package ralmevel.controller.mgr.g;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureSysGetNewestVersionInfo;
import com.tencent.esecureshark.MESecure.CSESecureUserWXBind;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysGetNewestVersionInfo;
import com.tencent.esecureshark.MESecure.SCESecureUserWXBind;
import com.tencent.esecureshark.MESecure.WeiXinInfo;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.version.VersionListener;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.ListUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Sends the WX bind and newest-version requests and hands each response to the latest callback
 * registered for that kind of request.
 */
public class WxBindManager extends BaseManager {

    /**
     * Static, so shared by every instance. Each set is cleared before its request is sent, so each
     * response reaches only the latest callback.
     */
    private static final Set<VersionListener> versionCallbacks = new HashSet<VersionListener>();
    private static final Set<WxBindCallback> bindCallbacks = new HashSet<WxBindCallback>();

    public WxBindManager() {

    }

    /**
     * The listener gets the token or an error later, through onSharkResult. The user id is copied
     * from the common input just built. The set is not emptied after the response, so this
     * listener stays registered until the next bindWx.
     */
    public void bindWx(WxBindCallback callback, String wxId, String name) {
        bindCallbacks.clear();
        bindCallbacks.add(callback);

        CSESecureUserWXBind request = new CSESecureUserWXBind();
        request.comInput = getCommonInput();
        request.userId = request.comInput.userId;
        request.wxInfo = new WeiXinInfo();
        request.wxInfo.wxId = wxId;
        request.wxInfo.name = name;

        SCESecureUserWXBind response = new SCESecureUserWXBind();

        super.sendRequest(9019, null, request, response);
    }

    /**
     * Follows the same steps as bindWx. dType is sent unchanged, and the listener receives verInfo
     * or an error message.
     */
    public void getNewestVersion(int dType, VersionListener callback) {
        versionCallbacks.clear();
        versionCallbacks.add(callback);

        CSESecureSysGetNewestVersionInfo request = new CSESecureSysGetNewestVersionInfo();
        request.comInput = getCommonInput();
        request.dType = dType;

        SCESecureSysGetNewestVersionInfo response = new SCESecureSysGetNewestVersionInfo();

        super.sendRequest(9160, null, request, response);
    }

    /**
     * The error info is parsed for every result, but its message is used only when the return
     * value check fails. A response that is null or of the wrong type reports a fixed
     * network/server error text.
     */
    @Override
    public void onSharkResult(SharkResult result) {
        JceStruct response = result.response;
        ErrorInfo error = SharkErrorUtil.parseResponse(result);

        // Responses are routed by the type of the callback's tag, not by command id. A
        // tag of either request type runs only its own branch.
        if(result.callback.getTag() instanceof CSESecureSysGetNewestVersionInfo){
            if(ListUtil.isNotEmpty(versionCallbacks)){
                for(VersionListener callback : versionCallbacks){
                    if(response != null && response instanceof SCESecureSysGetNewestVersionInfo){
                        SCESecureSysGetNewestVersionInfo r = (SCESecureSysGetNewestVersionInfo) response;

                        ReturnValue retVal = r == null ? null : r.retVal;
                        if(RespondUtil.parseResult(result.retCode, retVal).success){
                            callback.onVersionInfo(r.verInfo);
                        }else{
                            callback.onError(error.message);
                        }
                    }else{
                        callback.onError("网络或服务器异常，请稍候重试");
                    }
                }
            }
        }

        if(result.callback.getTag() instanceof CSESecureUserWXBind){
            if(ListUtil.isNotEmpty(bindCallbacks)){
                for(WxBindCallback callback : bindCallbacks){
                    if(response != null && response instanceof SCESecureUserWXBind){
                        SCESecureUserWXBind r = (SCESecureUserWXBind) response;

                        ReturnValue retVal = r == null ? null : r.retVal;
                        if(RespondUtil.parseResult(result.retCode, retVal).success){
                            callback.onSuccess(r.token);
                        }else{
                            callback.onError(error.message);
                        }
                    }else{
                        callback.onError("网络或服务器异常，请稍候重试");
                    }
                }
            }
        }
    }

    public static String formatVersion(int version){
        int revision = version % 10000;
        int build = (version - revision) / 10000 % 100;
        int minor = ((version - revision) / 10000 - build) / 100 % 100;
        int major = (((version - revision) / 10000 - build) / 100 - minor) / 100;
        return major + "." + minor + "." + build + "." + revision;
    }

    public static int parseVersion(String version){
        String[] vs = version.split("\\.");
        if(vs == null || vs.length < 4){
            return 0;
        }

        int major = Integer.valueOf(vs[0]);
        int minor = Integer.valueOf(vs[1]);
        int build = Integer.valueOf(vs[2]);
        int revision = Integer.valueOf(vs[3]);

        int versionCode = major;
        versionCode = versionCode*100 + minor;
        versionCode = versionCode*100 + build;
        versionCode = versionCode*10000 + revision;
        return versionCode;
    }
}
