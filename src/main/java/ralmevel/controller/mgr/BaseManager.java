/*
 * Base for the app's request managers. It creates one static instance of each concrete manager,
 * exposed by static getters. sendRequest queues a Jce request on the shared SharkQueue with a
 * SharkProtocolCallback bound to the sending manager and a tag; subclasses read that tag back
 * through sharkResult.callback.getTag() in onSharkResult. It also keeps a static cache of employee
 * names, emptied by clearCorpNameCache, and a shared chat group list.
 */
package ralmevel.controller.mgr;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.controller.mgr.cmd.CmdManager;
import ralmevel.controller.mgr.sync.SyncManager;
import ralmevel.controller.mgr.daily.DailyNewManager;
import ralmevel.controller.mgr.app.AppManager;
import ralmevel.controller.mgr.fileshare.FileShareManager;
import ralmevel.controller.mgr.version.VersionManager;
import ralmevel.controller.mgr.remind.RemindManager;
import ralmevel.controller.mgr.user.UserInfoManager;
import ralmevel.controller.mgr.task.TaskManager;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.DeviceInfo;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * 业务逻辑模块的基类，需要实现业务回调接口SharkCallbackable。
 */
public abstract class BaseManager implements SharkCallbackable {

  /**
   * Created once, when BaseManager is initialized, and shared process-wide; every getter returns
   * these same instances.
   */
  private static final VersionManager   globalManager    = new VersionManager();
  private static final CmdManager       cmdManager       = new CmdManager();
  private static final AppManager       fileManager      = new AppManager();
  private static final LoginManager     loginManager     = new LoginManager();
  private static final TaskManager      taskManager      = new TaskManager();
  private static final SyncManager      syncManager      = new SyncManager();
  private static final FileShareManager fileShareManager = new FileShareManager();
  
  private static final DailyNewManager dailyNewManager = new DailyNewManager();

  private static final RemindManager remindManager = new RemindManager();

  private static final UserInfoManager userInfoManager = new UserInfoManager();

  /**
   * 用于发送网络请求
   * 
   * @param sendCmd 发送的命令类型
   * @param tag 需要做为onSharkResult()时，返回的tag值；若tag为null，则默认使用request做为tag
   * @param request 请求的Jce实体类，发送给服务器
   * @param response 返回的Jce实体类，用于接受服务器返回数据
   */
  public void sendRequest(int sendCmd, Object tag, JceStruct request, JceStruct response) {
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    // A null tag falls back to the request object itself, so subclasses can route replies by the
    // request's class, as LoginManager does with instanceof checks.
    SharkProtocolCallback callbackIntf = new SharkProtocolCallback(BaseManager.this, tag == null ? request : tag);
    // The timeout is fixed at 10000L here; the overload below takes it from the caller.
    // PushManager.maxNoticeCount is passed unchanged as sendShark's fourth argument.
    sharkQueue.sendShark(sendCmd, request, response, PushManager.maxNoticeCount, callbackIntf, 10000L);
  }

  public void sendRequest(int sendCmd, Object tag, JceStruct request, JceStruct response, long timeout) {
    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
    SharkProtocolCallback callbackIntf = new SharkProtocolCallback(BaseManager.this, tag == null ? request : tag);
    sharkQueue.sendShark(sendCmd, request, response, PushManager.maxNoticeCount, callbackIntf, timeout);
  }

  public static AppManager getFileManager() {
    return BaseManager.fileManager;
  }

  public static LoginManager getLoginManager() {
    return BaseManager.loginManager;
  }

  public static VersionManager getGlobalManager() {
    return BaseManager.globalManager;
  }

  public static TaskManager getTaskManager() {
    return  BaseManager.taskManager;
  }

  public static SyncManager getSyncManager() {
    return BaseManager.syncManager;
  }

  /**
   * Every request's comInput comes from the DeviceInfo singleton, so requests carry its current
   * deviceId and corpId.
   */
  public CommonInput getCommonInput() {
    return DeviceInfo.getInstance().commonInput;
  }

  public static FileShareManager getFileShareManager() {
    return BaseManager.fileShareManager;
  }
  
  public static DailyNewManager getDailyNewManager() {
    return BaseManager.dailyNewManager;
  }

  public static RemindManager getRemindManager() {
    return BaseManager.remindManager;
  }

  public static UserInfoManager getUserInfoManager() {
    return BaseManager.userInfoManager;
  }

  /** The corp chat groups (a demo list that starts empty). */
  private static final java.util.List chatGroups = new java.util.ArrayList();

  /**
   * Returns the shared list itself, so a change made by any caller is seen by all.
   */
  public static java.util.List getChatGroupList() {
    return chatGroups;
  }

  private static SparseArray corpNameCache = new SparseArray();

  public static String getCorpName(long oid) {
    // The long oid is cast to int for both the cache key and the database lookup, so only its low
    // 32 bits count; 4294967297 and 1 share an entry.
    String corpName = (String) corpNameCache.get((int) oid);
    if (corpName == null) {
      // On a miss the employee is read under the corpId currently in DeviceInfo.commonInput; a
      // cached name stays until clearCorpNameCache runs.
      StaffNode node = ContactLocalDb.getEmployee(DeviceInfo.getInstance().commonInput.corpId, (int)oid);
      if (node != null) {
    	  corpName = node.name;
      }
      
      // A missing employee or name yields "" and is not cached, so each later call for that oid
      // queries the database again.
      if (corpName == null) {
        corpName = "";
      } else {
        corpNameCache.append((int) oid, corpName);
      }
    }
    return corpName;
  }  
  
  public static void clearCorpNameCache() {
	  // LoginManager calls this after a successful corp switch, so names are read again for the
	  // new corp.
	  if (corpNameCache != null) {
		  corpNameCache.clear();
	  }
  }
  
}
