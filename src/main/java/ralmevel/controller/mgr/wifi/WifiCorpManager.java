/*
 * Reads the device's Wi-Fi state, lists nearby access points and sends find-corp requests, then
 * passes server replies to the callback set matching each reply's server type. getNearbyAps turns
 * the latest scan into sorted WifiAP entries of the kind findCorp copies into its request.
 * onSharkResult handles three reply kinds: find, edit and join-AP lookup. Each kind is accepted
 * under two server type numbers, and every callback in the matching set gets either the decoded
 * response or an error message.
 */
package ralmevel.controller.mgr.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWifiEditJoinCorpAp;
import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.SCESecureWifiGetJoinCorpAp;
import com.tencent.esecureshark.MESecure.WifiAP;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.WifiAp;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Singleton. The callback sets are static. findCorp keeps only the latest find callback; every
 * registered callback of the other kinds receives each matching response.
 */
public class WifiCorpManager extends BaseManager {

	/**
	 * Created by getInstance on first use; the constructor is private.
	 */
	private static WifiCorpManager instance;

    /**
     *  判断网络是否是 wifi 连接
     *
     * @param context
     */
    public boolean isWifiConnected(Context context) {
        // "connectivity" is the system service name. The result is true only when the active
        // network reports TYPE_WIFI, and false when there is no manager or no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if(connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

	public void setWifiEnabled2(Context ctx, boolean enable){
        WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        wifiMgr.setWifiEnabled(enable);
    }

    //扫描路由列表，排序
    public List getNearbyAps(Context context, int limit) {
    	List vResultAplist = new ArrayList();
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // startScan only starts a scan; getScanResults returns the results the system already
        // holds, which may predate this call.
        wifiMgr.startScan();

        List<ScanResult> list = wifiMgr.getScanResults();

        if (list != null) {
            // Each ScanResult becomes a WifiAp, and the array is sorted by WifiAp's natural order
            // before the limit applies; a limit of 0 or less returns an empty list.
            WifiAp[] apSet = new WifiAp[list.size()];
            for (int index = 0; index < list.size(); index++) {
                ScanResult sr = list.get(index);
                apSet[index] = WifiAp.fromScanResult(sr);
            }
            Arrays.sort(apSet);
            for(int index = 0; index < apSet.length && index < limit; index++){
                // The BSSID is taken as a long, together with ssid and rssi, for the WifiAP entry.
                vResultAplist.add(new WifiAP(apSet[index].getBssidAsLong().longValue(),
                        apSet[index].ssid, apSet[index].rssi));
                // The loop breaks after adding index limit - 1, so at most limit access points are returned.
                if(index >= limit - 1) break;
            }

        }
        return vResultAplist;
    }

    public void findCorp(List vWifiApList, FindCorpCallback findCorpCallback, int dType) {
    	// The callback replaces any earlier one, so each find-corp response goes only to the latest caller.
    	findCorpCallbacks.clear();
    	findCorpCallbacks.add(findCorpCallback);

        CSESecureWifiFindCorp reqMsg = new CSESecureWifiFindCorp();
        // This is DeviceInfo's commonInput object itself, not a copy, so the corp, user and device
        // ids written below stay on it after the call.
        reqMsg.comInput = DeviceInfo.getInstance().commonInput;
        int corpId = UserSession.getInstance().corpId;
        int userId = UserSession.getInstance().userId;
        reqMsg.comInput.corpId = corpId;
        reqMsg.comInput.userId = userId;
        reqMsg.comInput.deviceId = DeviceInfo.getDeviceId();

        JceStruct returnMsg = new SCESecureWifiFindCorp();
        reqMsg.apList = new ArrayList<>();
        // The entries are added to a new list, so later changes to the caller's list do not reach
        // the request.
        reqMsg.apList.addAll(vWifiApList);
        reqMsg.type = dType;
        
        int cmdId = 9606;
        // onSharkResult matches this reply by server type, 9606 or 19606, not by tag.
        sendRequest(cmdId, null, reqMsg, returnMsg);

    }

    /**
     * Callbacks are not removed after a reply, so a find callback also receives any later 9606 or
     * 19606 reply until the next findCorp call replaces it.
     */
    private static final Set findCorpCallbacks = new HashSet();
    
    private static final Set joinCorpApCallbacks = new HashSet();
    
    private static final Set getJoinCorpApCallbacks = new HashSet();

    @Override
    public void onSharkResult(SharkResult result) {
    	// Both numbers of a pair, such as 9606 and 19606, select the same branch; a type matching
    	// no branch is ignored.
    	int serviceType = result.serverType;
    	JceStruct response = result.response;
    	//查找企业wifi
    	if((serviceType == 9606 || serviceType == 19606) &&
    		findCorpCallbacks != null && findCorpCallbacks.size() > 0){

            // Every callback in the set gets the same outcome. Success is decided from retCode and
            // the response's ReturnValue, and a missing or other-typed response gives the fixed
            // network error message.
            for(FindCorpCallback findCallback : (Set<FindCorpCallback>) findCorpCallbacks) {
    		if (response != null && response instanceof SCESecureWifiFindCorp) {
    			SCESecureWifiFindCorp findCorpResult = (SCESecureWifiFindCorp) response;
                ReturnValue returnValue = findCorpResult == null ? null : findCorpResult.retVal;

                RespondResult returnResult = RespondUtil.parseResult(result.retCode, returnValue);
                if (returnResult.success) {
                    findCallback.onResult(findCorpResult);
                } else {
                    ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
                    findCallback.onError(errorInfo.message);
                }
    		} else {
                findCallback.onError("网络或服务器异常，请稍候重试");
            }
    	}
    	}
    	//编辑企业wifi
    	if((serviceType == 9601 || serviceType == 19601) &&
            joinCorpApCallbacks != null && joinCorpApCallbacks.size() > 0){

            for(ApEditCallback editCallback : (Set<ApEditCallback>)joinCorpApCallbacks) {
    			if (response != null && response instanceof SCESecureWifiEditJoinCorpAp) {
    				SCESecureWifiEditJoinCorpAp joinCorpApResult = (SCESecureWifiEditJoinCorpAp) response;
                    ReturnValue returnValue = joinCorpApResult == null ? null : joinCorpApResult.retVal;

                    RespondResult returnResult = RespondUtil.parseResult(result.retCode, returnValue);
                    if (returnResult.success) {
                        // The request's callback tag must be a Boolean, since it is unboxed into
                        // the isAdd flag passed to the callback.
                        editCallback.onResult((boolean)result.callback.getTag());
                    } else {
                        ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
                        editCallback.onError(errorInfo.message);
                    }
    			} else {
                    editCallback.onError("网络或服务器异常，请稍候重试");
                }
    		}
    	}
    	//查找员工所在企业ap原始信息
    	if((serviceType == 9602 || serviceType == 19602) &&
            getJoinCorpApCallbacks != null && getJoinCorpApCallbacks.size() > 0){

            // Same success and error handling as the two branches above, for 9602 and 19602
            // replies.
            for(JoinCorpApCallback joinCallback : (Set<JoinCorpApCallback>) getJoinCorpApCallbacks) {
                if (response != null && response instanceof SCESecureWifiGetJoinCorpAp) {
                    SCESecureWifiGetJoinCorpAp getJoinCorpApResult = (SCESecureWifiGetJoinCorpAp) response;
                    ReturnValue returnValue = getJoinCorpApResult == null ? null : getJoinCorpApResult.retVal;

                    RespondResult returnResult = RespondUtil.parseResult(result.retCode, returnValue);
                    if (returnResult.success) {
                        joinCallback.onResult(getJoinCorpApResult);
                    } else {
                        ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
                        joinCallback.onError(errorInfo.message);
                    }
                } else {
                    joinCallback.onError("网络或服务器异常，请稍候重试");
                }
            }
    	}
    }

    private WifiCorpManager(){
		
    }
	
    public static WifiCorpManager getInstance(){
    	if(instance == null){
    		// Created on the first call and reused afterwards.
    		instance = new WifiCorpManager();
    	}
    	return instance;
    }
}
