/*
 * Runs an incremental contact sync made of three network requests: org structure, user info and
 * org members. All three are sent together through the shared queue, and each carries its own
 * SharkCallback that points back to this object. handleResult tells the answers apart by callback
 * identity, writes their changes into ContactLocalDb, and marks each part as responded and, on
 * success, as done. checkSyncComplete waits until all three parts have responded. It then saves
 * the signed-in user's account data and reports success, or reports one part's error, to the
 * listener given to runSync. Static counters throttle and collect sync requests, and start sends
 * requests only when at least one is pending.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import android.os.AsyncTask;

import com.tencent.esecureshark.MESecure.CSESecureOrgEmpInfoIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureUserInfoIncSyn;
import com.tencent.esecureshark.MESecure.OEIIS_EmpInfo;
import com.tencent.esecureshark.MESecure.OEIIS_WorkingInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpInfoIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureUserInfoIncSyn;
import com.tencent.esecureshark.MESecure.UIIS_UserInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.ResultHandler;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class ContactSyncTask extends AsyncTask implements ResultHandler {
    /**
     * Number of requests collected by requestSync and addPendingSync since the last sync.
     * syncIfNeeded runs one sync for any positive count and then sets it back to zero, so five
     * queued requests still cause just one sync.
     */
    static int pendingSyncCount = 0;
    /**
     * Length of the current burst. It rises by one for each request that arrives within 10 s of
     * the previous one and drops to zero after a longer gap.
     */
    static int rapidCallCount = 0;
    /**
     * Time in ms of the last requestSync call. It is updated even when the call is dropped, so
     * steady rapid calls keep the burst going.
     */
    static long lastRequestTime = 0;
    private static boolean active = false;
    private static Timer timer = new Timer();
    private static TimerTask timerTask = null;
    private static SyncListener listener;
    private static long syncStartTime = 0;
    static int counter = 0;
    /**
     * Set when a part's answer has arrived, whether it succeeded, failed or threw.
     * checkSyncComplete waits on these three flags rather than on the done flags.
     */
    boolean orgResponded;
    boolean userResponded;
    boolean empResponded;
    /**
     * Listener for the round in progress; it is cleared once a result has been reported to it.
     */
    private SyncListener callback;
    /**
     * Stops a second round from starting on the same instance while one is in flight. Each start
     * call builds a new instance, so this guard applies per object.
     */
    private boolean syncing = false;
    private CSESecureOrgIncSyn orgRequest;
    /**
     * True once the org part has succeeded. startSync sets each done flag to false before sending.
     */
    private boolean orgDone = true;
    private SharkCallback orgCallback;
    private SharkCallback userCallback;
    private boolean userDone = true;
    /**
     * Error recorded for the org part when it fails or throws; startSync resets it to null.
     */
    private ErrorInfo orgError;
    private ErrorInfo userError;
    private CSESecureUserInfoIncSyn userInfoRequest;
    private CSESecureOrgEmpInfoIncSyn empInfoRequest;
    private SharkCallback empCallback;
    private boolean empDone = true;
    private ErrorInfo empError = null;

    /**
     * Runs on the calling thread rather than through AsyncTask execution, and sends requests only
     * if some are pending.
     */
    public static void start(SyncListener callback) {
        syncStartTime = System.currentTimeMillis();
        listener = callback;
        final ContactSyncTask syncTask = new ContactSyncTask();
        syncTask.syncIfNeeded(callback);


    }

    /**
     * Does not start a sync; it only counts a pending request for the next start call. Example:
     * calls at 0, 2, 4, 6 and 8 s get burst counts 0, 1, 2, 3 and 4, so the first four are counted
     * and the fifth is dropped. A call at 20 s resets the count and is counted again.
     */
    public static void requestSync(SyncListener callback) {
        listener = callback;

        // Requests within 10 s of the previous one count as a burst; after three of them no more syncs are queued
        long now = System.currentTimeMillis();
        if (now - lastRequestTime > 10000L) {
            rapidCallCount = 0;
        } else {
            rapidCallCount++;
        }
        lastRequestTime = now;
        if (rapidCallCount > 3) {

            return;
        }
        addPendingSync();

    }

    public static void addPendingSync() {
        pendingSyncCount++;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doSyncInBackground();
    }

    /**
     * The count is reset right after runSync sends the requests, not when their answers arrive.
     * Requests counted while answers are still outstanding trigger another sync on the next call.
     */
    public void syncIfNeeded(SyncListener callback) {
        Logger.infoWithTag("syncContact", pendingSyncCount + "=needSync_cnt");
        if (pendingSyncCount > 0) {
            runSync(callback);
            pendingSyncCount = 0;
        }
    }

    /**
     * The listener is stored first because startSync reports through the callback field, both for
     * refusals and for later results.
     */
    public void runSync(SyncListener callback) {
        this.callback = callback;
        startSync();
    }

    public void startSync() {
        // A call made while a round is in flight is refused and reported as an error, and the
        // round under way is left untouched.
        if (syncing) {
            if (callback != null) {
                ErrorInfo error = new ErrorInfo();
                error.message = "已经有正在同步的任务，该请求被自动忽略";
                callback.onSyncError(error);
            }
            return;
        }
        syncing = true;
        // Each done flag stays false until its part succeeds, and each responded flag stays false
        // until its answer arrives. The errors are cleared so that a previous round's error cannot
        // be reported.
        empDone = false;
        userDone = false;
        orgDone = false;

        orgResponded = false;
        userResponded = false;
        empResponded = false;

        empError = null;
        orgError = null;
        userError = null;

        UserSession config = UserSession.getInstance();
        // With no bound account nothing is sent, and the listener gets an error instead.
        if (!config.bound) {
            Logger.infoWithTag("syncContact", " account  no bounded");

            if (callback != null) {
                ErrorInfo error = new ErrorInfo();
                error.message = "账号未绑定，忽略同步请求";
                callback.onSyncError(error);
                syncing = false;
            }
            return;
        }
        Logger.infoWithTag("syncContact", "begin send shark");
        // All three requests carry this same company id, read once, along with the same common
        // device input.
        int cid = UserSession.getInstance().corpId;
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        //同步组织架构
        SCESecureOrgIncSyn body1 = new SCESecureOrgIncSyn();
        orgRequest = new CSESecureOrgIncSyn();
        orgRequest.cid = cid;
        // The org request carries the locally stored structure version, narrowed to int, so the
        // server returns only newer changes. handleResult later compares the answer against this
        // value.
        orgRequest.ver = (int) ContactLocalDb.getArchVersion();
        orgRequest.comInput = DeviceInfo.getInstance().commonInput;
        // Each part gets its own SharkCallback with this object as handler. handleResult
        // identifies the part by comparing against these references, so they must be assigned
        // before sendShark.
        orgCallback = new SharkCallback(this, orgRequest);
        // The last argument is a 10000 ms timeout; the other two requests use the same timeout.
        queue.sendShark(9207, orgRequest, body1, PushManager.maxNoticeCount, orgCallback, 10000L);
        Logger.infoWithTag("syncContact", "cmd=9207 ,const=" + PushManager.maxNoticeCount + ",cb=" + orgCallback + ",timeout=10000");
        //同步人员信息
        SCESecureUserInfoIncSyn body2 = new SCESecureUserInfoIncSyn();
        userInfoRequest = new CSESecureUserInfoIncSyn();
        userInfoRequest.comInput = DeviceInfo.getInstance().commonInput;
        userInfoRequest.cid = cid;
        // The user info request passes -1 as its last update time. The member request instead
        // passes the stored employee version.
        userInfoRequest.cLastUpTime = -1L;
        userCallback = new SharkCallback(this, userInfoRequest);
        queue.sendShark(9011, userInfoRequest, body2, PushManager.maxNoticeCount, userCallback, 10000L);

        //同步组织人员
        SCESecureOrgEmpInfoIncSyn body3 = new SCESecureOrgEmpInfoIncSyn();
        empInfoRequest = new CSESecureOrgEmpInfoIncSyn();
        empInfoRequest.comInput = DeviceInfo.getInstance().commonInput;
        empInfoRequest.cid = cid;
        // This stored member version moves forward in handleResult only after a successful member
        // answer.
        empInfoRequest.cLastUpTime = ContactLocalDb.getEmployeeVersion();
        empCallback = new SharkCallback(this, empInfoRequest);
        queue.sendShark(9211, empInfoRequest, body3, PushManager.maxNoticeCount, empCallback, 10000L);


        Logger.infoWithTag("syncContact", "endof  send shark");
    }

    /**
     * Looks up the signed-in user's own member row and saves login state from it, using the org
     * name found by staffType. A missing row or an empty name leaves the login state unchanged.
     */
    private void saveUserAccount() {

        int cid = UserSession.getInstance().corpId;
        int uid = UserSession.getInstance().userId;

        StaffNode node = ContactLocalDb.getEmployee(cid, uid);
        if (node != null && !StringUtils.isEmpty((CharSequence) node.name)) {

            String dep = ContactLocalDb.getOrgName(cid, node.staffType);
            LoginManager.saveLoginState(cid, uid, node.type, dep, node.name, node.fullName, node.mobile, node.position);

        }
    }

    /**
     * The code argument is only logged. Work happens only when all three parts succeeded, and the
     * local cache is cleared after the new data has been written.
     */
    private void onSyncFinished(int code) {
        Logger.infoWithTag("syncContact", this + "finished code=" + code + " ,arch_come=" + orgDone + ", usr_come=" + userDone + " emp_come =" + empDone);
        if (orgDone && userDone && empDone) {
            Logger.infoWithTag("syncContact", this + "finished enter");
            saveUserAccount();
            ContactLocalDb.clearCache();
        }
    }

    // Reports to the listener only once all three requests have answered
    public void checkSyncComplete() {
        ErrorInfo error;
        // Nothing is reported until the third answer arrives. For example, with org and user
        // answered, the member answer is still awaited.
        if (orgResponded && userResponded && empResponded) {
            if (orgDone && userDone && empDone) {
                // onSyncFinished runs even without a listener, but the flags are reset and the
                // listener notified only when callback is set.
                onSyncFinished(1);
                Logger.infoWithTag("syncContact", "syncNotifyLisener==null?" + (callback == null));
                if (callback != null) {
                    callback.onSyncDone(1);
                    orgResponded = false;
                    userResponded = false;
                    empResponded = false;
                    callback = null;
                    syncing = false;
                }
            } else {
                // The errors are checked in the order org, user, member, each overriding the
                // previous one, so the last failing part wins. With both org and member failed,
                // the member error is reported.
                if (callback != null) {
                    if (!orgDone) {
                        error = orgError;
                    } else {
                        error = null;
                    }
                    if (!userDone) {
                        error = userError;
                    }
                    if (!empDone) {
                        error = empError;
                    }
                    // A part that threw reports its exception text as its error.
                    callback.onSyncError(error);
                    orgResponded = false;
                    userResponded = false;
                    empResponded = false;
                    callback = null;
                    syncing = false;
                }
            }
        }
    }

    @Override
    public void handleResult(CallbackResult result) {
        ErrorInfo error;
        Logger.infoWithTag("syncContact", "onSharkCallback" + result);
        // An identity comparison against the SharkCallback references created in startSync.
        if (orgCallback == result.callbackHolder) {
            Logger.infoWithTag("syncContact", "mCallback_ArchIncSync");
            try {
                SCESecureOrgIncSyn response = (SCESecureOrgIncSyn) result.response;
                // A null response passes a null return value to parseResult.
                ReturnValue v = response == null ? null : response.retVal;
                if (RespondUtil.parseResult(Integer.valueOf(result.subCommand), v).success) {
                    // Changes are applied only when the server version is newer. For example,
                    // requested 5 and returned 7 applies them, while returned 5 applies nothing
                    // but still counts as success.
                    if (response.ver > orgRequest.ver) {
                        ContactLocalDb.applyOrgChanges(response.ver, response.changes);
                    }
                    orgDone = true;
                } else {
                    // On failure the done flag stays false, and the parsed error is kept for
                    // checkSyncComplete.
                    error = SharkErrorUtil.parseResponse(result);
                    orgError = error;
                    Logger.infoWithTag("syncContact", "mCallback_archInfoIncSyn  failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception counts as a failure with its text as the message, and the done flag
                // stays false.
                orgError = new ErrorInfo();
                orgError.message = String.valueOf(e);
                Logger.infoWithTag("syncContact", "mCallback_archInfoIncSyn  Exception");
            }
            // The part is marked as responded whatever the outcome, so a failed part still lets
            // the round finish.
            orgResponded = true;
            checkSyncComplete();
        } else if (userCallback == result.callbackHolder) {
            Logger.infoWithTag("syncContact", "mCallback_UserInfoIncSyn");
            try {
                SCESecureUserInfoIncSyn response = (SCESecureUserInfoIncSyn) result.response;
                ReturnValue v = response == null ? null : response.retVal;
                if (RespondUtil.parseResult(Integer.valueOf(result.subCommand), v).success) {
                    ArrayList<UIIS_UserInfo> userList = response.changeUser;
                    if (userList != null) {
                        Iterator<UIIS_UserInfo> it = userList.iterator();
                        while (it.hasNext()) {
                            UIIS_UserInfo user = it.next();
                            // Each changed user is written under the company id sent in the
                            // request, not under one taken from the response.
                            ContactLocalDb.upsertEmployeePortrait(userInfoRequest.cid, user.uid, user.status, user.mobile, user.portrait);
                        }
                    }
                    userDone = true;
                } else {
                    error = SharkErrorUtil.parseResponse(result);
                    userError = error;
                    Logger.infoWithTag("syncContact", "mCallback_userInfoIncSyn  failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                userError = new ErrorInfo();
                userError.message = String.valueOf(e);
                Logger.infoWithTag("syncContact", "mCallback_userInfoIncSyn  Exception");
            }
            userResponded = true;
            checkSyncComplete();
        } else if (empCallback == result.callbackHolder) {
            Logger.infoWithTag("syncContact", "mCallback_EmpInfoIncSyn2");
            try {
                SCESecureOrgEmpInfoIncSyn response = (SCESecureOrgEmpInfoIncSyn) result.response;
                ReturnValue v = response == null ? null : response.retVal;
                if (RespondUtil.parseResult(Integer.valueOf(result.subCommand), v).success) {
                    ArrayList<OEIIS_EmpInfo> changeEmp = response.changeEmp;
                    if (changeEmp != null) {
                        Iterator<OEIIS_EmpInfo> it = changeEmp.iterator();
                        while (it.hasNext()) {
                            OEIIS_EmpInfo item = it.next();
                            String mobile = null;
                            String mail = null;
                            String wx = null;
                            String qq = null;
                            // Contact entries are matched by their type string. For a repeated
                            // type the last entry wins, and unknown types are ignored. A null type
                            // throws, which fails the whole member part through the catch below.
                            if (item.workInfo != null) {
                                ArrayList<OEIIS_WorkingInfo> workInfo = item.workInfo;
                                Iterator<OEIIS_WorkingInfo> it1 = workInfo.iterator();
                                while (it1.hasNext()) {
                                    OEIIS_WorkingInfo info = it1.next();
                                    if (info.type.equals("phone")) {
                                        mobile = info.info;
                                    } else if (info.type.equals("mail")) {
                                        mail = info.info;
                                    } else if (info.type.equals("wx")) {
                                        wx = info.info;
                                    } else if (info.type.equals("qq")) {
                                        qq = info.info;
                                    }
                                }
                            }
                            // Contact values absent from workInfo are passed as null.
                            ContactLocalDb.upsertEmployeeProfile(item.userId, empInfoRequest.cid, mobile, mail, wx, qq, item.role, item.status, item.orgId, item.uName);
                        }
                    }
                    // The stored version moves forward only after the member rows are written.
                    ContactLocalDb.setEmployeeVersion(response.sLastUpTime);
                    empDone = true;
                } else {
                    error = SharkErrorUtil.parseResponse(result);
                    empError = error;
                    Logger.infoWithTag("syncContact", "mCallback_EmpInfoIncSyn  failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                empError = new ErrorInfo();
                empError.message = String.valueOf(e);
                Logger.infoWithTag("syncContact", "mCallback_empInfoIncSyn  Exception");
            }
            empResponded = true;
            checkSyncComplete();
        } else {
            Logger.infoWithTag("syncContact", "onshark  unknown callback");
            return;
        }
    }

    /**
     * Sends the requests and returns null at once; the outcomes arrive later through handleResult.
     */
    protected Boolean doSyncInBackground(Void... params) {
        startSync();
        return null;
    }
}
