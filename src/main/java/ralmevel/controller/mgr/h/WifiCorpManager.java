/*
 * Wraps Android WiFi state checks and scans, and sends a corporate-network lookup carrying a list
 * of access points. scanWifiList turns scan results into sorted WifiAP entries. onResponse routes
 * a server reply to listeners held in three static sets, matching each set by two command ids. For
 * each listener it checks the response type and return value before calling the success or error
 * method. The lookup set is emptied after one response; onResponse dispatches to the other two
 * sets but does not empty them.
 */
package ralmevel.controller.mgr.h;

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
import ralmevel.model.session.UserSession;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.WifiApInfo;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WifiCorpManager extends BaseManager {

    /**
     * Created by getInstance on first use and then reused. The callback sets are static, so they
     * don't depend on the instance.
     */
    private static WifiCorpManager instance;
    private static final Set<FindCorpCallback> corpFindCallbacks = new HashSet<FindCorpCallback>();// 搜索WIFI企业网
    private static final Set<EditJoinApCallback> joinApEditCallbacks = new HashSet<EditJoinApCallback>();// 设置加入的WIFI
    private static final Set<GetJoinApCallback> joinApGetCallbacks = new HashSet<GetJoinApCallback>();// 获取加入的WIFI

    private WifiCorpManager() {

    }

    /**
     * The first call creates the instance; later calls return that same one.
     */
    public static WifiCorpManager getInstance() {
        if (instance == null)
            instance = new WifiCorpManager();
        return instance;
    }

    /**
     * 返回当前WIFI是否已经分配了网络
     */
    public boolean isWifiConnected(Context ctx) {
        // Returns true only when an active network exists and its type is WiFi. No active network,
        // or an active network of another type, gives false.
        ConnectivityManager mCM = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mCM != null) {
            NetworkInfo mWifiNetworkInfo = mCM.getActiveNetworkInfo();
            return mWifiNetworkInfo != null && mWifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * 开启关闭WIFI
     *
     * @param ctx
     * @param enabled
     */
    public void setWifiEnabled(Context ctx, boolean enabled) {
        WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        mWifiManager.setWifiEnabled(enabled);
    }

    /**
     * 扫描周围的WIFI列表
     */
    public List scanWifiList(Context ctx, int need) {
        List list = new ArrayList();

        WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // startScan only starts a scan, so getScanResults returns whatever results the system
        // already holds, which may come from an earlier scan.
        wifiMgr.startScan();
        List<ScanResult> scanResultList = wifiMgr.getScanResults();
        if (scanResultList != null) {
            WifiApInfo[] apArray = new WifiApInfo[scanResultList.size()];
            for (int i = 0; i < scanResultList.size(); i++) {
                apArray[i] = WifiApInfo.fromScanResult(scanResultList.get(i));
            }
            // Orders entries by WifiApInfo's own ordering, then keeps at most need of them. A need
            // of 0 or less, or null scan results, gives an empty list.
            Arrays.sort(apArray);
            // 排序后最多取前need个
            for (int j = 0; j < apArray.length && j < need; j++) {
                list.add(new WifiAP(apArray[j].getApId(), apArray[j].ssid, apArray[j].level));
            }
        }
        return list;
    }

    /**
     * 查找企业网是否存在
     */
    public void findCorp(List mApInfoList, FindCorpCallback callback, int type) {
        // Adds to the set without emptying it, so every listener still pending receives the next
        // lookup response. After that response the set is cleared.
        corpFindCallbacks.add(callback);
        CSESecureWifiFindCorp request = new CSESecureWifiFindCorp();
        // comInput is DeviceInfo's own commonInput object, so the corp id, user id and device id
        // written below change it for every holder of that object.
        request.comInput = DeviceInfo.getInstance().commonInput;
        int corpId = UserSession.getInstance().corpId;
        int userId = UserSession.getInstance().userId;
        request.comInput.corpId = corpId;
        request.comInput.userId = userId;
        request.comInput.deviceId = DeviceInfo.getDeviceId();
        // Copies the caller's elements into a new list, so later changes to mApInfoList don't
        // alter the request.
        request.apList = new ArrayList();
        request.apList.addAll(mApInfoList);
        request.type = type;
        SCESecureWifiFindCorp response = new SCESecureWifiFindCorp();
        super.sendRequest(9606, null, request, response);
    }

    /**
     * 响应返回
     * @param result
     */
    @Override
    public void onResponse(CallbackResult result) {
        // The three blocks test disjoint command ids, so one result runs at most one block.
        // Success is judged from subCommand plus the response's return value. SharkErrorUtil is
        // consulted only when that check fails.
        int cmd = result.commandId;
        JceStruct response = result.response;

        if ((cmd == 9606 || cmd == 19606) && corpFindCallbacks != null && corpFindCallbacks.size() > 0) {
            for (FindCorpCallback callback : corpFindCallbacks) {
                if (response != null && response instanceof SCESecureWifiFindCorp) {
                    SCESecureWifiFindCorp r = (SCESecureWifiFindCorp) response;
                    ReturnValue retVal = r == null ? null : r.retVal;
                    if (RespondUtil.parseResult(result.subCommand, retVal).success) {
                        callback.onCorpFound(r);
                    } else {
                        ErrorInfo info = SharkErrorUtil.parseResponse(result);
                        callback.onError(info.message);
                    }
                } else {
                    callback.onError("网络或服务器异常，请稍候重试");
                }
            }
            // Emptied after the loop rather than inside it, so each lookup listener is called once
            // and the set is not changed while being iterated.
            corpFindCallbacks.clear();
        }

        if ((cmd == 9601 || cmd == 19601) && joinApEditCallbacks != null && joinApEditCallbacks.size() > 0) {
            for (EditJoinApCallback callback : joinApEditCallbacks) {
                if (response != null && response instanceof SCESecureWifiEditJoinCorpAp) {
                    SCESecureWifiEditJoinCorpAp r = (SCESecureWifiEditJoinCorpAp) response;
                    ReturnValue retVal = r == null ? null : r.retVal;
                    if (RespondUtil.parseResult(result.subCommand, retVal).success) {
                        // The callback holder's payload must be a Boolean; any other type, or
                        // null, throws here before the listener is reached.
                        callback.onEdited(((Boolean)result.callbackHolder.getPayload()).booleanValue());
                    } else {
                        ErrorInfo info = SharkErrorUtil.parseResponse(result);
                        callback.onError(info.message);
                    }
                } else {
                    callback.onError("网络或服务器异常，请稍候重试");
                }
            }
        }

        if ((cmd == 9602 || cmd == 19602) && joinApGetCallbacks != null && joinApGetCallbacks.size() > 0) {
            for (GetJoinApCallback callback : joinApGetCallbacks) {
                if (response != null && response instanceof SCESecureWifiGetJoinCorpAp) {
                    SCESecureWifiGetJoinCorpAp r = (SCESecureWifiGetJoinCorpAp) response;
                    ReturnValue retVal = r == null ? null : r.retVal;
                    if (RespondUtil.parseResult(result.subCommand, retVal).success) {
                        callback.onJoinApLoaded(r);
                    } else {
                        ErrorInfo info = SharkErrorUtil.parseResponse(result);
                        callback.onError(info.message);
                    }
                } else {
                    callback.onError("网络或服务器异常，请稍候重试");
                }
            }
        }
    }
}
