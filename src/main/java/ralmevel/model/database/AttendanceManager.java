/*
 * Keeps the Wi-Fi attendance state of the signed-in user and corp in one shared instance and
 * drives every attendance request sent on the shark queue. Each request method builds a request
 * struct carrying the device's common input, stores a new SharkCallback in a field and sends the
 * request. The queue later calls handleResult, which picks a handler by comparing
 * result.callbackHolder with those fields, or by result.commandId for a few responses. Handlers
 * check the return value with RespondUtil, turn response structs into app objects, save rules and
 * stamps through WifiAttendManager, and pass either the result or the failed CallbackResult to the
 * ResultCallback set by the matching with...Listener factory. Time rules, the current node (first
 * time slot plus allowed APs), today's on-duty and off-duty records and the display options are
 * shared between these paths, and reset() clears them together with the callbacks and listeners.
 */
package ralmevel.model.database;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.qq.taf.jce.JceStruct;
import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendAPInfo;
import com.tencent.esecureshark.MESecure.AttendanceNodeInfo;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfo;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfoResult;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalApproveUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAbnormalRemarkUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAllRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceAllRemarkStatis;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceNodeGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceNodeUpdate;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOffAdd;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOffGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceOnAdd;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceStaffCfgGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAbnormalGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAddOffline;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemark;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeUpdate;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceOffGet;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceOnAdd;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgGet;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceStaffCfgUpdate;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgUpdate;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.StaffRemarkApproveStatis;
import com.tencent.esecureshark.MESecure.StaffRemarkInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.app.App;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.ApproveRecord;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.DisplayOptions;
import ralmevel.model.data.ResultHandler;
import ralmevel.model.data.ScheduleRecord;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.data.ToggleState;
import ralmevel.model.data.WifiAp;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.wifiattendance.AttendRemarkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * Business layer holding attendance-related state in memory and/or in databases.
 */
public class AttendanceManager implements ResultHandler {

    /**
     * Second WifiAttendManager handle, created from AppInfo.application on first use by hasNodesOn
     * or peekCurrentNode; getCurrentNode reads it only after hasNodesOn has run, so it is set by
     * then.
     */
    private WifiAttendManager lazyDataStore;
    /**
     * Store used for saving rules and duty records; it is filled when the instance is built, and
     * several methods fetch it again if it is null.
     */
    private WifiAttendManager dataStore = WifiAttendManager.getInstance(App.getApplication());
    /**
     * Display options built and updated by onGenericResponse and handed to the on/off attend
     * listeners; getCurrentNode rebuilds the current node from the database whenever this is null
     * or its showName is set.
     */
    public DisplayOptions attendState;
    /**
     * The attendance config in force, a time slot plus the list of allowed APs. requestOnAdd and
     * requestOffAdd send nothing without its slot, and isCurrentWifiAllowed matches scans only
     * against its APs.
     */
    private AttendConfig currentNode;
    /**
     * Time slots from the latest time-rule response. After a save, the same list object becomes
     * cachedNodes, so a later time response that clears it in place also empties the cache.
     */
    public List timeInfoList;
    /**
     * All APs from every node of the latest node response, flattened into one list; after a save
     * it is also cachedNodeInfos and currentNode.apInfos.
     */
    public List nodeList;
    private List cachedNodeInfos;
    /**
     * Time rules, either loaded once from the database by getCachedTimeRules or replaced by
     * onGenericResponse after a save.
     */
    private List cachedNodes;
    /**
     * Result sinks, one per kind of response. Each with...Listener factory replaces one of them,
     * so only the latest registered callback of a kind hears results. onAttendListener gets the
     * results of time, node and stamping requests sent with the PushManager.maxNoticeCount scene,
     * and offAttendListener gets those sent with PushManager.pendingLimit.
     */
    private ResultCallback statisListener;
    private ResultCallback remarkListener;
    private ResultCallback staffCfgListener;
    private ResultCallback nodeUpdateListener;
    private ResultCallback nodeListener;
    private ResultCallback attendListener;
    private ResultCallback onAttendListener;
    private ResultCallback offAttendListener;
    private ResultCallback shiftListener;
    /**
     * Callbacks of the remark updates sent by the last requestAbnormalRemarkUpdate call;
     * approvedCount counts their successes, and handleResult routes any result whose callback is
     * in this list to onRemarkUpdateResult.
     */
    private List pendingCallbacks;
    /**
     * Each request method stores here the callback it sends with, and handleResult compares
     * result.callbackHolder against these fields by identity. A new request of the same kind
     * replaces the field, so the answer to the earlier request no longer matches that field.
     */
    private SharkCallback approveCallback;
    private SharkCallback remarkStatisCallback;
    private SharkCallback nodeUpdateCallback;
    private SharkCallback nodeAddCallback;
    private SharkCallback abnormalGetCallback;
    private SharkCallback staffCfgUpdateCallback;
    private SharkCallback staffCfgGetCallback;
    private SharkCallback staffCfgGetCallbackB;
    private SharkCallback timeQueryCallbackA;
    private SharkCallback timeQueryCallbackB;
    private SharkCallback nodeGetCallbackA;
    private SharkCallback nodeGetCallbackB;
    private SharkCallback allRemarkCallback;
    private SharkCallback offAddCallbackA;
    private SharkCallback offAddCallback;
    private SharkCallback onAddCallbackA;
    private SharkCallback onAddCallback;
    private SharkCallback offGetCallbackA;
    private SharkCallback offGetCallbackB;
    private SharkCallback nodeGetCallback;

    private boolean flagD;
    private boolean pendingFlag;
    private int approvedCount;
    /**
     * Period of the last approve-statistic request, copied into every ApproveRecord of its
     * response; a second request sent before the first answer arrives overwrites it.
     */
    private long startTime;
    private long endTime;
    /**
     * Set when today's on-duty or off-duty record is known, whether from the database, an off-get
     * response or a stored stamp; an off-get answer with ret -5 clears both.
     */
    public boolean hasOnDuty;
    public boolean hasOffDuty;
    /**
     * Attendance id marked as reported when a response with commandId 19422 succeeds. It is read
     * with intValue(), so it must not be null at that point; reset() sets it to -1.
     */
    public Long pendingAttandId;
    /**
     * Database row ids of today's stamps, taken either from insertAttendRecord or from the type
     * field of a record read back from the database.
     */
    private Long onDutyId;
    private Long offDutyId;
    /**
     * Today's stamps; the date field holds the attendance day index that isOnDutyToday and
     * isOffDutyToday compare with the current one.
     */
    public ScheduleRecord onDuty;
    public ScheduleRecord offDuty;
    private static AttendanceManager instance;

    private AttendanceManager() {
    }

    /**
     * Creates the shared instance lazily on the first call; the with...Listener factories do the
     * same before setting their listener, so any of them can be the first call.
     */
    public static AttendanceManager getInstance() {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        return instance;
    }

