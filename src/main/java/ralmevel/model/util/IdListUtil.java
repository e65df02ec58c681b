package ralmevel.model.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import ralmevel.controller.app.App;
import ralmevel.controller.function.notice.ContactShortcuts;
import ralmevel.model.data.AttendRecord;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.database.WifiAttendManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.PageAnim;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Small helpers shared by the app: comma-separated id lists as stored in the databases, the local
 * storage folders, the action a home-list row runs, sharing, and the update install.
 */
public class IdListUtil {

	/** App ids of the built-in apps whose rows open a native page. */
	static final int APP_CONTACTS = 2000;
	static final int APP_DAILY = 2001;
	static final int APP_FILES = 2002;
	public static final int APP_NOTICE = 2008;
	static final int APP_TASK = 2010;

	private IdListUtil() {
	}

	// ---- id lists: "1,2,3" <-> [1, 2, 3] ----

	/** Joins the ids with commas; a null or empty list gives "". */
	public static String join(Collection ids) {
		StringBuilder sb = new StringBuilder();
		if (ids != null) {
			for (Iterator it = ids.iterator(); it.hasNext();) {
				Object id = it.next();
				if (id == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(id);
			}
		}
		return sb.toString();
	}

	public static String joinIds(Collection ids) {
		return join(ids);
	}

	public static String toIdString(Collection ids) {
		return join(ids);
	}

	/** Reads a comma-separated id text back; null or empty text gives an empty list, bad parts are skipped. */
	public static ArrayList<Long> parseIds(String text) {
		ArrayList<Long> ids = new ArrayList<Long>();
		if (TextUtils.isEmpty(text)) {
			return ids;
		}
		for (String part : text.split(",")) {
			part = part.trim();
			if (part.length() == 0) {
				continue;
			}
			try {
				ids.add(Long.valueOf(part));
			} catch (NumberFormatException e) {
				Logger.warn("IdListUtil", "bad id: " + part);
			}
		}
		return ids;
	}

	/** Reads a comma-separated list of numbers; null or empty text gives an empty list. */
	public static ArrayList<Double> convert(String text) {
		ArrayList<Double> values = new ArrayList<Double>();
		if (TextUtils.isEmpty(text)) {
			return values;
		}
		for (String part : text.split(",")) {
			part = part.trim();
			if (part.length() > 0) {
				try {
					values.add(Double.valueOf(part));
				} catch (NumberFormatException e) {
					Logger.warn("IdListUtil", "bad number: " + part);
				}
			}
		}
		return values;
	}

	public static String convert(ArrayList<Double> values) {
		return join(values);
	}

	// ---- local storage ----

	/** The storage root the app keeps its files under (the external storage folder). */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String rootPath() {
		return mkdirs(getRootPath() + "/.ralmevel/");
	}

	public static String getRootDir() {
		return getRootPath();
	}

	public static String getStorageDir() {
		return getRootPath();
	}

	/** Folder of the portraits, where UIDImageView looks for them, with a trailing separator; created when missing. */
	public static String getImageDir() {
		return mkdirs(getRootPath() + "/.ralmevel/");
	}

	public static String getImageCacheDir() {
		return mkdirs(getRootPath() + "/.ralmevel/cache/");
	}

	/** Folder of app icons, with a trailing separator; created when missing. */
	public static String getIconDir() {
		return mkdirs(getRootPath() + "/.ralmevel/icon/");
	}

	/** Where the icon of a home-list row is kept: one file per app id. */
	public static String getIconPath(int id, String title, String path, String extra) {
		return getIconDir() + id + ".png";
	}

	private static String mkdirs(String dir) {
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
		return dir;
	}

	/**
	 * Deletes the cached pictures, portraits and icons; they are fetched again when shown. The
	 * portraits' folder also holds the shared and update downloads, which stay.
	 */
	public static void clearCache() {
		deleteChildren(new File(getImageCacheDir()));
		File[] portraits = new File(getImageDir()).listFiles();
		for (int i = 0; portraits != null && i < portraits.length; i++) {
			if (portraits[i].getName().endsWith(".png")) {
				portraits[i].delete();
			}
		}
		deleteChildren(new File(getIconDir()));
	}

	private static void deleteChildren(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteChildren(f);
			}
			f.delete();
		}
	}

	// ---- toasts and device ----

	public static void showToast(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void toast(Context context, int resId, int duration) {
		showToast(context, resId, duration);
	}

	/** The device as sent to the server: maker, model and system version. */
	public static String getDevDesc() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	public static String getDeviceDesc() {
		return getDevDesc();
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// ---- opening pages ----

	/** Opens cls full screen with arg, as BaseFragment.openPage does, with the given animation. */
	public static void startFragment(Object arg, Class cls, int offset, PageAnim anim) {
		FrameSpec frame = new FrameSpec(FrameType.Fullscreen, offset, false, null);
		frame.add(new HidePageOption(new ClassPage(cls), arg, FragmentId.Fullscreen, anim));
		AppInfo.getMainActivity().act(frame);
	}

	public static void openFragment(Object arg, Class cls, int offset, PageAnim anim) {
		startFragment(arg, cls, offset, anim);
	}

	/**
	 * The action of an app's home-list row: the built-in apps open their native page, the others
	 * their web page (path) in the app launcher, titled with the app's name.
	 */
	public static Runnable createAppIntent(final int id, final String title, final String path, final String extra) {
		PageAnim anim = new PageAnim(AnimType.Forward);
		switch (id) {
		case APP_CONTACTS:
			return ContactShortcuts.openContactTask;
		case APP_DAILY:
			return new DailyNavigationTask(anim);
		case APP_FILES:
			return new FolderListNavigationTask(0, anim);
		case APP_NOTICE:
			return new CorpNoticeNavigationTask(0, anim);
		case APP_TASK:
			return new ProjectNavigationTask(0, anim);
		default:
			break;
		}
		if (TextUtils.isEmpty(path)) {
			// An app without a page of its own is shown among my apps.
			return new AppManagementNavigationTask(anim);
		}
		return new Runnable() {
			@Override
			public void run() {
				LaunchParams params = new LaunchParams();
				params.url = buildAppUrl(id, title, path, extra);
				params.title = title;
				startFragment(params, FragmentAppLauncher.class, 1, new PageAnim(AnimType.Forward));
			}
		};
	}

	/** The action of a pushed message: as createAppIntent, with the push's customer data for the page. */
	public static Runnable buildRunnable(int id, String title, String url, String customer) {
		return createAppIntent(id, title, url, customer);
	}

	public static Runnable createJumpRunnable(int id, String title, String url, String extra) {
		return createAppIntent(id, title, url, extra);
	}

	/** The web page of an app: its path, with the app id and any extra query text added. */
	public static String buildAppUrl(int id, String name, String path, String extra) {
		if (path == null) {
			path = "";
		}
		StringBuilder url = new StringBuilder(path);
		url.append(path.indexOf('?') < 0 ? '?' : '&').append("appid=").append(id);
		if (!TextUtils.isEmpty(extra)) {
			url.append('&').append(Uri.encode(extra, "=&"));
		}
		return url.toString();
	}

	// ---- sharing ----

	/** Shares a web link to a WeChat chat (timeline false) or to Moments (true); toasts when WeChat is absent. */
	public static void shareToWeChat(String title, String description, String url, boolean timeline, Bitmap thumb) {
		if (!App.isWeixinInstall()) {
			Toast.makeText(AppInfo.application, "您未安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
		msg.title = title;
		msg.description = description;
		if (thumb != null) {
			msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		App.weixin.sendReq(req);
	}

	public static void shareToWeixin(String title, String description, String url, boolean timeline, Bitmap thumb) {
		shareToWeChat(title, description, url, timeline, thumb);
	}

	public static void sendNotification(String title, String description, String url, boolean timeline, Bitmap thumb) {
		shareToWeChat(title, description, url, timeline, thumb);
	}

	/** Shares a link as text through QQ; toasts when QQ is absent. */
	public static void shareToQQ(String title, String summary, String url, String imageUrl, String appName) {
		Context context = AppInfo.application;
		if (!isAppInstalled(context, "com.tencent.mobileqq")) {
			Toast.makeText(context, "您未安装QQ", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage("com.tencent.mobileqq");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, summary + " " + url);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Opens the SMS editor with the text filled in. */
	public static void shareBySms(String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			AppInfo.application.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(AppInfo.application, "没有可发送短信的应用", Toast.LENGTH_SHORT).show();
		}
	}

	// ---- files ----

	/** Hands the downloaded update package to the system installer. */
	public static void installApk(Context context, File apk) {
		if (!apk.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Opens a downloaded file with the app that handles its type. */
	public static void openFile(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String type = null;
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			AppInfo.application.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(AppInfo.application, "没有可打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	/** Today's check-in and check-out of the current user, from the local attendance records. */
	public static AttendRecord loadRecord(Context context) {
		long attendId = ralmevel.model.data.DateUtil.getCurrentDayIndex();
		UserSession session = UserSession.getInstance();
		WifiAttendManager store = WifiAttendManager.getInstance(context);
		return new AttendRecord(attendId, store.getCheckInRecord(attendId, session.userId, session.corpId),
				store.getCheckOutRecord(attendId, session.userId, session.corpId));
	}
}
