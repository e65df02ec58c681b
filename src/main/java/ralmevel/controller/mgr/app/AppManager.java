/*
 * Keeps the user's app list in step with a server. Each request method fills a request struct with
 * the shared device input and passes it to sendRequest. Every answer comes back through
 * onSharkResult, which hands it to all four handlers, and each handler acts only on its own kind
 * of answer. App fetch and uninstall share the static pendingCallbacks list, push settings use
 * pushCallbacks, and operation messages use one callback per instance. A successful fetch brings
 * the local app table in line with the server's list, and the built-in icons are written to disk
 * once per process before the rows that point at icon files are stored.
 */
package ralmevel.controller.mgr.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qq.taf.jce.JceStruct;
import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AppSimple;
import com.tencent.esecureshark.MESecure.CSESecureAppGetMyAll;
import com.tencent.esecureshark.MESecure.CSESecureAppGetOperaMsg;
import com.tencent.esecureshark.MESecure.CSESecureAppSetPushConfig;
import com.tencent.esecureshark.MESecure.CSESecureAppUnInstall;
import com.tencent.esecureshark.MESecure.SCESecureAppGetMyAll;
import com.tencent.esecureshark.MESecure.SCESecureAppGetOperaMsg;
import com.tencent.esecureshark.MESecure.SCESecureAppSetPushConfig;
import com.tencent.esecureshark.MESecure.SCESecureAppUnInstall;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.AppInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Md5Utils;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppManager extends BaseManager {
	/**
	 * Holds the listeners for both the app list fetch and the uninstall results, so fetchMyApps
	 * and uninstall each clear it and drop listeners that were added for the other. Entries are
	 * not removed after they are notified, so a listener keeps getting later results until the
	 * list is cleared or removeCallBack removes it.
	 */
	private static List pendingCallbacks;
	/**
	 * Cleared before each push setting, so only the latest caller is notified.
	 */
	private static List pushCallbacks = new ArrayList();
	private static final String[] appNames = {"\u6668\u4f1a", "\u901a\u8baf\u5f55", "\u516c\u544a",
			"\u9879\u76ee\u7ba1\u7406"};
	private static final String[] appMsgs = {"\u6682\u65e0\u6d88\u606f", "\u6682\u65e0\u6d88\u606f",
			"\u6ca1\u6709\u516c\u544a", "\u5206\u6d3e\u4efb\u52a1\u9ad8\u6548\u5408\u4f5c"};
	/**
	 * These names double as the icon names of the built-in apps: saveIcons writes each under the
	 * root path as the MD5 of its name, the file an app row's icon is read from.
	 */
	private static final String[] appIconNames = {"app_daily", "app_contacts", "app_notice", "app_task"};
	private static final int[] appIds = {2001, 2000, 2008, 2010};
	/**
	 * Static, so the icons are written at most once per process, not once per manager.
	 */
	static boolean iconsSaved = false;
	/**
	 * Kept per instance and replaced by each fetchOperaMsg or addCallback, so only the most recent
	 * listener hears about operation messages.
	 */
	private AppOperaMsgCallBack operaMsgCallBack;
	private Runnable pendingTask;

	public AppManager() {
		this.pendingTask = null;
	}

	public void fetchOperaMsg(AppOperaMsgCallBack callback) {
		this.operaMsgCallBack = callback;
		CSESecureAppGetOperaMsg request = new CSESecureAppGetOperaMsg();
		SCESecureAppGetOperaMsg response = new SCESecureAppGetOperaMsg();
		request.comInput = DeviceInfo.getInstance().commonInput;
		// The second argument is the tag that the handlers read back through
		// result.callback.getTag(). onGetOperaMsg recognises its answer because this request is
		// the tag.
		this.sendRequest(9758, (JceStruct) request, (JceStruct) request, (JceStruct) response, 10000L);
	}

	public void uninstall(AppUninstallCallBack callback, int id) {
		if (AppManager.pendingCallbacks == null) {
			AppManager.pendingCallbacks = new ArrayList();
		}

		// Clearing first means that only this caller, plus any listener added later through
		// addQueryCallback, hears the uninstall result.
		AppManager.pendingCallbacks.clear();
		AppManager.pendingCallbacks.add(callback);
		SCESecureAppUnInstall response = new SCESecureAppUnInstall();
		CSESecureAppUnInstall request = new CSESecureAppUnInstall();
		request.comInput = DeviceInfo.getInstance().commonInput;
		request.id = id;
		// The request is the tag, so onUninstall can read the id back and report it on success.
		this.sendRequest(9755, (JceStruct) request, (JceStruct) request, (JceStruct) response, 10000L);
	}

	/**
	 * Adds a listener for the next app list result without sending a request.
	 */
	public void addQueryCallback(AppUninstallCallBack callback) {
		if (AppManager.pendingCallbacks == null) {
			AppManager.pendingCallbacks = new ArrayList();
		}

		// Unlike fetchMyApps, this does not clear the list, so the listener joins any that are
		// already waiting.
		AppManager.pendingCallbacks.add(callback);
	}

	/**
	 * Sets the listener for operation messages without sending a request.
	 */
	public void addCallback(AppOperaMsgCallBack callback) {
		this.operaMsgCallBack = callback;
	}

	public void removeCallBack(AppUninstallCallBack callback) {
		// If no list has been created yet, nothing happens.
		if (AppManager.pendingCallbacks != null) {
			AppManager.pendingCallbacks.remove(((Object) callback));
		}

	}

	public void setPushConfig(AppInfo app, AppPushCallBack callback) {
		int pushConfig;
		AppManager.pushCallbacks.clear();
		AppManager.pushCallbacks.add(callback);
		SCESecureAppSetPushConfig response = new SCESecureAppSetPushConfig();
		CSESecureAppSetPushConfig request = new CSESecureAppSetPushConfig();
		request.comInput = DeviceInfo.getInstance().commonInput;
		request.appid = app.appId;
		// pushconfig is the inverse of pushClosed: a closed push sends 0 and an open push sends 1.
		if (app.pushClosed) {
			pushConfig = 0;
		} else {
			pushConfig = 1;
		}

		request.pushconfig = pushConfig;
		// The AppInfo itself is the tag, so onSetPushConfig stores this same object only after the
		// server accepts the change.
		this.sendRequest(9757, app, (JceStruct) request, (JceStruct) response, 10000L);
	}

	public List fetchMyApps(AppUninstallCallBack callback) {
		if (AppManager.pendingCallbacks == null) {
			AppManager.pendingCallbacks = new ArrayList();
		}

		AppManager.pendingCallbacks.clear();
		AppManager.pendingCallbacks.add(callback);
		SCESecureAppGetMyAll response = new SCESecureAppGetMyAll();
		CSESecureAppGetMyAll request = new CSESecureAppGetMyAll();
		request.comInput = DeviceInfo.getInstance().commonInput;
		this.sendRequest(9751, (JceStruct) request, (JceStruct) request, (JceStruct) response, 10000L);
		// The local copy is returned at once. The server's list arrives later through onFetched on
		// the registered listeners.
		return this.loadLocalApps();
	}

	public ArrayList loadLocalApps() {
		UserSession config = UserSession.getInstance();
		// Rows are scoped to the session's corp and user.
		return AppInfoDao.getAppList(config.corpId, config.userId);
	}

	public AppInfo findApp(String alias) {
		return AppInfoDao.getAppByAlias(alias);
	}

	public static String iconUrl(String icon) {
		StringBuffer buffer = new StringBuffer();
		// Builds baseUrl + "/" + icon + "/320", so an icon named abc gives a URL ending in
		// /abc/320.
		buffer = buffer.append(NoticeUrlUtil.baseUrl() + "/");
		buffer = buffer.append(icon);
		buffer = buffer.append("/320");
		return buffer.toString();
	}

	public void saveIcons() {
		if (!AppManager.iconsSaved) {
			// The flag is set before the writes, so a write that fails is not tried again in this
			// process.
			AppManager.iconsSaved = true;
			this.saveIcon(R.drawable.app_daily, AppManager.appIconNames[0]);
			this.saveIcon(R.drawable.app_contacts, AppManager.appIconNames[1]);
			this.saveIcon(R.drawable.app_notice, AppManager.appIconNames[2]);
			this.saveIcon(R.drawable.app_task, AppManager.appIconNames[3]);
		}

	}

	private void saveIcon(int drawable, String path) {
		Bitmap bitmap = BitmapFactory.decodeResource(ralmevel.model.session.AppInfo.application.getResources(), drawable);
		// Written as rootPath + MD5 of the name + ".png", as the app list names an icon's file.
		// Errors are printed and otherwise ignored.
		File file = new File(IdListUtil.rootPath() + Md5Utils.md5(path) + ".png");
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed even when compress or flush failed. A failed open leaves it
			// null, and then there is nothing to close.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	private void onUninstall(SharkResult result) {
		int commandId = result.serverType;
		JceStruct response = result.response;
		// Only results whose tag is an uninstall request are handled, and only when a listener is
		// waiting.
		if (!(result.callback.getTag() instanceof CSESecureAppUnInstall) || (AppManager.pendingCallbacks == null)
				|| (AppManager.pendingCallbacks.size() <= 0)) {
			return;
		}

		// Iterating over a copy lets a listener add or remove callbacks from inside its
		// notification without disturbing this loop.
		Iterator iterator = new ArrayList(AppManager.pendingCallbacks).iterator();
		while (iterator.hasNext()) {
			AppUninstallCallBack callback = (AppUninstallCallBack) iterator.next();
			// If the response is missing or of another type, no listener is called.
			if (response != null && response instanceof SCESecureAppUnInstall) {
				SCESecureAppUnInstall uninstall = (SCESecureAppUnInstall) response;
				RespondResult respondResult = RespondUtil.parseResult(result.retCode, (uninstall == null ? null : uninstall.retVal));
				CSESecureAppUnInstall request = (CSESecureAppUnInstall) result.callback.getTag();
				if (respondResult.success) {
					if (callback != null) {
						// The id reported comes from the request tag, not from the response. The
						// local row is not deleted here; updateAppState does that.
						callback.onUninstall(null, ((int) request.id));
					}
					continue;
				}

				ErrorInfo error = SharkErrorUtil.parseResponse(result);
				if (callback != null) {
					// On failure the id passed is Integer.MIN_VALUE.
					callback.onUninstall(error, Integer.MIN_VALUE);
				}
			}
		}

	}

	public void updateAppState(int corpId, int userId, int appid) {
		AppInfoDao.deleteApp(corpId, userId, appid);
	}

	private void onGetMyAll(SharkResult result) {
		ErrorInfo error;
		JceStruct response = result.response;
		// Only results tagged with a get-all request are handled.
		if (!(result.callback.getTag() instanceof CSESecureAppGetMyAll)) {
			return;
		}

		if ((AppManager.pendingCallbacks == null) || (AppManager.pendingCallbacks.size() <= 0)) {
			return;
		}

		// A copy is iterated, for the same reason as in onUninstall.
		Iterator iterator = new ArrayList(AppManager.pendingCallbacks).iterator();
		while (iterator.hasNext()) {
			Iterator appIterator;
			boolean found;
			AppUninstallCallBack callback = (AppUninstallCallBack) iterator.next();
			if ((response != null) && (response instanceof SCESecureAppGetMyAll)) {
				SCESecureAppGetMyAll all = (SCESecureAppGetMyAll) response;
				RespondResult respondResult = RespondUtil.parseResult(result.retCode, (all == null ? null : all.retVal));
				if (!respondResult.success) {
					error = SharkErrorUtil.parseResponse(result);
					if (callback == null) {
						continue;
					}

					callback.onFetched(error, null);
					continue;
				} else {
					// The cleanup and upserts below run once for each waiting listener, not once
					// per result.
					ArrayList vApps = all.vApps;
					ArrayList localApps = this.loadLocalApps();
					if (localApps != null) {
						// ids of local apps the server no longer returns
						ArrayList removedIds = new ArrayList();
						int i = 0;
						// With local ids 2001, 2000 and 3005 and server ids 2001 and 2000, only
						// 3005 lands in removedIds and is deleted.
						while (i < localApps.size()) {
							int appId = ((AppInfo) localApps.get(i)).appId;
							found = false;
							appIterator = vApps.iterator();
							while (appIterator.hasNext()) {
								if (appId == ((AppSimple) appIterator.next()).appid) {
									found = true;
									break;
								}
							}

							if (!found) {
								removedIds.add(Integer.valueOf(appId));
							}
							i++;
						}

						AppInfoDao.deleteApps(removedIds);
					}

					// The built-in icons are written before the rows, so their files exist by the
					// time the rows are stored.
					this.saveIcons();
					Iterator simpleIterator = vApps.iterator();
					while (simpleIterator.hasNext()) {
						AppSimple simple = (AppSimple) simpleIterator.next();
						// The path is the MD5 of the server's icon name under the root path, the
						// same naming saveIcon uses. A server icon name equal to one of
						// appIconNames therefore points at the file saveIcons wrote.
						String localPath = IdListUtil.rootPath() + Md5Utils.md5(simple.icon) + ".png";
						// pushlockflag 1 and pushflag 0 are each passed as true. The corp, user
						// and device ids come from the device's common input, not from the
						// session.
						AppInfoDao.upsertApp(DeviceInfo.getInstance().commonInput.corpId, DeviceInfo.getInstance().commonInput.userId, DeviceInfo.getInstance().commonInput.deviceId, (int) simple.appid,
								simple.appalias, simple.name, AppManager.iconUrl(simple.icon), simple.path, simple.ExpireFlag, 0, localPath, simple.welcome,
								simple.pushlockflag == 1, simple.pushflag == 0, simple.OperaType);
						Logger.infoWithTag("asyncIcon", "app:" + simple.name + ",icon:" + simple.icon + ",localPath:" + localPath);
					}

					if (callback == null) {
						continue;
					}

					// The listener gets the list re-read from the database rather than vApps, so
					// the deletions and upserts above are reflected.
					callback.onFetched(null, AppInfoDao.getAppList(DeviceInfo.getInstance().commonInput.corpId, DeviceInfo.getInstance().commonInput.userId));
					continue;
				}
			} else {
				// Unlike in onUninstall, a missing or wrongly typed response is reported to the
				// listener as an error.
				error = SharkErrorUtil.parseResponse(result);
				if (callback == null) {
					continue;
				}

				callback.onFetched(error, null);
				continue;
			}
		}

	}

	public void onSetPushConfig(SharkResult result) {
		int commandId = result.serverType;
		JceStruct response = result.response;
		// Filters by server command id rather than by tag: 9757 is the id setPushConfig sends
		// with, and 19757 is accepted as well.
		if (commandId != 9757 && commandId != 19757) {
			return;
		}

		if ((AppManager.pushCallbacks != null) && (AppManager.pushCallbacks.size() > 0)) {
			// The list is not cleared here; setPushConfig clears it on its next call.
			Iterator iterator = AppManager.pushCallbacks.iterator();
			while (iterator.hasNext()) {
				AppPushCallBack callback = (AppPushCallBack) iterator.next();
				// A missing or wrongly typed response calls neither callback method.
				if ((response != null) && (response instanceof SCESecureAppSetPushConfig)) {
					SCESecureAppSetPushConfig config = (SCESecureAppSetPushConfig) response;
					RespondResult respondResult = RespondUtil.parseResult(result.retCode, (config == null ? null : config.retVal));
					if (!respondResult.success) {
						callback.onPushFailed(SharkErrorUtil.parseResponse(result));
						continue;
					} else {
						// The tag is the AppInfo that was passed to setPushConfig, and it is saved
						// as it is.
						AppInfo app = (AppInfo) result.callback.getTag();
						AppInfoDao.saveApp(app);
						callback.onPushSet();
					}
				}
			}

			return;
		}

	}

	public void onGetOperaMsg(SharkResult result) {
		ErrorInfo error;
		// Only results tagged with an operation-message request are handled.
		if (!(result.callback.getTag() instanceof CSESecureAppGetOperaMsg)) {
			return;
		}

		SCESecureAppGetOperaMsg response = (SCESecureAppGetOperaMsg) result.response;
		// The response may be null here, and then a null retVal is passed.
		RespondResult respondResult = RespondUtil.parseResult(result.retCode, (response == null ? null : response.retVal));
		if (!respondResult.success) {
			error = SharkErrorUtil.parseResponse(result);
			if (this.operaMsgCallBack == null) {
				return;
			}

			this.operaMsgCallBack.onOperaMsgFailed(error);
		} else {
			ArrayList operaMsgs = response.vOperaMsgs;
			long appid = response.appid;
			if (this.operaMsgCallBack == null) {
				return;
			}

			this.operaMsgCallBack.onOperaMsgs(appid, ((List) operaMsgs));
		}

	}

	@Override
	public void onSharkResult(SharkResult result) {
		// Every result goes to all four handlers. Each one returns early unless the tag or command
		// id marks the result as its own.
		this.onGetMyAll(result);
		this.onUninstall(result);
		this.onSetPushConfig(result);
		this.onGetOperaMsg(result);
	}

}