    /**
     * Registers the sink for approve-statistic results and for staff-config reads sent by
     * requestStaffCfgB; it receives a List of ApproveRecord, the response struct, or the failed
     * CallbackResult.
     */
    public static AttendanceManager withStatisListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.statisListener = listener;
        return instance;
    }

    /**
     * Registers the sink for all-remark statistics and for responses with commandId 19408; on
     * success both pass the raw response struct.
     */
    public static AttendanceManager withRemarkListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.remarkListener = listener;
        return instance;
    }

    /**
     * Registers the sink for staff-config reads sent by requestStaffCfg and for staff-config
     * updates.
     */
    public static AttendanceManager withStaffCfgListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.staffCfgListener = listener;
        return instance;
    }

    /**
     * Registers the sink for the add/update results that requestNodeUpdate sends for a dirty node.
     */
    public static AttendanceManager withNodeUpdateListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.nodeUpdateListener = listener;
        return instance;
    }

    /**
     * Registers the sink for node lists and delete results; it may receive a List of AttendConfig,
     * a response struct, a CallbackResult or Boolean false.
     */
    public static AttendanceManager withNodeListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.nodeListener = listener;
        return instance;
    }

    /**
     * Registers the sink for abnormal remark updates, which report true once all succeed, and for
     * abnormal-get answers, which report the remark text.
     */
    public static AttendanceManager withAttendListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.attendListener = listener;
        return instance;
    }

    /**
     * Registers the sink for time/node loads and stamps sent with the PushManager.maxNoticeCount
     * scene.
     */
    public static AttendanceManager withOnAttendListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.onAttendListener = listener;
        return instance;
    }

    /**
     * Registers the sink for time/node loads, off-get records and stamps sent with the
     * PushManager.pendingLimit scene.
     */
    public static AttendanceManager withOffAttendListener(ResultCallback listener) {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        instance.offAttendListener = listener;
        return instance;
    }

    /**
     * Get the time rules of the current corp, loading them from the database once.
     * 
     * @return time rules
     */
    public List getCachedTimeRules() {
        // A null from the database leaves the field null, so the next call queries again; reset()
        // drops the cache.
        if (cachedNodes == null) {
            cachedNodes = dataStore.getAttendRules(getCid());
        }
        return cachedNodes;
    }

    /**
     * Lists are cleared before they are dropped because the objects are shared: after a save,
     * timeInfoList is cachedNodes, and nodeList is both cachedNodeInfos and currentNode.apInfos.
     * Anyone still holding those references, such as a listener that kept attendState.detail, sees
     * them empty.
     */
    public void reset() {
        timeQueryCallbackA = null;
        timeQueryCallbackB = null;
        nodeGetCallbackA = null;
        nodeGetCallbackB = null;
        onAddCallback = null;
        offAddCallback = null;
        allRemarkCallback = null;
        remarkStatisCallback = null;
        approveCallback = null;
        staffCfgUpdateCallback = null;
        staffCfgGetCallback = null;
        pendingCallbacks = null;
        nodeUpdateCallback = null;
        abnormalGetCallback = null;
        nodeAddCallback = null;
        nodeGetCallback = null;
        offGetCallbackA = null;
        offGetCallbackB = null;
        if(nodeList != null) {
        	nodeList.clear();
        }
        nodeList = null;
        if(timeInfoList != null) {
        	timeInfoList.clear();
        }
        timeInfoList = null;
        if(cachedNodes != null) {
        	cachedNodes.clear();
        }
        cachedNodes = null;
        if(cachedNodeInfos != null) {
        	cachedNodeInfos.clear();        	
        }
        cachedNodeInfos = null;
        currentNode = null;

        approvedCount = 0;
        pendingFlag = false;
        attendState = null;
        flagD = false;

        statisListener = null;
        remarkListener = null;
        staffCfgListener = null;

        nodeUpdateListener = null;
        nodeListener = null;
        attendListener = null;
        onAttendListener = null;
        offAttendListener = null;
        shiftListener = null;

        hasOnDuty = false;
        hasOffDuty = false;

        // The ids go to -1 rather than null, so later intValue() calls on them do not throw.
        onDutyId = -1L;
        offDutyId = -1L;
        pendingAttandId = -1L;
        onDuty = null;
        offDuty = null;
    }

    /**
     * Statistic approved abnormal records.
     * 
     * @param start start time in seconds
     * @param end end time in seconds
     * @param scene network scene
     */
    public void requestRemarkApproveStatis(long start, long end, int scene) {
        CSESecureAttendanceAllRemarkApproveStatis request = new CSESecureAttendanceAllRemarkApproveStatis();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.starttime = start;
        request.endtime = end;
        // Kept for onAllRemarkApproveStatisResult, which copies them into the approveId and
        // deadline of each record.
        startTime = start;
        endTime = end;

        SCESecureAttendanceAllRemarkApproveStatis response = new SCESecureAttendanceAllRemarkApproveStatis();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        allRemarkCallback = new SharkCallback(this, request);
        queue.sendShark(9415, request, response, scene, allRemarkCallback, 5000);
    }

    /**
     * Check approve statistic result.
     * 
     * @param result result object
     */
    private void onAllRemarkApproveStatisResult(CallbackResult result) {
        // Builds one ApproveRecord per statistic entry: approveType takes the entry's UId, level
        // its num, and approveId and deadline the stored period. It then fills approverName from
        // the local contact database by matching StaffNode.nodeId to approveType. With entries for
        // UIds 7 and 9 where only 7 is found locally, the record for 9 keeps no name. An empty or
        // null statistic list gives an empty list; on failure the listener gets the CallbackResult
        // instead of a List.
        SCESecureAttendanceAllRemarkApproveStatis msg = (SCESecureAttendanceAllRemarkApproveStatis) result.response;
        ReturnValue retVal = msg == null ? null: msg.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        List rv = new ArrayList();
        if (respondResult.success) {
            List nodeIdList = new ArrayList();
            if (msg.vApproveStatis != null && msg.vApproveStatis.size() > 0) {
                for (StaffRemarkApproveStatis f : msg.vApproveStatis) {
                    ApproveRecord info = new ApproveRecord();
                    nodeIdList.add(f.UId);
                    info.approveType = f.UId;
                    info.level = f.num;
                    info.approveId = startTime;
                    info.deadline = endTime;
                    info.finished = true;
                    rv.add(info);
                }
                // One database lookup covers all ids, followed by a nested match. The inner break
                // stops at the first record with that id, so when UIds repeat, only the first of
                // them gets the name.
                List nodes = ContactLocalDb.listEmployeesByIdList(nodeIdList);
                for (StaffNode node : (List<StaffNode>) nodes) {
                    for (ApproveRecord info : (List<ApproveRecord>) rv) {
                        if (node.nodeId == info.approveType) {
                            info.approverName = node.name;
                            break;
                        }
                    }
                }
            }
            statisListener.onResult(rv);
            msg.recyle();
            result.response.recyle();
        } else {
            statisListener.onResult(result);
        }
    }

    /**
     * Statistic exceptions for all members in current corp.
     * 
     * @param uid staff id
     * @param start start time in seconds
     * @param end end time in seconds
     * @param scene network scene
     */
    public void requestAllRemarkStatis(int uid, long start, long end, int scene) {
        // Sends the staff id, start and end as given. The response goes unchanged to
        // remarkListener through onAllRemarkApproveStatisResult5, and buildRemarkCounts can turn
        // it into counts.
        CSESecureAttendanceAllRemarkStatis request = new CSESecureAttendanceAllRemarkStatis();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.starttime = start;
        request.endtime = end;
        request.UId = uid;

        SCESecureAttendanceAllRemark response = new SCESecureAttendanceAllRemark();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        remarkStatisCallback = new SharkCallback(this, request);
        queue.sendShark(9416, request, response, scene, remarkStatisCallback, 5000);
    }

    private void onAllRemarkApproveStatisResult5(CallbackResult result) {
        SCESecureAttendanceAllRemark msg = (SCESecureAttendanceAllRemark) result.response;
        ReturnValue retVal = msg == null ? null: msg.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        // On success the listener gets the response struct itself and on failure the
        // CallbackResult, so the listener tells them apart by type.
        if (respondResult.success) {
            if (remarkListener != null) {
                remarkListener.onResult(msg);
            }
        } else {
            remarkListener.onResult(result);
        }
    }

    /**
     * Check error code contained in response.
     * 
     * @param result result object
     */
    private void onStaffCfgUpdateResult(CallbackResult result) {
        SCESecureAttendanceStaffCfgUpdate response = (SCESecureAttendanceStaffCfgUpdate) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        if (staffCfgListener != null) {
            // The listener gets the subCommand on success, and the result itself on a refusal.
            staffCfgListener.onResult(respondResult.success ? (Object) result.subCommand : result);
        }
    }

    /**
     * Check error code contained in response.
     * 
     * @param result result object
     */
    private void onStaffCfgGetResult(CallbackResult result) {
        SCESecureAttendanceStaffCfgGet response = (SCESecureAttendanceStaffCfgGet) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        // Handles the same 9420 request as onStaffCfgGetResultB; which of the two runs depends on
        // whether requestStaffCfg or requestStaffCfgB stored the matching callback.
        if (respondResult.success) {
            if (staffCfgListener != null) {
                staffCfgListener.onResult(response);
            }
        } else {
            if (staffCfgListener != null) {
                staffCfgListener.onResult(result);
            }
        }
    }

    /**
     * Check error code contained in response.
     * 
     * @param result callback object result
     */
    private void onStaffCfgGetResultB(CallbackResult result) {
        SCESecureAttendanceStaffCfgGet response = (SCESecureAttendanceStaffCfgGet) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        // Differs from onStaffCfgGetResult only in reporting to statisListener, so the answer
        // reaches the listener registered with withStatisListener.
        if (respondResult.success) {
            if (statisListener != null) {
                statisListener.onResult(response);
            }
        } else {
            if (statisListener != null) {
                statisListener.onResult(result);
            }
        }
    }

    /**
     * Get staff statistic configuration.
     * 
     * @param scene shark scene
     */
    public void requestStaffCfg(int scene) {
        CSESecureAttendanceStaffCfgGet request = new CSESecureAttendanceStaffCfgGet();
        request.comInput = DeviceInfo.getInstance().commonInput;

        SCESecureAttendanceStaffCfgGet response = new SCESecureAttendanceStaffCfgGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // Kept in its own field, separate from staffCfgGetCallbackB, so handleResult knows which
        // listener gets the answer.
        staffCfgGetCallback = new SharkCallback(this, request);
        queue.sendShark(9420, request, response, scene, staffCfgGetCallback, 5000);
    }

    /**
     * Update staff statistic configuration.
     * 
     * @param cfgs AttendStaffCfgInfo entries
     * @param scene shark scene
     */
    public void requestStaffCfgUpdate(ArrayList cfgs, int scene) {
        CSESecureAttendanceStaffCfgUpdate request = new CSESecureAttendanceStaffCfgUpdate();
        request.comInput = DeviceInfo.getInstance().commonInput;
        // The caller's list is placed in the request as given.
        request.vstaffattendcfg = cfgs;

        SCESecureAttendanceStaffCfgUpdate response = new SCESecureAttendanceStaffCfgUpdate();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        staffCfgUpdateCallback = new SharkCallback(this, request);
        queue.sendShark(9419, request, response, scene, staffCfgUpdateCallback, 5000);
    }

    /**
     * Get staff statistic configuration.
     * 
     * @param scene shark scene
     */
    public void requestStaffCfgB(int scene) {
        CSESecureAttendanceStaffCfgGet request = new CSESecureAttendanceStaffCfgGet();
        request.comInput = DeviceInfo.getInstance().commonInput;

        SCESecureAttendanceStaffCfgGet response = new SCESecureAttendanceStaffCfgGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // Same request as requestStaffCfg; only the stored callback differs, and with it the
        // listener, statisListener instead of staffCfgListener.
        staffCfgGetCallbackB = new SharkCallback(this, request);
        queue.sendShark(9420, request, response, scene, staffCfgGetCallbackB, 5000);
    }

    /**
     * Forward the node update response.
     * 
     * @param result result object
     */
    private void onNodeUpdateResult(CallbackResult result) {
        SCESecureAttendanceNodeUpdate response = (SCESecureAttendanceNodeUpdate) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        // A failed return value passes the CallbackResult on, which the pages show as the error.
        if (nodeUpdateListener != null) {
            nodeUpdateListener.onResult(RespondUtil.parseResult(result.subCommand, retVal).success ? response : result);
        }
    }

    /**
     * Check error code contained in response.
     * 
     * @param result result object
     */
    private void onNodeUpdateResultB(CallbackResult result) {
        SCESecureAttendanceNodeUpdate response = (SCESecureAttendanceNodeUpdate) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        // Runs for the delete request that requestNodeUpdate sends through nodeAddCallback;
        // success passes the response struct and failure passes Boolean false.
        if (respondResult.success) {
            if (nodeListener != null) {
                nodeListener.onResult(response);
            }
        } else {
            nodeListener.onResult(false);
        }
    }

    /**
     * Add or update or delete a cluster of wifi access points.
     * 
     * @param node attendance node
     * @param scene shark scene
     */
    public void requestNodeUpdate(AttendConfig node, int scene) {
        CSESecureAttendanceNodeUpdate request = new CSESecureAttendanceNodeUpdate();
        request.comInput = DeviceInfo.getInstance().commonInput;
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        SCESecureAttendanceNodeUpdate response = new SCESecureAttendanceNodeUpdate();
        // A changed name or AP set sends the add/update command with every selected AP. The delete
        // below is independent, so a node that is neither dirty nor flagged for deletion sends
        // nothing.
        if (node.nameDirty || node.apDirty) {
            request.attendnoteid = node.noteId;
            request.name = node.name;
            request.vapinfo = new ArrayList();
            // filter selected
            for (int j = 0; j < node.apInfos.size(); j++) {
                AttendAPInfo apElem = new AttendAPInfo();
                // bssid is parsed as a decimal number, the form onNodeGetResult and
                // onNodeListResult store with String.valueOf(mac); for example, mac 112394521950
                // round-trips through "112394521950". A colon-separated hex text here would throw
                // NumberFormatException.
                apElem.mac = Long.parseLong(((WifiAp) node.apInfos.get(j)).bssid);
                apElem.name = ((WifiAp) node.apInfos.get(j)).ssid;
                // Every AP is converted, but only the selected ones go into the request.
                if (((WifiAp) node.apInfos.get(j)).isSelected) {
                    request.vapinfo.add(apElem);
                }
            }

            // The answer reaches onNodeUpdateResult through nodeUpdateCallback.
            nodeUpdateCallback = new SharkCallback(this, request);
            queue.sendShark(9411, request, response, scene, nodeUpdateCallback, 10000);
        }
        // Deletion needs a stored node id above zero. It reuses this call's request and response
        // objects with the name emptied, and its answer reaches onNodeUpdateResultB through
        // nodeAddCallback.
        if (node.noteId > 0 && node.deleteFlag) {
            request.attendnoteid = node.noteId;
            request.name = "";
            nodeAddCallback = new SharkCallback(this, request);
            queue.sendShark(9421, request, response, scene, nodeAddCallback, 3000);
        }
    }

    /**
     * Callback handler of node-get network operation.
     * 
     * @param result result object
     */
    private void onNodeGetResult(CallbackResult result) {
        // Reached from handleResult only through the commandId 19412 fallback, when no stored
        // callback matched.
        List nodes = new ArrayList();
        SCESecureAttendanceNodeGet response = (SCESecureAttendanceNodeGet) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);

        if (respondResult.success) {
            for (int j = 0; j < response.vattendancenodeinfo.size(); j++) {
                AttendanceNodeInfo nodeInfo = response.vattendancenodeinfo.get(j);
                AttendConfig node = new AttendConfig();
                node.noteId = nodeInfo.attendnoteid;
                node.name = nodeInfo.name;
                // index counts positions in the response from 1, and nodes without APs are skipped
                // after taking their index. For nodes A (2 APs), B (none) and C (1 AP), the list
                // holds A with index 1 and C with index 3.
                node.index = j + 1;
                // convert to ap element
                if (nodeInfo.vapinfo != null && nodeInfo.vapinfo.size() > 0) {
                    node.apInfos = new ArrayList();
                    for (int k = 0; k < nodeInfo.vapinfo.size(); k++) {
                        AttendAPInfo apInfo = (AttendAPInfo) nodeInfo.vapinfo.get(k);
                        WifiAp apElem = new WifiAp();
                        apElem.bssid = String.valueOf(apInfo.mac);
                        apElem.ssid = apInfo.name;
                        node.apInfos.add(apElem);
                    }
                    nodes.add(node);
                }
            }
            if (nodeListener != null) {
                nodeListener.onResult(nodes);
            }
        } else {
            // On failure only a toast is shown; nodeListener is not called.
            showErrorToast();
        }
    }

    /**
     * Request node-get network operation.
     * 
     * @param scene shark scene
     */
    public void requestNodeGet(int scene) {
        CSESecureAttendanceNodeGet request = new CSESecureAttendanceNodeGet();
        request.comInput = DeviceInfo.getInstance().commonInput;

        SCESecureAttendanceNodeGet response = new SCESecureAttendanceNodeGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // Its answer goes to onNodeListResult, which builds the same AttendConfig list but passes
        // failures to nodeListener instead of showing a toast.
        nodeGetCallback = new SharkCallback(this, request);
        queue.sendShark(9424, request, response, scene, nodeGetCallback, 5000);
    }

    /**
     * Callback handler of off-get network operation: stores today's on-duty and
     * off-duty records.
     * 
     * @param result result object
     */
    private void onOffGetResult(CallbackResult result) {
        SCESecureAttendanceOffGet response = (SCESecureAttendanceOffGet) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        if (respondResult.success) {
            // Each half is built only when its type is not 2. The record keeps the day index in
            // date, the attendance time id in startTime, the type in endTime, the stamp time
            // narrowed to int in recordId, 0 or 1 in minTime for on or off, and the database row
            // id from saveAttendRecord in type.
            if (response.attendanceInfo.OnAttendType != 2) {
                onDuty = new ScheduleRecord();
                onDuty.minTime = 0;
                onDuty.date = response.attendanceInfo.attandid;
                onDuty.startTime = response.attendanceInfo.attendancetimeId;
                onDuty.endTime = response.attendanceInfo.OnAttendType;
                onDuty.recordId = Long.valueOf(response.attendanceInfo.OnAttendTime).intValue();
                onDuty.allDay = true;
                onDuty.type = Long.valueOf(dataStore.saveAttendRecord(onDuty, getUid(), getCid())).intValue();
                hasOnDuty = true;
            } else {
                hasOnDuty = false;
            }
            if (response.attendanceInfo.OffAttendType != 2) {
                offDuty = new ScheduleRecord();
                offDuty.minTime = 1;
                offDuty.date = response.attendanceInfo.attandid;
                offDuty.startTime = response.attendanceInfo.attendancetimeId;
                offDuty.endTime = response.attendanceInfo.OffAttendType;
                offDuty.recordId = Long.valueOf(response.attendanceInfo.OffAttendTime).intValue();
                offDuty.allDay = true;
                offDuty.type = Long.valueOf(dataStore.saveAttendRecord(offDuty, getUid(), getCid())).intValue();
                hasOffDuty = true;
            } else {
                hasOffDuty = false;
            }
            List records = new ArrayList();
            if (onDuty != null) {
                records.add(onDuty);
            }
            if (offDuty != null) {
                records.add(offDuty);
            }
            if (shiftListener != null) {
                shiftListener.onResult(records);
            }
            // Only the answer to a request sent with the PushManager.pendingLimit scene reaches
            // offAttendListener.
            if (offAttendListener != null && offGetCallbackB == result.callbackHolder) {
                offAttendListener.onResult(records);
            }
        }
        // Checked apart from success, so a -5 return clears both flags even when no record was
        // built.
        if (response != null && response.retVal != null && response.retVal.ret == -5) {
            hasOnDuty = false;
            hasOffDuty = false;
        }
    }

    /**
     * Request off-get network operation.
     * 
     * @param scene shark scene
     */
    public void requestOffGet(int scene) {
        CSESecureAttendanceOffGet request = new CSESecureAttendanceOffGet();
        // The day index sent here is the same value the duty records keep in date.
        request.attandid = ralmevel.model.data.DateUtil.getCurrentDayIndex();
        
        request.comInput = DeviceInfo.getInstance().commonInput;

        SCESecureAttendanceOffGet response = new SCESecureAttendanceOffGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // Only the two PushManager scenes send anything. This command uses the sendShark overload
        // without the final number that other requests pass.
        if (scene == PushManager.maxNoticeCount) {
            offGetCallbackA = new SharkCallback(this, request);
            queue.sendShark(9403, request, response, scene, offGetCallbackA);
        }
        if (scene == PushManager.pendingLimit) {
            offGetCallbackB = new SharkCallback(this, request);
            queue.sendShark(9403, request, response, scene, offGetCallbackB);
        }
    }

    public int getUid() {
        // Both ids come from the account preferences and default to 0 when unset.
        return AccountSP.instance.getInt("int_uid", 0);
    }

    public int getCid() {
        return AccountSP.instance.getInt("int_cid", 0);
    }

    /**
     * Check whether newer config in one specific date.
     * 
     * @param day calendar whose hour, minute, second and millisecond are either
     *            zero or unused
     * @return whether newer config
     */
    private boolean hasNodesOn(Calendar day) {
        // lazyDataStore is created here on first use; getCurrentNode relies on this before it
        // reads lazyDataStore directly.
        if (lazyDataStore == null) {
            lazyDataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        return lazyDataStore.hasNewerRules(ralmevel.model.data.DateUtil.getDayStartMillis(day), getUid(), getCid());
    }

    /**
     * Get current config.
     * 
     * @param scene shark scene
     * @return previous or current config
     */
    public AttendConfig getCurrentNode(int scene) {
        // Without newer rules for today, it requests time and node rules (sent only for the two
        // PushManager scenes) and returns the cached node only if it already has both a slot and
        // APs, otherwise null. The answers arrive later through onGenericResponse, which replaces
        // currentNode. When the cached node lacks its slot or APs, the matching request is sent a
        // second time.
        if (!hasNodesOn(ralmevel.model.data.DateUtil.getGmt8Calendar())) {
            requestTimeGet(scene);
            requestNodeList(scene);
            if (currentNode != null) {
                if (currentNode.currentSlot == null) {
                    requestTimeGet(scene);
                }
                if (currentNode.apInfos == null) {
                    requestNodeList(scene);
                }
                if (currentNode.currentSlot != null && currentNode.apInfos != null) {
                    return currentNode;
                }
            }
            return null;
        }
        // With rules stored, a cached node is reused only when it is complete and attendState
        // exists with showName false. Otherwise a fresh node is built from the first stored rule
        // and the APs saved under its breakStart, which holds the attendance time id. Because
        // showName stays true after a time answer with slots, each call rebuilds from the database
        // until then, and with no stored rules the node comes back empty.
        if (currentNode == null || currentNode.currentSlot == null || currentNode.apInfos == null
                || currentNode.apInfos.size() == 0 || attendState == null || attendState.showName) {
            currentNode = new AttendConfig();
            List timeList = lazyDataStore.getAttendRules(getCid());
            if (timeList != null && timeList.size() > 0) {
                currentNode.currentSlot = (DailyTimeSlot) timeList.get(0);
                currentNode.apInfos = lazyDataStore.getApInfos(currentNode.currentSlot.breakStart);
            }
        }
        return currentNode;
    }

    /**
     * Peek current attendance config in cache, or build one from the database.
     * 
     * @return current config
     */
    public AttendConfig peekCurrentNode() {
        // Unlike getCurrentNode, this keeps the node it builds out of currentNode and sends no
        // request; with no stored rules an empty AttendConfig comes back.
        AttendConfig node;
        if (currentNode == null) {
            if (lazyDataStore == null) {
                lazyDataStore = WifiAttendManager.getInstance(AppInfo.application);
            }
            node = new AttendConfig();
            List timeList = lazyDataStore.getAttendRules(getCid());
            if (timeList != null && timeList.size() > 0) {
                node.currentSlot = (DailyTimeSlot) timeList.get(0);
                node.apInfos = lazyDataStore.getApInfos(node.currentSlot.breakStart);
            }
        } else {
            node = currentNode;
        }
        return node;
    }

    /**
     * Get on-duty record.
     * 
     * @param date date
     * @param scene shark scene
     * @return on-duty record or none
     */
    public ScheduleRecord getOnDuty(Date date, int scene) {
        // Returns the cached record when it is today's. Otherwise it reads today's record through
        // getCheckOutRecord; when that finds nothing, it sends an off-get request and returns
        // null, and the answer fills onDuty later in onOffGetResult.
        long dayStart = ralmevel.model.data.DateUtil.getCurrentDayIndex();
        if (dataStore == null) {
            dataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        ScheduleRecord duty = onDuty;
        if (!isOnDutyToday()) {
            onDuty = dataStore.getCheckOutRecord(dayStart, getUid(), getCid());
            duty = onDuty;
            if (onDuty != null) {
                hasOnDuty = true;
                // The record's type field holds the database row id, as set in onOffGetResult and
                // handleResult.
                onDutyId = (long) onDuty.type;
            } else {
                onDuty = null;
                requestOffGet(scene);
            }

        }
        return duty;
    }

    /**
     * Whether record exists for today's on-duty.
     * 
     * @return boolean
     */
    public boolean isOnDutyToday() {
        // date holds the attendance day index, so a record from an earlier day counts as absent.
        return onDuty != null && onDuty.date == ralmevel.model.data.DateUtil.getCurrentDayIndex();
    }

    /**
     * Whether record exists for today's off-duty.
     * 
     * @return boolean
     */
    public boolean isOffDutyToday() {
        return offDuty != null && offDuty.date == ralmevel.model.data.DateUtil.getCurrentDayIndex();
    }

    /**
     * Get off-duty record.
     * 
     * @param date date
     * @param scene shark scene
     * @return off-duty record or none
     */
    public ScheduleRecord getOffDuty(Date date, int scene) {
        // Mirrors getOnDuty for the off-duty half, reading through getCheckInRecord.
        long dayStart = ralmevel.model.data.DateUtil.getCurrentDayIndex();
        if (dataStore == null) {
            dataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        ScheduleRecord duty = offDuty;
        if (!isOffDutyToday()) {
            // from the database
            offDuty = dataStore.getCheckInRecord(dayStart, getUid(), getCid());
            duty = offDuty;
            if (duty != null) {
                hasOffDuty = true;
                offDutyId = new Long(duty.type);
            } else {
                offDuty = null;
                requestOffGet(scene);
            }
        }
        return duty;
    }

    /**
     * Transform node and time info.
     * 
     * @param result result object
     */
    private void onGenericResponse(CallbackResult result) {
        // Handles both time-rule and node answers, keeping one DisplayOptions across them. enabled
        // marks a failure: a non-zero subCommand, no response, or a ReturnValue with non-zero ret.
        // showHint and showIcon record that the node and time answers for the
        // PushManager.pendingLimit scene have arrived, and they stay set until attendState is
        // dropped.
        if (attendState == null) {
            attendState = new DisplayOptions();
        }
        attendState.enabled = false;
        attendState.mode = result.subCommand;
        if (result.callbackHolder == nodeGetCallbackB) {
            attendState.showHint = true;
        }
        if (result.callbackHolder == timeQueryCallbackB) {
            attendState.showIcon = true;
        }
        if (result.subCommand != 0 || result.response == null) {
            attendState.enabled = true;
        }
        if (result.subCommand == 0 && result.response != null) {
            // The first public field of type ReturnValue is taken as the return value; a
            // reflection error is printed and treated as success.
            JceStruct struct = result.response;
            if (struct != null) {
                Class clazz = struct.getClass();
                try {
                    Field[] fields = clazz.getFields();
                    ReturnValue retVal = null;
                    for (Field field : fields) {
                        if (field.getType().equals(ReturnValue.class)) {
                            Object obj = field.get(struct);
                            retVal = (ReturnValue) obj;
                            break;
                        }
                    }
                    if (retVal != null && retVal.ret != 0) {
                        attendState.enabled = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // For the PushManager.pendingLimit callbacks a failure is reported at once and nothing is
        // parsed. Failures on the other scene's callbacks fall through to the parsing branch with
        // enabled reset, so onAttendListener always sees enabled false.
        if (offAttendListener != null && (result.callbackHolder == nodeGetCallbackB || result.callbackHolder == timeQueryCallbackB)
                && attendState.enabled) {
            offAttendListener.onResult(attendState);
        } else {
            attendState.enabled = false;
            if (result.response instanceof SCESecureAttendanceTimeGet) {
                SCESecureAttendanceTimeGet response = (SCESecureAttendanceTimeGet) result.response;
                // The list is cleared in place, which also empties cachedNodes when it is the same
                // object.
                if (timeInfoList == null) {
                    timeInfoList = new ArrayList();
                }
                timeInfoList.clear();
                if (response.vattendancetimeinfo != null && response.vattendancetimeinfo.size() > 0) {
                    attendState.showName = true;
                    ArrayList timeArray = response.vattendancetimeinfo;
                    for (AttendanceTimeInfo timeInfo : (ArrayList<AttendanceTimeInfo>) timeArray) {
                        // breakStart carries the attendance time id and breakEnd the corp id;
                        // getCurrentNode and requestOnAdd read breakStart as that id. date is the
                        // current time in millis from the GMT+8 calendar.
                        DailyTimeSlot config = new DailyTimeSlot();
                        config.startTime = timeInfo.ontime;
                        config.endTime = timeInfo.offtime;
                        config.breakStart = timeInfo.attendtimeid;
                        config.breakEnd = getCid();
                        config.date = ralmevel.model.data.DateUtil.getGmt8Calendar().getTimeInMillis();
                        timeInfoList.add(config);
                    }
                } else {
                    attendState.showName = false;
                }
            }
            if (result.response instanceof SCESecureAttendanceNodeGet) {
                SCESecureAttendanceNodeGet response = (SCESecureAttendanceNodeGet) result.response;

                if (attendState == null) {
                    attendState = new DisplayOptions();
                }
                if (nodeList == null) {
                    nodeList = new ArrayList();
                }
                nodeList.clear();
                // APs of all nodes are merged into one list, so node grouping is lost; nodes
                // without an AP list are skipped. gateway is the gatewayh value narrowed to int.
                if (response.vattendancenodeinfo != null && response.vattendancenodeinfo.size() > 0) {
                    attendState.showLabel = true;
                    for (AttendanceNodeInfo nodeInfo : response.vattendancenodeinfo) {
                        List apList = nodeInfo.vapinfo;
                        if (apList == null) {
                            continue;
                        }
                        for (AttendAPInfo apInfo : (ArrayList<AttendAPInfo>) apList) {
                            WifiAp config = new WifiAp();
                            config.bssid = String.valueOf(apInfo.mac);
                            config.ssid = apInfo.name;
                            config.gateway = Long.valueOf(apInfo.gatewayh).intValue();
                            nodeList.add(config);
                        }
                    }
                } else {
                    attendState.showLabel = false;
                }
            }
            // Rules are saved only once both lists exist and there is at least one slot. Each
            // answer fills only its own list, so the save happens when the second of the pair
            // arrives, using the list kept from the other. If the time answer comes first, it
            // finds nodeList null and saves nothing; the node answer then saves both.
            if (nodeList != null && timeInfoList != null && timeInfoList.size() > 0) {
                if (dataStore == null) {
                    dataStore = WifiAttendManager.getInstance(AppInfo.application);
                }
                dataStore.saveAttendRules(timeInfoList, nodeList);
                // rules cached in memory
                cachedNodes = timeInfoList;
                cachedNodeInfos = nodeList;
                // current rule representation
                currentNode = new AttendConfig();
                currentNode.currentSlot = (DailyTimeSlot) timeInfoList.get(0);
                currentNode.apInfos = nodeList;
                attendState.detail = currentNode;
            }
            // Called once per answer, so with both requests sent, onAttendListener hears twice.
            if (onAttendListener != null && (result.callbackHolder == nodeGetCallbackA || result.callbackHolder == timeQueryCallbackA)) {
                onAttendListener.onResult(attendState);
            }
            // offAttendListener waits until both the node and the time answers for this scene have
            // arrived.
            if (offAttendListener != null && (result.callbackHolder == nodeGetCallbackB || result.callbackHolder == timeQueryCallbackB)) {
                if (attendState.showHint && attendState.showIcon) {
                    offAttendListener.onResult(attendState);
                }
            }
        }
    }

    /**
     * Request node list.
     * 
     * @param scene shark scene
     */
    public void requestNodeList(int scene) {
        // Only the two PushManager scenes send; the stored callback tells onGenericResponse which
        // listener and flags apply.
        CSESecureAttendanceNodeGet request = new CSESecureAttendanceNodeGet();
        request.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureAttendanceNodeGet response = new SCESecureAttendanceNodeGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        if (scene == PushManager.maxNoticeCount) {
            nodeGetCallbackA = new SharkCallback(this, request);
            queue.sendShark(9412, request, response, scene, nodeGetCallbackA, 5000);
        }
        
        if (scene == PushManager.pendingLimit) {
            nodeGetCallbackB = new SharkCallback(this, request);
            queue.sendShark(9412, request, response, scene, nodeGetCallbackB, 5000);
        }
        
    }

    /**
     * Time query request.
     * 
     * @param scene shark scene
     */
    public void requestTimeGet(int scene) {
        // Same pattern as requestNodeList, for time rules; both answers go to onGenericResponse.
        CSESecureAttendanceTimeGet request = new CSESecureAttendanceTimeGet();
        request.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureAttendanceTimeGet response = new SCESecureAttendanceTimeGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        if (scene == PushManager.maxNoticeCount) {
            timeQueryCallbackA = new SharkCallback(this, request);
            queue.sendShark(9414, request, response, scene, timeQueryCallbackA, 3000);
        }
        
        if (scene == PushManager.pendingLimit) {
            timeQueryCallbackB = new SharkCallback(this, request);
            queue.sendShark(9414, request, response, scene, timeQueryCallbackB, 3000);
        }
        
    }

    /**
     * Runs for the requestNodeGet callback or any response with commandId 19424. It builds
     * AttendConfig objects like onNodeGetResult does, including the skipped indexes of nodes
     * without APs, but passes a failure to nodeListener as the CallbackResult.
     */
    public void onNodeListResult(CallbackResult result) {
        SCESecureAttendanceNodeGet msg = (SCESecureAttendanceNodeGet) result.response;
        ReturnValue retVal = msg == null ? null: msg.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        if (respondResult.success) {
            List nodes = new ArrayList();
            if (msg.vattendancenodeinfo != null && msg.vattendancenodeinfo.size() > 0) {
                for (int i = 0; i < msg.vattendancenodeinfo.size(); i++) {
                    AttendanceNodeInfo f = msg.vattendancenodeinfo.get(i);
                    AttendConfig info = new AttendConfig();
                    info.noteId = f.attendnoteid;
                    info.name = f.name;
                    info.index = i + 1;
                    // convert to ap element
                    if (f.vapinfo != null && f.vapinfo.size() > 0) {
                        info.apInfos = new ArrayList();
                        for (int k = 0; k < f.vapinfo.size(); k++) {
                            AttendAPInfo apInfo = (AttendAPInfo) f.vapinfo.get(k);
                            WifiAp apElem = new WifiAp();
                            apElem.bssid = String.valueOf(apInfo.mac);
                            apElem.ssid = apInfo.name;
                            info.apInfos.add(apElem);
                        }
                        nodes.add(info);
                    }
                }
            }
            if (nodeListener != null) {
                nodeListener.onResult(nodes);
            }
        } else {
            nodeListener.onResult(result);
        }
    }

    /**
     * Update abnormal records.
     * 
     * @param info info
     * @param attandid attendance id
     * @param attendancetimeId attendance time id
     * @param remark remark
     */
    public void requestAbnormalRemarkUpdate(AttendRemarkInfo info, long attandid, int attendancetimeId, String remark) {
        // The counter and callback list are reset first so onRemarkUpdateResult counts only this
        // call's answers. Up to two requests go out, both with the PushManager.pendingLimit scene:
        // sort 0 when late or onMissed is set, and sort 1 when leftEarly or offMissed is set. With
        // none of the four flags set, nothing is sent and the listener is never called.
        approvedCount = 0;
        pendingFlag = false;
        pendingCallbacks = new ArrayList();
        
        if (info.late || info.onMissed) {
            CSESecureAttendanceAbnormalRemarkUpdate request = new CSESecureAttendanceAbnormalRemarkUpdate();
            request.attandid = attandid;
            request.attendancetimeId = attendancetimeId;
            request.comInput = DeviceInfo.getInstance().commonInput;
            request.remark = remark;
            request.sort = 0;

            SCESecureAttendanceOnAdd msg = new SCESecureAttendanceOnAdd();
            SharkCallback callback = new SharkCallback(this, request);
            // Added to the list so handleResult recognises the answer as part of this batch.
            pendingCallbacks.add(callback);
            PELMELIXContextInternal.getSharkQueue().sendShark(9404, request, msg, PushManager.pendingLimit, callback, 3000);
        }
        if (info.leftEarly || info.offMissed) {
            CSESecureAttendanceAbnormalRemarkUpdate request = new CSESecureAttendanceAbnormalRemarkUpdate();
            request.attandid = attandid;
            request.attendancetimeId = attendancetimeId;
            request.comInput = DeviceInfo.getInstance().commonInput;
            request.remark = remark;
            request.sort = 1;
            
            SCESecureAttendanceOnAdd msg = new SCESecureAttendanceOnAdd();
            SharkCallback callback = new SharkCallback(this, request);
            pendingCallbacks.add(callback);
            PELMELIXContextInternal.getSharkQueue().sendShark(9404, request, msg, PushManager.pendingLimit, callback, 3000);

        }
    }

    /**
     * Check error code in response.
     * 
     * @param result result object
     */
    public void onRemarkUpdateResult(CallbackResult result) {
        // Success is reported once every request of the batch has succeeded. With two pending, the
        // first success raises the count to 1 and nothing is sent; the second makes it 2 and the
        // listener gets true. Each failure is passed on at once as the CallbackResult, so one
        // failure and one success never produce true.
        SCESecureAttendanceOnAdd msg = (SCESecureAttendanceOnAdd) result.response;
        ReturnValue retVal = msg == null ? null: msg.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        if (respondResult.success) {
            ++approvedCount;
            if (approvedCount == pendingCallbacks.size() && attendListener != null) {
                attendListener.onResult(true);
            }
        } else {
            attendListener.onResult(result);
        }
    }

    /**
     * Whether any scanned Wi-Fi access point matches a configured one.
     * 
     * @return whether a scanned access point matches the target
     */
    public boolean isCurrentWifiAllowed() {
        boolean available = false;
        // scanWifi reads the last scan results the system holds; no new scan is started here.
        ArrayList apInfoList = scanWifi();
        if (apInfoList != null && apInfoList.size() > 0) {
            if (currentNode != null && currentNode.apInfos != null) {
                for (int i = 0; i < apInfoList.size(); i++) {
                    for (int j = 0; j < currentNode.apInfos.size(); j++) {
                        WifiAp node = (WifiAp) currentNode.apInfos.get(j);
                        // An AP matches when its MAC equals the configured one and its SSID equals
                        // the configured name ignoring case; APs read back from the database carry
                        // no name and match by MAC. Returns false when nothing was scanned or
                        // currentNode has no APs.
                        if ((node.ssid == null || ((AttendAPInfo) apInfoList.get(i)).name.toLowerCase().equals(node.ssid.toLowerCase()))
                                && ((AttendAPInfo) apInfoList.get(i)).mac == node.getBssidAsLong().longValue()) {
                            available = true;
                            return available;
                        }
                    }
                }
            }
        }
        return available;
    }

    /**
     * Request off-duty stamping.
     * 
     * @param type attendance type
     * @param remark description
     * @param list scanned Wi-Fi aps
     * @param scene shark scene
     */
    public void requestOffAdd(int type, String remark, ArrayList list, int scene) {
        // Without a current slot there is no request and no callback; the attendance time id sent
        // is the slot's breakStart.
        if (currentNode == null || currentNode.currentSlot == null) {
            return;
        }
        CSESecureAttendanceOffAdd request = new CSESecureAttendanceOffAdd();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.attendancetimeId = currentNode.currentSlot.breakStart;
        request.type = type;
        request.vapinfo = list;
        // A null or blank remark leaves the request's remark at its default.
        if (remark != null && !remark.trim().isEmpty()) {
            request.remark = remark;
        }

        SCESecureAttendanceAddOffline response = new SCESecureAttendanceAddOffline();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // PushManager.pendingLimit answers go to offAttendListener and PushManager.maxNoticeCount
        // answers to onAttendListener, both through handleResult; other scenes send nothing.
        if (scene == PushManager.pendingLimit) {
            offAddCallbackA = new SharkCallback(this, request);
            queue.sendShark(9402, request, response, scene, offAddCallbackA, 5000);
        }
        if (scene == PushManager.maxNoticeCount) {
            offAddCallback = new SharkCallback(this, request);
            queue.sendShark(9402, request, response, scene, offAddCallback);
        }
    }

    /**
     * Request on-duty stamping.
     * 
     * @param list scanned Wi-Fi aps
     * @param scene shark scene
     */
    public void requestOnAdd(ArrayList list, int scene) {
        if (currentNode == null || currentNode.currentSlot == null) {
            return;
        }
        CSESecureAttendanceOnAdd request = new CSESecureAttendanceOnAdd();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.vapinfo = list;
        request.attendancetimeId = currentNode.currentSlot.breakStart;
        // On-duty stamps always go with type 0; the answer is handled in the first block of
        // handleResult.
        request.type = 0;

        SCESecureAttendanceAddOffline response = new SCESecureAttendanceAddOffline();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        if (scene == PushManager.pendingLimit) {
            onAddCallbackA = new SharkCallback(this, request);
            queue.sendShark(9401, request, response, scene, onAddCallbackA, 5000);
        }
        if (scene == PushManager.maxNoticeCount) {
            onAddCallback = new SharkCallback(this, request);
            queue.sendShark(9401, request, response, scene, onAddCallback);
        }
    }

    /**
     * Scan Wi-Fi aps.
     * 
     * @return a list of converted results, or null when nothing was found
     */
    public ArrayList scanWifi() {
        WifiManager manager = (WifiManager) AppInfo.application.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> aps = manager.getScanResults();
        // Stays null, not empty, when the system reports no results.
        ArrayList apInfos = null;
        if (aps != null && aps.size() > 0) {
            apInfos = new ArrayList(aps.size());
            AttendAPInfo info = null;
            for (int i = 0; i < aps.size(); i++) {
                info = new AttendAPInfo();
                // conversion
                if (aps.get(i).BSSID != null && !aps.get(i).BSSID.isEmpty()) {
                    String macText = aps.get(i).BSSID.replace(":", "");
                    info.mac = Long.parseLong(macText, 16);
                }
                info.name = aps.get(i).SSID;
                apInfos.add(info);
            }
        }
        return apInfos;
    }
    
    public boolean isWifiEnabled() {
    	try {
    		// Any exception, such as getSystemService giving no manager, counts as Wi-Fi off.
    		WifiManager manager = (WifiManager) AppInfo.application.getSystemService(Context.WIFI_SERVICE);
    		return manager.isWifiEnabled();
    	} catch(Exception e) {
    		// treated as disabled
    	}
    	
    	return false;
    }

    /**
     * Check whether on duty today.
     * If not, try to post on-duty stamping request.
     * 
     * @param scene shark scene
     * @return a state object for UI
     */
    public ToggleState tryOnDuty(int scene) {
        // Loads today's on-duty record through getOnDuty, which may send an off-get request. If
        // there is none for today, the on-duty stamp is sent only when a scanned AP matches the
        // current node. enabled then means a matching AP was seen, while requestOnAdd still sends
        // nothing without a current slot, and visible ends true only when today's record exists.
        // The stamp's result arrives later through handleResult.
        ToggleState toggle = new ToggleState();
        if (dataStore == null) {
            dataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        Date date = ralmevel.model.data.DateUtil.nowInGmt8();
        onDuty = getOnDuty(date, scene);
        if (onDuty != null && !onDuty.allDay) {
            toggle.visible = true;
        }
        if (!isOnDutyToday()) {
            toggle.visible = false;
            if (isCurrentWifiAllowed()) {
                // A second read of the scan results is passed on, separate from the one
                // isCurrentWifiAllowed used.
                requestOnAdd(scanWifi(), scene);
                toggle.enabled = true;
            }
        } else {
            toggle.visible = true;
        }
        return toggle;
    }

    /**
     * Request off-duty.
     * 
     * @param scene shark scene
     * @return a state object for UI
     */
    public ToggleState tryOffDuty(int scene) {
        // The off-duty stamp is sent with type 0 and no remark only when a scanned AP matches. The
        // list from this first scan is the one sent, while isCurrentWifiAllowed reads the results
        // again.
        ToggleState toggle = new ToggleState();
        if (dataStore == null) {
            dataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        ArrayList list = scanWifi();
        if (list == null) {
            toggle.enabled = false;
        }
        if (isCurrentWifiAllowed()) {
            requestOffAdd(0, null, list, scene);
            toggle.enabled = true;
        }
        return toggle;
    }

    /**
     * Request off-duty.
     * 
     * @param remark remark
     * @param scene shark scene
     * @return a state object for UI
     */
    public ToggleState tryOffDutyWithRemark(String remark, int scene) {
        // Same as tryOffDuty except for the remark, which requestOffAdd sends only when it is not
        // blank.
        ToggleState toggle = new ToggleState();
        if (dataStore == null) {
            dataStore = WifiAttendManager.getInstance(AppInfo.application);
        }
        ArrayList list = scanWifi();
        if (list == null) {
            toggle.enabled = false;
        }
        if (isCurrentWifiAllowed()) {
            requestOffAdd(0, remark, list, scene);
            toggle.enabled = true;
        }
        return toggle;
    }

    /**
     * Count remarks by approve result.
     * 
     * @param remark remark
     * @return statistic
     */
    public AttendRemarkStats buildRemarkCounts(SCESecureAttendanceAllRemark remark) {
        AttendRemarkStats stats = new AttendRemarkStats(this);
        stats.timeoutCount = 0;
        stats.passCount = 0;
        stats.refusedCount = 0;
        stats.revokedCount = 0;
        stats.cancelledCount = 0;
        stats.transferCount = 0;
        stats.supplementCount = 0;
        stats.pendingCount = 0;
        if (remark != null) {
            stats.totalCount = remark.vRemark.size();
            for (StaffRemarkInfo info : remark.vRemark) {
                // The history page's counts: the stamp (sort 0 check-in, 1 check-out) by its approval
                // (1 late, 2 early, 4 sick, 5 personal, 6 out of office, 7 normal), else by its type.
                int type = info.sort == 0 ? info.OnAttendType : info.OffAttendType;
                // For example, sort 1, OffAttendType 1 and ApproveResult 0 give type 1 and kind 2,
                // so earlyLeaveCount, abnormalCount, unremarkedCount and pendingCount each rise by
                // one. A type other than 0 or 1 with no approval gives kind 3, which no kind
                // counter takes. ApproveResult 1 gives kind 1, counting the record both as late
                // and as passed.
                int kind = info.ApproveResult != 0 ? info.ApproveResult : (type == 0 ? 7 : (type == 1 ? info.sort + 1 : 3));
                stats.normalCount += kind == 7 ? 1 : 0;
                stats.lateCount += kind == 1 ? 1 : 0;
                stats.earlyLeaveCount += kind == 2 ? 1 : 0;
                stats.sickLeaveCount += kind == 4 ? 1 : 0;
                stats.privateLeaveCount += kind == 5 ? 1 : 0;
                stats.outOfficeCount += kind == 6 ? 1 : 0;
                stats.abnormalCount += type != 0 ? 1 : 0;
                stats.unremarkedCount += type != 0 && info.ApproveResult == 0 ? 1 : 0;
                // Unapproved records stop here. An ApproveResult outside 1 to 7 matches none of
                // the checks below, so such a record is counted only in totalCount and, when its
                // type is not 0, in abnormalCount.
                if (info.ApproveResult == 0) {
                    stats.pendingCount++;
                    continue;
                }
                if (info.ApproveResult == 3) {
                    stats.timeoutCount++;
                }
                if (info.ApproveResult == 1) {
                    stats.passCount++;
                }
                if (info.ApproveResult == 2) {
                    stats.refusedCount++;
                }
                if (info.ApproveResult == 5) {
                    stats.transferCount++;
                }
                if (info.ApproveResult == 4) {
                    stats.supplementCount++;
                }
                if (info.ApproveResult == 7) {
                    stats.revokedCount++;
                }
                if(info.ApproveResult == 6) {
                	stats.cancelledCount++;
                }
            }
        }
        return stats;
    }

    /**
     * Show error toast.
     */
    private void showErrorToast() {
        // Any exception while building or showing the toast, for example when called on a thread
        // without a Looper, is only logged.
        try {
            Toast.makeText(App.getApplication(), App.getApplication().getResources().getString(R.string.app_biz_general_error),
            		Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger.debugWithTag("wifiattend", e.getMessage());
        }
    }

    /**
     * Shark callback handler.
     *
     * @param result a callback object contains request, response, error
     *            information...
     */
    @Override
    public void handleResult(CallbackResult result) {
        // Routing runs in stages. On-duty stamp answers are handled first and fall through to the
        // checks below, and a 19422 success then marks the pending id. Time, node and off-duty
        // stamp answers each return after their handler. The rest go to node lists, remark batches
        // and one branch of the else-if chain.
        if (result.callbackHolder == onAddCallbackA || result.callbackHolder == onAddCallback) {
            SCESecureAttendanceAddOffline response = (SCESecureAttendanceAddOffline) result.response;
            ReturnValue retVal = response == null ? null: response.retVal;
            RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
            if (respondResult.success) {
                ArrayList vOffline = response.vAttendanceTimeInfoResult;
                // Each entry of the result list is handled on its own, so with several entries
                // onDuty ends as the last stored one and the listener hears once per entry.
                for (AttendanceTimeInfoResult entry : (ArrayList<AttendanceTimeInfoResult>) vOffline) {
                    // Result codes 0, -1 and -2 are all treated as a stored stamp. Any other code
                    // is only reported, to the listener of the request's scene.
                    if (entry.result == 0 || entry.result == -1 || entry.result == -2) {

                        // User and corp ids come from the device's common input here, not from the
                        // preferences that getUid and getCid read.
                        CommonInput comInput = DeviceInfo.getInstance().commonInput;
                        Long attendId = entry.attendtime;
                        int uid = comInput.userId;
                        int cid = comInput.corpId;
                        int status = 0;
                        int kind = 0;
                        int unread = 1;
                        // Records store the current time in seconds; status 0 marks on-duty and 1
                        // off-duty, the same 0/1 that minTime holds.
                        int date = Long.valueOf(DateUtil.toSeconds(ralmevel.model.data.DateUtil.nowInGmt8())).intValue();
                        // The attendance time id is taken from the response entry, so the stamp is
                        // stored even after reset() has cleared currentNode.
                        onDutyId = dataStore.insertAttendRecord(entry.attendancetimeinfo.attendtimeid, attendId.intValue(), uid, cid, status, kind,
                                unread, date, entry.attandid);
                        onDuty = new ScheduleRecord();
                        onDuty.startTime = entry.attendancetimeinfo.attendtimeid;
                        onDuty.endTime = 0;
                        onDuty.date = entry.attandid;
                        onDuty.recordId = attendId.intValue();
                        onDuty.minTime = status;
                        onDuty.allDay = true;
                        onDuty.type = onDutyId.intValue();
                        hasOnDuty = true;
                        // The listener follows the scene the request was sent with: onAddCallbackA
                        // belongs to PushManager.pendingLimit and onAddCallback to
                        // PushManager.maxNoticeCount.
                        if (result.callbackHolder == onAddCallbackA && offAttendListener != null) {
                            offAttendListener.onResult(onDuty);
                        }
                        if (result.callbackHolder == onAddCallback && onAttendListener != null) {
                            onAttendListener.onResult(onDuty);
                        }
                    } else {
                        // A refused entry is reported as a ScheduleRecord with date -1 and the
                        // entry's result code in count; minTime marks on or off duty only in the
                        // records sent to offAttendListener.
                        if (result.callbackHolder == onAddCallbackA && offAttendListener != null) {
                            ScheduleRecord error = new ScheduleRecord();
                            error.date = -1;
                            error.minTime = 0;
                            error.count = entry.result;
                            offAttendListener.onResult(error);
                        }
                        if (result.callbackHolder == onAddCallback && onAttendListener != null) {
                            ScheduleRecord error = new ScheduleRecord();
                            error.date = -1;
                            error.count = entry.result;
                            onAttendListener.onResult(error);
                        }
                    }
                }
            } else {
                if (result.callbackHolder == onAddCallbackA && offAttendListener != null) {
                    ScheduleRecord error = new ScheduleRecord();
                    error.date = -1;
                    error.minTime = 0;
                    // On a failed exchange, extra carries the subCommand instead of count.
                    error.extra = result.subCommand;
                    offAttendListener.onResult(error);
                }
                if (result.callbackHolder == onAddCallback && onAttendListener != null) {
                    ScheduleRecord error = new ScheduleRecord();
                    error.date = -1;
                    error.extra = result.subCommand;
                    onAttendListener.onResult(error);
                }
            }
        }
        // Matched by command id, not by a stored callback.
        if (result.commandId == 19422) {
            SCESecureAttendanceAddOffline response = (SCESecureAttendanceAddOffline) result.response;
            ReturnValue retVal = response == null ? null: response.retVal;
            RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
            if (respondResult.success) {
                dataStore.markReported(pendingAttandId.intValue());
            }
        }
        // Returning here keeps time and node answers out of every check below.
        if (result.callbackHolder == timeQueryCallbackA || result.callbackHolder == timeQueryCallbackB || result.callbackHolder == nodeGetCallbackA
                || result.callbackHolder == nodeGetCallbackB) {
            onGenericResponse(result);
            return ;
        }
        if (result.callbackHolder == offAddCallbackA || result.callbackHolder == offAddCallback) {
            SCESecureAttendanceAddOffline response = (SCESecureAttendanceAddOffline) result.response;
            ReturnValue retVal = response == null ? null: response.retVal;
            RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
            if (respondResult.success) {
                ArrayList vOffline = response.vAttendanceTimeInfoResult;
                for (AttendanceTimeInfoResult entry : (ArrayList<AttendanceTimeInfoResult>) vOffline) {
                    if (entry.result == 0 || entry.result == -1 || entry.result == -2) {

                        CommonInput comInput = DeviceInfo.getInstance().commonInput;
                        Long attendId = entry.attendtime;
                        int uid = comInput.userId;
                        int cid = comInput.corpId;
                        int status = 1;
                        int kind = 0;
                        int unread = 1;
                        int date = Long.valueOf(DateUtil.toSeconds(ralmevel.model.data.DateUtil.nowInGmt8())).intValue();
                        // Unlike the on-duty block, this first deletes the records stored under
                        // the entry's attandid through deleteRecords, then inserts the off-duty
                        // row.
                        dataStore.deleteRecords(entry.attandid);
                        offDutyId = dataStore.insertAttendRecord(entry.attendancetimeinfo.attendtimeid, attendId.intValue(), uid, cid, status,
                                kind, unread, date, entry.attandid);
                        hasOffDuty = true;
                        offDuty = new ScheduleRecord();
                        offDuty.startTime = entry.attendancetimeinfo.attendtimeid;
                        offDuty.endTime = 0;
                        offDuty.date = entry.attandid;
                        offDuty.recordId = attendId.intValue();
                        offDuty.minTime = 1;
                        offDuty.allDay = true;
                        offDuty.type = offDutyId.intValue();

                        if (result.callbackHolder == offAddCallbackA && offAttendListener != null) {
                            offAttendListener.onResult(offDuty);
                        }
                        if (result.callbackHolder == offAddCallback && onAttendListener != null) {
                            onAttendListener.onResult(offDuty);
                        }
                    } else {
                        if (result.callbackHolder == offAddCallbackA && offAttendListener != null) {
                            ScheduleRecord error = new ScheduleRecord();
                            error.date = -1;
                            error.minTime = 1;
                            error.count = entry.result;
                            offAttendListener.onResult(error);
                        }
                        if (result.callbackHolder == offAddCallback && onAttendListener != null) {
                            ScheduleRecord error = new ScheduleRecord();
                            error.date = -1;
                            error.count = entry.result;
                            onAttendListener.onResult(error);
                        }
                    }
                }
            } else {
                if (result.callbackHolder == offAddCallbackA && offAttendListener != null) {
                    ScheduleRecord error = new ScheduleRecord();
                    error.date = -1;
                    error.minTime = 1;
                    error.extra = result.subCommand;
                    offAttendListener.onResult(error);
                }
                if (result.callbackHolder == offAddCallback && onAttendListener != null) {
                    ScheduleRecord error = new ScheduleRecord();
                    error.date = -1;
                    error.extra = result.subCommand;
                    onAttendListener.onResult(error);
                }
            }
            // Off-duty answers stop here too.
            return ;
        }

        // Node lists from requestNodeGet match by callback, others by command id 19424.
        if (result.commandId == 19424 || result.callbackHolder == nodeGetCallback) {
            onNodeListResult(result);
        }
        // Every callback of the remark batch is checked, so each answer to
        // requestAbnormalRemarkUpdate reaches onRemarkUpdateResult.
        if (pendingCallbacks != null) {
            for (int i = 0; i < pendingCallbacks.size(); i++) {
                if (result.callbackHolder == pendingCallbacks.get(i)) {
                    onRemarkUpdateResult(result);
                }
            }
        }
        // Only the first matching branch runs, in this order. Command id 19408 is checked among
        // the stored callbacks and reaches onOnAddResult whatever callback it came with; ids 19412
        // and 19403 are tried only when nothing else matched.
        if (result.callbackHolder == abnormalGetCallback) {
            onAbnormalGetResult(result);
        } else if (result.callbackHolder == allRemarkCallback) {
            onAllRemarkApproveStatisResult(result);
        } else if (result.callbackHolder == remarkStatisCallback) {
            onAllRemarkApproveStatisResult5(result);
        } else if (result.commandId == 19408) {
            onOnAddResult(result);
        } else if (result.callbackHolder == staffCfgUpdateCallback) {
            onStaffCfgUpdateResult(result);
        } else if (result.callbackHolder == staffCfgGetCallback) {
            onStaffCfgGetResult(result);
        } else if (result.callbackHolder == staffCfgGetCallbackB) {
            onStaffCfgGetResultB(result);
        } else if (result.callbackHolder == nodeUpdateCallback) {
            onNodeUpdateResult(result);
        } else if (result.callbackHolder == nodeAddCallback) {
            onNodeUpdateResultB(result);
        } else {
            if (result.commandId == 19412) {
                onNodeGetResult(result);
            }
            if (result.commandId == 19403) {
                onOffGetResult(result);
            }
        }
        
    }

    /**
     * Abnormal get network request.
     * 
     * @param attendId attendance id
     * @param attendTimeId attendance time id
     * @param type sort
     * @param scene shark scene
     */
    public void requestAbnormalGet(long attendId, int attendTimeId, int type, int scene) {
        CSESecureAttendanceAbnormalGet request = new CSESecureAttendanceAbnormalGet();
        request.attandid = attendId;
        request.attendancetimeId = attendTimeId;
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.sort = type;

        SCESecureAttendanceAbnormalGet response = new SCESecureAttendanceAbnormalGet();
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // The answer reaches onAbnormalGetResult through this callback; the ids and sort are sent
        // as given.
        abnormalGetCallback = new SharkCallback(this, request);
        queue.sendShark(9406, request, response, scene, abnormalGetCallback, 3000);
    }

    private void onAbnormalGetResult(CallbackResult result) {
        SCESecureAttendanceAbnormalGet response = (SCESecureAttendanceAbnormalGet) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        // A failure passes the CallbackResult; success passes only the remark field of the
        // response.
        if (!respondResult.success) {
            attendListener.onResult(result);
        } else {
            if (attendListener != null) {
                attendListener.onResult(response.remark);
            }
        }
    }

    /**
     * Abnormal approve update network request.
     * 
     * @param state approve state
     * @param approver approver
     * @param attandid attendance id
     * @param attendancetimeId ID
     * @param sort 0, 1, or 1000 for both
     * @param scene shark scene
     */
    public void requestApproveUpdate(int state, int approver, int attandid, int attendancetimeId, int sort, int scene) {
        CSESecureAttendanceAbnormalApproveUpdate request = new CSESecureAttendanceAbnormalApproveUpdate();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.approve = state;
        request.approver = approver;
        request.attandid = attandid;
        request.attendancetimeId = attendancetimeId;
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        // sort 1000 sends sort 0 and sort 1 as two requests, each with its own callback. Any sort other
        // than 0, 1 or 1000 sends nothing.
        if (sort == 1000) {
            request.sort = 0;
            SCESecureAttendanceOnAdd msg = new SCESecureAttendanceOnAdd();
            // With sort 1000, approveCallback keeps only the sort-0 request's callback; the sort-1
            // callback is handed to the queue and stored nowhere here.
            approveCallback = new SharkCallback(this, request);
            queue.sendShark(9408, request, msg, scene, approveCallback);
            CSESecureAttendanceAbnormalApproveUpdate request2 = new CSESecureAttendanceAbnormalApproveUpdate();
            request2.comInput = DeviceInfo.getInstance().commonInput;
            request2.approve = state;
            request2.approver = approver;
            request2.attandid = attandid;
            request2.attendancetimeId = attendancetimeId;
            request2.sort = 1;
            msg = new SCESecureAttendanceOnAdd();
            queue.sendShark(9408, request2, msg, scene, new SharkCallback(this, request2));
        }
        if (sort == 0) {
            request.sort = 0;
            SCESecureAttendanceOnAdd msg = new SCESecureAttendanceOnAdd();
            approveCallback = new SharkCallback(this, request);
            queue.sendShark(9408, request, msg, scene, approveCallback);
        }
        if (sort == 1) {
            request.sort = 1;
            SCESecureAttendanceOnAdd msg = new SCESecureAttendanceOnAdd();
            approveCallback = new SharkCallback(this, request);
            queue.sendShark(9408, request, msg, scene, approveCallback);
        }
    }

    /**
     * Check error code contained in response.
     * 
     * @param result callback object result
     */
    private void onOnAddResult(CallbackResult result) {

        // On failure only a toast appears and remarkListener is not called; success passes the
        // response struct.
        SCESecureAttendanceOnAdd response = (SCESecureAttendanceOnAdd) result.response;
        ReturnValue retVal = response == null ? null: response.retVal;
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
        if (respondResult.success) {
            if (remarkListener != null) {
                remarkListener.onResult(response);
            }
        } else {
            showErrorToast();
        }
    }
    
}
