/*
 * Reacts to push library callbacks for received, shown and clicked notices. The custom content of
 * each notice is a JSON object whose every key and string value PushParser turns, in two steps,
 * into a CommonPush carrying an app alias and a customer string. The alias is matched to a stored
 * app through AppInfoDao. A shown notice then creates or updates the app's item in ItemCache and
 * notifies navigation, while a clicked notice posts the runnable IdListUtil builds for that app. A
 * failed unregister is reported with a toast; tag, register and shark results are ignored.
 */
package ralmevel.controller.function.messagereceiver;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.qq.taf.jce.JceStruct;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.xgpush.MESecure.CommonPush;

import ralmevel.model.data.AppInfo;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.PushParser;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送的广播接收器
 */
public class PushMessageReceiver extends XGPushBaseReceiver implements SharkCallbackable {

	/**
	 * Created on the first click that finds a matching app, bound to the thread running that
	 * callback, then reused.
	 */
	private Handler handler;

	/**
	 * 收到消息的回调
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            收到的消息
	 */
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();

		String customContent = message.getCustomContent();
		String str = message.getTitle();
		str = message.getContent();
		// Null or empty custom content skips parsing; any exception while parsing is printed and
		// the callback returns.
		if ((customContent != null) && (customContent.length() != 0)) {
			try {
				JSONObject obj = new JSONObject(customContent);
				Iterator it = obj.keys();
				while (it.hasNext()) {
					String idx = (String) it.next();
					String jsonText = obj.getString(idx);
					JceStruct jce = PushParser.parse(idx, jsonText);
					if (jce != null) {
						CommonPush common = PushParser.parse(jce);
						String appalias = common.appalias;
						String customer = common.customer;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 通知点击的回调
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            被点击的通知
	 */
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		// Only a click acts on the notice. A deletion and every other type do nothing.
		if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {

		} else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
			String customContent = message.getCustomContent();
			String str = message.getTitle();
			str = message.getContent();
			if ((customContent != null) && (customContent.length() != 0)) {
				try {
					JSONObject obj = new JSONObject(customContent);
					// 获取自定义key-value
					Iterator it = obj.keys();
					while (it.hasNext()) {
						String idx = (String) it.next();
						String jsonText = obj.getString(idx);
						// Each key with its JSON text is parsed into a structure and then into a
						// CommonPush; entries giving null are skipped.
						CommonPush common = PushParser.parse(PushParser.parse(idx, jsonText));
						if (common != null) {
							String appalias = common.appalias;
							String customer = common.customer;
							// An alias with no stored app is ignored, so no runnable is posted for
							// it.
							AppInfo notice = AppInfoDao.getAppByAlias(appalias);
							if (notice != null) {
								Runnable runnable = IdListUtil.buildRunnable(notice.appId, notice.name, notice.path, customer);
								if (handler == null) {
									handler = new Handler();
								}
								// The runnable is posted to the handler rather than run inside
								// this callback.
								handler.post(runnable);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 通知展示的回调
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            展示的通知
	 */
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
		// Stored on an updated item as its system notice id.
		long xgMessageId = message.getMsgId();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		String str = message.getTitle();
		// The content replaces the title in str and becomes the item's summary.
		str = message.getContent();
		if ((customContent != null) && (customContent.length() != 0)) {
			try {
				JSONObject obj = new JSONObject(customContent);
				Iterator it = obj.keys();
				while (it.hasNext()) {
					String idx = (String) it.next();
					String jsonText = obj.getString(idx);
					CommonPush push = PushParser.parse(PushParser.parse(idx, jsonText));
					if (push != null) {
						String appalias = push.appalias;
						String customer = push.customer;
						// Both lookups use the alias; the cached item decides between creating and
						// updating, and the stored app supplies the name.
						AppInfoBean msgItem = ItemCache.getInstance().getByName(appalias);
						AppInfo notice = AppInfoDao.getAppByAlias(appalias);
						if (notice == null) {
							continue;
						}
						// A new item starts with count 1; an existing one with count 2 becomes 3,
						// is marked unread, shown and not hidden, and gets a fresh timestamp and
						// runnable.
						if (msgItem == null) {
							msgItem = buildNotification(notice.name, str, notice, customer);
							ItemCache.getInstance().put(msgItem);
						} else {
							msgItem.title = notice.name;
							msgItem.summary = str;
							msgItem.count++;
							msgItem.unixTime = new Date().getTime();
							msgItem.show = true;
							msgItem.hide = false;
							msgItem.pushContext = customer;
							msgItem.intent = IdListUtil.buildRunnable(msgItem.id, msgItem.title, msgItem.path, customer);
							msgItem.sysNoticeId = xgMessageId;
							msgItem.read = false;
							ItemCache.getInstance().put(msgItem);
						}
						// Navigation is notified once per matched entry, not once per notice.
						ItemCache.getInstance().notifyNavigation();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注销的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 */
	public void onUnregisterResult(Context context, int errorCode) {
		// Only a nonzero code counts as failure and shows a short toast.
		if (errorCode == 0) { // 成功

		} else { // 失败
			Toast.makeText(context, "注销信鸽失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 设置标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tagName
	 *            设置的标签。
	 */
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	/**
	 * 删除标签的回调
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tagName
	 *            删除的标签。
	 */
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

	}

	/**
	 * Fills a first item for an app: id, alias, local icon path and path come from the stored app,
	 * the timestamp is now, count starts at 1 and the item is shown.
	 */
	public AppInfoBean buildNotification(String title, String content, AppInfo notice, String customer) {
		AppInfoBean msgItem = new AppInfoBean();
		msgItem.id = notice.appId;
		msgItem.alias = notice.appAlias;
		msgItem.image = notice.iconLocalPath;
				msgItem.title = title;
		msgItem.summary = content;
		msgItem.unixTime = new Date().getTime();
		msgItem.path = notice.path;
		msgItem.pushContext = customer;
		msgItem.intent = IdListUtil.buildRunnable(notice.appId, notice.name, notice.path, customer);
		msgItem.count = 1;
		msgItem.show = true;
		return msgItem;
	}

	@Override
	public void onSharkResult(SharkResult result) {
	}

}
