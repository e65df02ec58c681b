/*
 * Sends task and project requests to the server and routes their replies. Most request methods
 * store a responder, in a single slot or a map keyed by task id, and call sendTaskRequest, which
 * wraps a serialized body in a shared envelope tagged with a TaskCallBackEntry. onSharkResult
 * offers each reply to all response methods. dispatchResponse lets only the one whose
 * TaskCallBackCmd matches the tag decode the body and call its handler, which fires and clears the
 * responder, as ProjectChildrenHandler does. Several loaders also return cached store data at
 * once, and the server result arrives later through the responder.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureTaskDel;
import com.tencent.esecureshark.MESecure.CSESecureTaskDel01;
import com.tencent.esecureshark.MESecure.CSESecureTaskEntry;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetList;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetMyFocusByPoject;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectByIds;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectCalendar;
import com.tencent.esecureshark.MESecure.CSESecureTaskGetProjectPercentLog;
import com.tencent.esecureshark.MESecure.CSESecureTaskSetFollow;
import com.tencent.esecureshark.MESecure.CSESecureTaskSetPercent;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureTaskDel;
import com.tencent.esecureshark.MESecure.SCESecureTaskEntry;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetList;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyFocusByPoject;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectByIds;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;
import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectPercentLog;
import com.tencent.esecureshark.MESecure.TaskAllTimeStamp;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.GroupInfo;
import ralmevel.model.data.MyTaskData;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.TaskData;
import ralmevel.model.data.TaskInfo;
import ralmevel.model.database.TaskDao;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.module.sdknetpool.sharknetwork.ConverterUtil;
import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.database.TaskRepository;

public class TaskManager extends BaseManager {

    /**
     * Responders waiting on per-task replies, keyed by task id and package-private so handlers in
     * this package can fire and remove them. A second request for the same task before its reply
     * replaces the first responder.
     */
    ConcurrentHashMap deleteCallbacks = new ConcurrentHashMap();
    ConcurrentHashMap percentCallbacks = new ConcurrentHashMap();
    ConcurrentHashMap attentionCallbacks = new ConcurrentHashMap();
    ConcurrentHashMap cancelAttentionCallbacks = new ConcurrentHashMap();

    /**
     * Single-slot responders: each request method overwrites its slot, so only the latest caller
     * of a kind gets the next reply of that kind.
     */
    MyTaskCallback navigationCallback;
    ProjectListCallback projectManagerCallback;
    StoryListCallback staffTaskCallback;
    FocusStoryCallback focusCallback;
    ProjectCallback childrenCallback;
    CalendarCallback calendarCallback;
    ScheduleCallback scheduleCallback;

    /**
     * Carried in each request's TaskCallBackEntry so the shared reply path can route by request
     * kind. Several requests share an inner command number, such as 1 or 0, and differ only by
     * this value.
     */
    enum TaskCallBackCmd {
        ProjectNavigation,
        ProjectManagerCall,
        StaffTaskCall,
        TaskGroupCall,
        TaskCall,
        ChangeTaskPercent,
        AttentionTask,
        CancelAttentionTask,
        ChangePercent,
        ProjectChildren,
        ProjectCalendarCall,
        TaskAddCall,
        ProjectAddCall,
        StaffAttentionCall,
        TaskDelete,
        ProjectScheduleCall,
        ProjectManagerChangedCall
    }

    /**
     * 任务导航
     */
    public MyTaskData loadNavigation(MyTaskCallback responder) {
        // Local data comes back at once, sorted by the elements' natural order; the server copy
        // arrives later through navigationCallback.
        MyTaskData bundle = TaskRepository.loadTaskBundle(AppInfo.application);
        if (!ListUtil.isEmpty(bundle.projects)) {
            Collections.sort(bundle.projects);
        }
        if (!ListUtil.isEmpty(bundle.stories)) {
            Collections.sort(bundle.stories);
        }

        this.navigationCallback = responder;
        // Inner command 1 with no body. requestProjectManager and requestStaffTasks send the same
        // command, and their replies are told apart only by the tag's cmd.
        sendTaskRequest(1, new TaskCallBackEntry(
                TaskCallBackCmd.ProjectNavigation, null), null);
        return bundle;
    }

    /**
     * 加载项目经理项目
     */
    public void requestProjectManager(ProjectListCallback responder) {
        this.projectManagerCallback = responder;
        sendTaskRequest(1, new TaskCallBackEntry(
                TaskCallBackCmd.ProjectManagerCall, null), null);
    }

    /**
     * 加载指定id的项目的信息
     */
    public void requestProjectsByIds(ArrayList vProjectIds, ProjectListCallback responder) {
        // Shares the projectManagerCallback slot with requestProjectManager, so a call to either
        // replaces the responder set by the other.
        this.projectManagerCallback = responder;

        CSESecureTaskGetProjectByIds requestBody = new CSESecureTaskGetProjectByIds();
        requestBody.vProjectIds = vProjectIds;
        sendTaskRequest(18, new TaskCallBackEntry(
                TaskCallBackCmd.ProjectManagerChangedCall, null), requestBody);
    }

    /**
     * 加载员工任务
     */
    public void requestStaffTasks(StoryListCallback responder) {
        this.staffTaskCallback = responder;
        sendTaskRequest(1, new TaskCallBackEntry(
                TaskCallBackCmd.StaffTaskCall, null), null);
    }

    /**
     * 进度表
     */
    public void requestProjectSchedule(long projectId, long startTs, long endTs, ScheduleCallback responder) {
        this.scheduleCallback = responder;

        CSESecureTaskGetProjectPercentLog requestBody = new CSESecureTaskGetProjectPercentLog();
        requestBody.ProjectId = projectId;
        requestBody.StartTime = startTs;
        requestBody.EndTime = endTs;
        // The range travels in the tag and reaches ProjectPercentHandler as its param through
        // dispatchResponse.
        ProjectScheduleInput bundle = new ProjectScheduleInput(projectId, startTs, endTs);
        sendTaskRequest(13, new TaskCallBackEntry(
                TaskCallBackCmd.ProjectScheduleCall, bundle), requestBody);
    }

    /**
     * 改变进度
     *
     * @param taskId 任务id
     * @param oldCount 老进度
     * @param newCount 新进度
     * @param responder 进度回调
     */
    public void changePercent(long taskId, int oldCount, int newCount, CountCallback responder) {
        // A null responder still sends the request; PercentChangeHandler then updates the store on
        // success and skips the callback.
        if (responder != null) {
            percentCallbacks.put(taskId, responder);
        }

        CSESecureTaskSetPercent requestBody = new CSESecureTaskSetPercent();
        requestBody.TaskId = taskId;
        requestBody.Percent = newCount;
        // projectId carries the task id here; index and count keep the old and new percent so the
        // reply can report both.
        TaskQueryParams bundle = new TaskQueryParams();
        bundle.projectId = taskId;
        bundle.index = oldCount;
        bundle.count = newCount;
        sendTaskRequest(4, new TaskCallBackEntry(
                TaskCallBackCmd.ChangePercent, bundle), requestBody);
    }

    /**
     * 取消关注任务
     */
    public void cancelAttention(long taskId, FocusRemoveCallback responder) {
        if (responder != null) {
            cancelAttentionCallbacks.put(taskId, responder);
        }

        // Unfollowing puts the id in vDelTaskIds, while attentionTask uses vAddTaskIds. Both send
        // inner command 0 and are told apart on reply only by the tag's cmd.
        CSESecureTaskSetFollow requestBody = new CSESecureTaskSetFollow();
        requestBody.vDelTaskIds = new ArrayList();
        requestBody.vDelTaskIds.add(taskId);
        sendTaskRequest(0, new TaskCallBackEntry(
                TaskCallBackCmd.CancelAttentionTask, taskId), requestBody);
    }

    /**
     * 关注任务
     */
    public void attentionTask(long taskId, TaskCompleteCallback responder) {
        if (responder != null) {
            attentionCallbacks.put(taskId, responder);
        }

        CSESecureTaskSetFollow requestBody = new CSESecureTaskSetFollow();
        requestBody.vAddTaskIds = new ArrayList();
        requestBody.vAddTaskIds.add(taskId);
        sendTaskRequest(0, new TaskCallBackEntry(
                TaskCallBackCmd.AttentionTask, taskId), requestBody);
    }

    /**
     * 我关注的指定项目下的任务
     */
    public ArrayList requestStaffAttention(Long projectId, FocusStoryCallback responder) {
        this.focusCallback = responder;
        // Cached tasks are returned at once; the fresh list arrives later through focusCallback.
        ArrayList local = TaskRepository.loadAttentionTasksByProject(
                AppInfo.application, projectId);

        CSESecureTaskGetMyFocusByPoject requestBody = new CSESecureTaskGetMyFocusByPoject();
        // A null projectId is sent as 0, while the tag keeps the original value, null included.
        requestBody.ProjectId = projectId == null ? 0 : projectId;
        sendTaskRequest(11, new TaskCallBackEntry(
                TaskCallBackCmd.StaffAttentionCall, projectId), requestBody);
        return local;
    }

    /**
     * 获得子任务数据
     */
    public TaskData requestProjectChildren(long groupId, ProjectCallback responder) {
        // Read before the request is sent, so the returned tree is the cached one;
        // ProjectChildrenHandler saves the reply under the same groupId.
        TaskData local = TaskRepository.loadTaskTree(AppInfo.application, groupId);
        this.childrenCallback = responder;

        CSESecureTaskGetList requestBody = new CSESecureTaskGetList();
        requestBody.GroupId = groupId;
        sendTaskRequest(7, new TaskCallBackEntry(TaskCallBackCmd.ProjectChildren, groupId),
                requestBody);
        return local;
    }

    /**
     * 查询项目日历
     */
    public void requestProjectCalendar(long projectId, long startTs, long endTs, CalendarCallback responder) {
        this.calendarCallback = responder;

        CSESecureTaskGetProjectCalendar requestBody = new CSESecureTaskGetProjectCalendar();
        requestBody.ProjectId = projectId;
        requestBody.StartTime = startTs;
        requestBody.EndTime = endTs;
        // The tag holds the projectId, which CalendarHandler receives as its param.
        sendTaskRequest(10, new TaskCallBackEntry(
                TaskCallBackCmd.ProjectCalendarCall, projectId), requestBody);
    }

    /**
     * 保存任务概要信息
     */
    public void saveTaskEntry(ProjectData data) {
        TaskDao.saveTaskSummary(AppInfo.application, data);
    }

    /**
     * 保存任务记录
     */
    public void saveTaskRecord(ProjectGroup data) {
        TaskRepository.saveTaskGroup(AppInfo.application, data);
    }

    /**
     * 保存任务详细状态
     */
    public void saveTaskStatus(ProjectTask data) {
        TaskRepository.saveTask(AppInfo.application, data);
    }

    /**
     * 删除任务
     */
    public void removeTask(long taskId) {
        // The local row is deleted before the server call and no responder is registered, so the
        // store changes whatever the request's outcome.
        TaskDao.deleteTaskById(AppInfo.application, taskId);

        // Sent as its own command rather than through the sendTaskRequest envelope, with a 10000L
        // timeout argument.
        int cmd = 9654;
        SCESecureTaskDel rmsg = new SCESecureTaskDel();

        CSESecureTaskDel reqMsg = new CSESecureTaskDel();
        reqMsg.comInput = super.getCommonInput();
        reqMsg.vTasks = new ArrayList<TaskAllTimeStamp>();

        // One entry per task: the id, with 0L and null for the other two constructor arguments.
        TaskAllTimeStamp stamp = new TaskAllTimeStamp(taskId, 0L, null);
        reqMsg.vTasks.add(stamp);

        sendRequest(cmd, null, reqMsg, rmsg, 10000L);
    }

    /**
     * 删除任务
     */
    public void requestTaskDelete(long taskId, TaskDeleteCallback responder) {
        // Unlike removeTask, this method leaves the local store alone; the outcome goes to the
        // responder keyed by the task id.
        if (responder != null) {
            deleteCallbacks.put(taskId, responder);
        }

        CSESecureTaskDel01 requestBody = new CSESecureTaskDel01();
        requestBody.vIds = new ArrayList();
        requestBody.vIds.add(taskId);
        sendTaskRequest(6, new TaskCallBackEntry(TaskCallBackCmd.TaskDelete, taskId),
                requestBody);
    }

    /**
     * 获得任务数据
     */
    public ProjectGroup getTask(long id) {
        // Reads only the local store; no request is sent.
        return TaskRepository.loadTaskGroup(AppInfo.application, id);
    }

    /**
     * Each response method pairs one TaskCallBackCmd with a fresh empty body to decode into and a
     * new handler. A null body, as for attention, unfollow, percent and delete replies, means only
     * success or failure is reported.
     */
    private void onChildrenResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectChildren,
                new SCESecureTaskGetList(), new ProjectChildrenHandler(this));
    }

    private void onNavigationResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectNavigation,
                new SCESecureTaskGetMyTask(), new MyTaskHandler(this));
    }

    private void onProjectManagerResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectManagerCall,
                new SCESecureTaskGetMyTask(), new ProjectListHandler(this));
    }

    private void onProjectsByIdsResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectManagerChangedCall,
                new SCESecureTaskGetProjectByIds(), new ProjectByIdsHandler(this));
    }

    private void onCalendarResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectCalendarCall,
                new SCESecureTaskGetProjectCalendar(), new CalendarHandler(this));
    }

    private void onStaffTaskResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.StaffTaskCall,
                new SCESecureTaskGetMyTask(), new StoryListHandler(this));
    }

    private void onAttentionResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.AttentionTask,
                null, new TaskRemoveHandler(this));
    }

    private void onCancelAttentionResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.CancelAttentionTask,
                null, new FocusRemoveHandler(this));
    }

    private void onStaffAttentionResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.StaffAttentionCall,
                new SCESecureTaskGetMyFocusByPoject(), new FocusListHandler(this));
    }

    private void onPercentResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ChangePercent,
                null, new PercentChangeHandler(this));
    }

    private void onDeleteResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.TaskDelete,
                null, new DeleteTaskHandler(this));
    }

    private void onScheduleResponse(SharkResult sharkResult) {
        dispatchResponse(sharkResult, TaskCallBackCmd.ProjectScheduleCall,
                new SCESecureTaskGetProjectPercentLog(), new ProjectPercentHandler(this));
    }

    private void dispatchResponse(SharkResult sharkResult, TaskCallBackCmd cmd, JceStruct body, ResponseHandler handler) {
        // A mismatched cmd returns at once, so of the twelve calls onSharkResult makes per reply
        // only one proceeds; a ChangePercent reply, for example, passes only onPercentResponse.
        TaskCallBackEntry bundle = (TaskCallBackEntry) sharkResult.callback.getTag();
        if (bundle.cmd != cmd) return;

        String errorMessage = null;
        JceStruct resp = sharkResult.response;
        // An envelope reply counts as an answer: retCode and the embedded ReturnValue decide
        // success, and on success the inner bytes in value are decoded into body.
        if (resp != null && resp instanceof SCESecureTaskEntry) {
            //有结果返回
            SCESecureTaskEntry rspMsg = (SCESecureTaskEntry) resp;
            ReturnValue returnValue = rspMsg == null ? null : rspMsg.retVal;
            RespondResult returnResult = RespondUtil.parseResult(sharkResult.retCode, returnValue);
            if (returnResult.success) {
                //获取成功
                if (body != null) ConverterUtil.getJceStruct(rspMsg.value, body);
            } else {
                //获取失败
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(sharkResult);
                errorMessage = errorInfo.message;
            }
            // On a failed answer the handler still gets the undecoded body, together with the
            // parsed error message.
            handler.onResponse(body, bundle.param, errorMessage);
        } else {
            //无结果返回
            errorMessage = "网络或服务器异常，请稍候重试";
            handler.onResponse(null, bundle.param, errorMessage);
        }

    }

    private void sendTaskRequest(int cmd, Object tag, JceStruct request) {
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        // Every task command shares one outer command, 9667, with the inner command number in cmd
        // and type fixed at 1.
        CSESecureTaskEntry reqMsg = new CSESecureTaskEntry();
        reqMsg.cmd = cmd;
        reqMsg.type = 1;
        reqMsg.comInput = getCommonInput();

        // Commands without a body, such as inner command 1, send an envelope with req unset.
        if (request != null) {
            reqMsg.req = ConverterUtil.serializable(request);
        }

        SCESecureTaskEntry rmsg = new SCESecureTaskEntry();
        // A null tag falls back to the envelope itself, whose replies onSharkResult ignores
        // because it dispatches only TaskCallBackEntry tags.
        SharkProtocolCallback callback = new SharkProtocolCallback(this, tag != null ? tag : reqMsg);
        sharkQueue.sendShark(9667, reqMsg, rmsg, PushManager.maxNoticeCount,
                callback, 10000L);
    }

    @Override
    public void onSharkResult(SharkResult result) {
        //分发到不同的响应器处理
        if (result.callback.getTag() instanceof TaskCallBackEntry) {
            // Every response method is called in turn; each returns early unless the tag's cmd is
            // its own.
            onNavigationResponse(result);
            onStaffTaskResponse(result);
            onProjectManagerResponse(result);
            onChildrenResponse(result);
            onAttentionResponse(result);
            onCancelAttentionResponse(result);
            onStaffAttentionResponse(result);
            onCalendarResponse(result);
            onPercentResponse(result);
            onDeleteResponse(result);
            onScheduleResponse(result);
            onProjectsByIdsResponse(result);
        }

    }
}
