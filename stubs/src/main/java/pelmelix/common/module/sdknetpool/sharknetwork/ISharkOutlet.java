// Stand-in for the network SDK's outlet interface (pelmelix.common.module.sdknetpool.sharknetwork.ISharkOutlet),
// written for this project from its implementor com.tencent.esecureshark.SharkOutlet: the SDK's
// callbacks into the app for stored keys, GUID, session id, registration info and statistics.
// The in-memory SharkQueue of this stand-in needs none of them, so nothing calls them here.
package pelmelix.common.module.sdknetpool.sharknetwork;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import Protocol.MShark.CSRegist;

public interface ISharkOutlet {
    void cleanStat();
    ArrayList getHttpCTList();
    ArrayList getTcpCTList();
    void init();
    void onAfterHttpSend(int iRet);
    void onAfterOpenTcp(int resultCode);
    void onAfterTcpFirstPkg(int length);
    void onAfterTcpSend(int iRet);
    int onGetHash();
    int onGetHashSeqNo();
    void onGetIpList(AtomicLong timeStamp, AtomicReference ipList, AtomicReference portList, AtomicReference policyList);
    void onSaveIpListInfo(long updateTime, ArrayList ipList, ArrayList portList, ArrayList extIpList);
    void onTcpConnectTimeMillis(long timeMillis);
    void onHttpConnectTimeMillis(long timeMillis);
    void onTcpNoRespData(int num);
    int onGetIntervalSecond();
    ArrayList onGetKeepAlivePolicy();
    int onGetKeepAliveTime();
    ArrayList onGetPortList();
    void onSaveIntervalSecond(int timeSecond);
    void onSaveKeepAlivePolicy(ArrayList policyList);
    void onSaveKeepAliveTime(int timeSecond);
    void onSavePortList(ArrayList portList);
    boolean isBackProcess();
    void onAfterSharkSend(int iRet);
    int onGetBuildNo();
    String onGetEncodeKey();
    long onGetGuidCheckTimeMillis();
    String onGetGuidFromPhone();
    String onGetGuidFromSdCard();
    long onGetGuidUpdateCheckTimeMillis();
    String onGetImsi();
    CSRegist onGetInfoSavedOfGuid();
    boolean onGetIsTest();
    int onGetProductId();
    String onGetRealImsi();
    CSRegist onGetRealInfoOfGuid();
    long onGetRsaTimestamps();
    String onGetSessionId();
    void onPostToSendingProcess(int cmdId, long jobId, int jobType, int resultCode, long cost_gt, int cost_time, byte[] buf, int length, long conn_start_tm, long conn_end_tm);
    void onRegToSendingProcess(long nSender, int nJobType, int cmd);
    void onSaveEncodeKey(String encodeKey);
    void onSaveGuidCheckTimeMillis(long timeMillis);
    void onSaveGuidToPhone(String guid);
    void onSaveGuidToSdCard(String guid);
    void onSaveGuidUpdateCheckTimeMillis(long timeMillis);
    void onSaveInfoOfGuid(CSRegist regInfo);
    void onSaveIsTest(boolean isTest);
    void onSaveRsaTimestamps(long rsaTimestamps);
    void onSaveSessionId(String sessionId);
    void onUnregToSendingProcess(int cmdId, int jobType);
}
