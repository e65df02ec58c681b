/*
 * Builds the Wi-Fi attendance rows for the home list and puts them into ItemCache. createNotice
 * takes literal strings and createNoticeFromResources takes string resource ids; both make a row
 * that opens the attendance time-line page with the given arguments. onResult, a result callback,
 * turns only the first check-in record of a list into a row. PushManager also uses
 * createNoticeFromResources and sendNotice to place a default row without a time.
 */
package ralmevel.controller.function.notice;

import com.tencent.ralmevel.R;

import ralmevel.model.data.CheckInRecord;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.FragmentIndex;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendTimeLine;

import java.util.Iterator;
import java.util.List;

/**
 * Wi-Fi考勤的公告管理器，根据最新的考勤记录生成公告。
 */
public class WifiAttendNoticeManager implements ResultCallback {

	private static WifiAttendNoticeManager instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static WifiAttendNoticeManager getInstance() {
		if (instance == null) {
			instance = new WifiAttendNoticeManager();
		}
		return instance;
	}

	/**
	 * 创建Wi-Fi考勤公告。启动Wi-Fi考勤界面 FragmentAppWifiAttendTimeLine。公告实例为项目中已经定义了的MessageItem
	 * 
	 * @param args
	 *            传给考勤界面的参数
	 * @param title
	 *            标题
	 * @param summary
	 *            文本内容
	 * @param time
	 *            时间
	 * @return 返回公告实例
	 */
	public AppInfoBean createNotice(Object args, String title, String summary,
			long time) {
		AppInfoBean item = new AppInfoBean();
		// Icons are fixed, so callers supply only the text, time and page arguments.
		item.image = R.drawable.wifiattendance_notice;
		item.disabledIcon = R.drawable.wifiattendance_notice_disable;
		item.title = title;
		item.summary = summary;
		item.unixTime = time;
		item.intent = FragmentIndex.newNavigationRunnable(R.string.wifi_attendance_app_name,
				FragmentAppWifiAttendTimeLine.class, args);
		return item;
	}

	/**
	 * 创建Wi-Fi考勤公告。启动Wi-Fi考勤界面 FragmentAppWifiAttendTimeLine
	 * 
	 * @param args
	 *            传给考勤界面的参数
	 * @param title
	 *            标题的字符串资源id
	 * @param summary
	 *            文本内容的字符串资源id
	 * @param time
	 *            时间，为0时不设置
	 * @return 返回公告实例
	 */
	public AppInfoBean createNoticeFromResources(Object args, int title,
			int summary, long time) {
		AppInfoBean item = new AppInfoBean();
		item.image = R.drawable.wifiattendance_notice;
		item.disabledIcon = R.drawable.wifiattendance_notice_disable;
		item.title = AppInfo.application.getString(title);
		item.summary = AppInfo.application.getString(summary);

		// 0 means no time, so unixTime is left null; any other value is taken as ms and boxed as
		// is.
		if (time == 0)
			item.unixTime = null;
		else
			item.unixTime = time;

		item.intent = FragmentIndex.newNavigationRunnable(R.string.wifi_attendance_app_name,
				FragmentAppWifiAttendTimeLine.class, args);
		return item;
	}

	/**
	 * 将创建好的MessageItem公告对象放入ItemCache。
	 * 
	 * @param item
	 *            MessageItem实例
	 */
	public void sendNotice(AppInfoBean item) {
		// No navigation refresh happens here; PushManager calls notifyNavigation itself after its
		// batch of puts.
		ItemCache.getInstance().put(item);
	}

	/**
	 * 收到考勤记录后回调，根据第一条记录生成公告。
	 * 
	 * @param content
	 *            考勤记录
	 */
	@Override
	public void onResult(Object content) {
		List<CheckInRecord> list = null;
		// Anything that is not a List is ignored, and an empty list also produces no row.
		if (content != null && content instanceof List) {
			list = (List<CheckInRecord>) content;
			if (list != null && list.size() > 0) {
				CheckInRecord data = null;
				Iterator<CheckInRecord> ite = list.iterator();
				while (ite.hasNext()) {
					data = ite.next();
					// The loop breaks after its first pass, so only the first record counts. The
					// check-out text needs both more than one record and minutes equal to 1; a
					// single record with minutes 1 still gets the check-in text.
					if (list.size() > 1 && data.minutes == 1) {
						ItemCache.getInstance()
								.put(
										createNoticeFromResources(null,
												R.string.wifi_attendance_app_name,
												R.string.app_wifiattend_tipshomecheckoutcompleted,
												data.time * 1000L));
					} else {
						ItemCache.getInstance()
								.put(
										createNoticeFromResources(null,
												R.string.wifi_attendance_app_name,
												R.string.app_wifiattend_tipspushcheckincompleted,
												data.time * 1000L));
					}
					break;
				}
			}
		}
	}
}
