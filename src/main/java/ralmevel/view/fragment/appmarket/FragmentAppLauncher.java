/*
 * Hosts a web app page under a top bar and answers the page's native requests. It loads the launch
 * URLs, sets the title and right-hand action, and returns user info, contacts, avatars, picker
 * results and uploads to the page by calling named JS functions through the web view. The url
 * field holds the page's back handler: the top bar back button and createFrame call it while it is
 * non-empty, and otherwise leave the page. showUploadChooser stores the requested count and JS
 * callback, which the camera path in onActivityResult and the album path in FilePickCallback later
 * use when uploading.
 */
package ralmevel.view.fragment.appmarket;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.AppInfoDao;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Md5Utils;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;
import ralmevel.view.fragment.photopicker.FragmentAlbum;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.DocNoticeListener;
import ralmevel.view.view.EsWebView;
import ralmevel.view.view.IdSelectListener;
import ralmevel.view.view.NativeActionListener;
import ralmevel.view.view.PageStartListener;
import ralmevel.view.view.PictureChooserListener;
import ralmevel.view.view.TaskNoticeListener;
import ralmevel.view.view.CalendarTimeDialog;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAppLauncher extends BaseFragment implements NativeActionListener, PictureChooserListener,
		PageStartListener {
	/**
	 * One fixed file serves as both the camera capture target and the thumbnail fallback, so each
	 * capture overwrites the previous one.
	 */
	private static final String uploadTmpPath = IdListUtil.getStorageDir() + File.separator + "uploadtmp.png";
	private RalmeVelTopbar topbar;
	private RelativeLayout rootView3;
	private LaunchParams launchParams;

	/**
	 * Any data that is not LaunchParams is ignored and leaves launchParams unchanged.
	 */
	@Override
	public void onDataReceived(Object data) {
		if (data != null && data instanceof LaunchParams) {
			this.launchParams = (LaunchParams) data;
		}
	}

	private void setTopbarTitle(String tabName) {
		topbar.setTitle(tabName);
	}

	private void initTopbar() {
		topbar.setTitle(launchParams.title);
		topbar.setBackListener(new TopbarBackListener(this));
	}

	/**
	 * actionType must not be null. Type icon looks actionJson up in iconMap and shows that icon;
	 * an unknown key shows none. Type name shows actionJson as text, or clears the text when it is
	 * empty. Both call jsMethod on click, and any other type leaves the bar as it was.
	 */
	private void setTopbarAction(String actionType, String actionJson, String jsMethod) {
		if (actionType.equals("icon")) {
			this.topbar.setRightText(-1, null);
			TopbarIcon icon = (TopbarIcon) RalmeVelTopbar.iconMap.get(actionJson);
			if (icon != null) {
				this.topbar.setRightIcon(icon, new LoadUrlClickListener(this, jsMethod));
			}
		} else if (actionType.equals("name")) {
			if (TextUtils.isEmpty(actionJson)) {
				this.topbar.setRightText(-1, null);
			} else {
				this.topbar.setRightIcon(TopbarIcon.NONE, null);
				this.topbar.setRightText(actionJson, new OpenAppClickListener(this, jsMethod));
			}
		}
	}

	/**
	 * Read by the listener and runnable classes in this package, which call JS on it or destroy
	 * it.
	 */
	EsWebView webView;
	/**
	 * Filled by saveAppList and returned from createFrame when the tab is myapp.
	 */
	private List installedApps;
	/**
	 * JS function the page registered for back. Empty or null means back leaves the fragment.
	 */
	String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		AppInfo.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The view is built once and kept. On later calls it is detached from its old parent so
		// the framework can attach it again, and the web view keeps its page.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_h5app_launcher, null, false);
			this.topbar = ((RalmeVelTopbar) this.rootView.findViewById(R.id.topbar));
			initTopbar();
			this.webView = new EsWebView(AppInfo.mainActivity);
			this.rootView3 = ((RelativeLayout) this.rootView.findViewById(R.id.root_view));
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			rp.addRule(RelativeLayout.BELOW, R.id.topbar);
			this.webView.setNativeActionListener(this);
			this.webView.onPullStateChanged(false);
			// Added at child index 1 and laid out below the top bar, so it fills the rest of the
			// root layout.
			this.rootView3.addView(this.webView, 1, rp);
			this.webView.setPageStartListener(this);
			// Without launch parameters, only a blank page loads and no listeners or picture
			// chooser are attached.
			if (this.launchParams == null) {
				this.webView.loadUrl("about:blank");
				return this.rootView;
			}
			// the opener's callbacks hear what the page saved (folders, projects and tasks, a notice's readers)
			if (this.launchParams.callback instanceof DocNoticeListener)
				this.webView.setDocNoticeListener((DocNoticeListener) this.launchParams.callback);
			if (this.launchParams.callback instanceof TaskNoticeListener)
				this.webView.setTaskNoticeListener((TaskNoticeListener) this.launchParams.callback);
			if (this.launchParams.listener instanceof IdSelectListener)
				this.webView.setReadStatusListener((IdSelectListener) this.launchParams.listener);
			// Each URL that is set is passed to loadUrl in this order: url, fallbackUrl, localUrl,
			// remoteUrl.
			if (!TextUtils.isEmpty(this.launchParams.url)) {
				this.webView.loadUrl(this.launchParams.url);
			}
			if (this.launchParams.fallbackUrl != null) {
				this.webView.loadUrl(this.launchParams.fallbackUrl);
			}
			if (this.launchParams.localUrl != null) {
				this.webView.loadUrl(this.launchParams.localUrl);
			}
			if (this.launchParams.remoteUrl != null) {
				this.webView.loadUrl(this.launchParams.remoteUrl);
			}
			this.webView.setPictureListener(this);
		} else {
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(this.rootView);
			}
		}
		return this.rootView;
	}

	@Override
	public FragmentArgs createFrame() {
		// Back handling: switches the soft input mode back to pan, then decides whether the frame
		// may close.
		AppInfo.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// With no back handler the page closes. The fallback and local URLs are cleared, and the
		// web view is destroyed 300 ms later on the main handler. For the myapp tab, the installed
		// app list is returned under the key InstalledApp.
		if (TextUtils.isEmpty(this.url)) {
			List appsToReturn = null;
			if ((this.launchParams != null) && (this.launchParams.tabName != null)
					&& (this.launchParams.tabName.equals("myapp"))) {
				appsToReturn = this.installedApps;
			}
			try {
				this.launchParams.fallbackUrl = null;
				this.launchParams.localUrl = null;
				this.mainHandler.postDelayed(new ReloadWebRunnable(this), 300L);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (appsToReturn != null) {
				return new FragmentArgs(true, "InstalledApp", appsToReturn);
			}

			return new FragmentArgs(true, null, null);
		}

		// The page registered a back handler: let the web app handle it
		this.webView.callJs(this.url, null);
		// Returns false where the no-handler path returns true, which leaves back to the page's
		// JS.
		return new FragmentArgs(false, null, null);
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStart() {
	}

	@Override
	public void onProgressChanged(int newProgress) {
	}

	@Override
	public void onPageFinished() {
	}

	@Override
	public void onError(int errorCode, String description) {
	}

	/**
	 * Title is kept when empty. A null, blank or whitespace-only url becomes empty, which removes
	 * the back handler. The right action is then reset from the given values.
	 */
	@Override
	public void openApp(String title, String url, String rightActionType, String rightActionValue, String rightCallback) {
		if (!TextUtils.isEmpty(title))
			setTopbarTitle(title);
		if ((url == null) || (url.trim().equals("")))
			this.url = "";
		else {
			this.url = url;
		}
		setTopbarAction(rightActionType, rightActionValue, rightCallback);
	}

	/**
	 * Only a close without reload tears down: the web view is removed and destroyed, url is
	 * cleared so back no longer calls JS, and the activity goes back. With isNeedReload true
	 * nothing happens here.
	 */
	@Override
	public void onWebViewClosed(boolean isNeedReload) {
		if (!isNeedReload) {
			if (this.webView != null) {
				this.rootView3.removeView(this.webView);
				this.webView.destroyWebView();
			}
			this.url = null;
			AppInfo.mainActivity.back();
		}
	}

	@Override
	public void saveAppList(JSONArray array) {
		try {
			for (int index = 0; index < array.length(); index++) {
				AppInfoBean appInfo = new AppInfoBean();
				JSONObject item = array.getJSONObject(index);
				String name = item.getString("name");
				String id = item.getString("id");
				String alias = item.getString("alias");
				String icon = item.getString("icon");
				String path = item.getString("path");
				String expired = item.getString("expired");
				String message = item.getString("message");
				String date = item.getString("installDate");
				// The icon file name is the MD5 of the icon string plus .png under the icon
				// directory, so one icon string always maps to one file.
				String fullIconPath = IdListUtil.getIconDir() + Md5Utils.md5(icon) + ".png";

				appInfo.iconPath = fullIconPath;
				appInfo.title = name;
				appInfo.message = message;
				// Install time is the current clock. The installDate string only goes to
				// MarketApp.
				appInfo.installTime = Calendar.getInstance().getTimeInMillis();
				appInfo.id = Integer.valueOf(id);
				
				appInfo.launchUrl = IdListUtil.buildAppUrl(Integer.valueOf(id).intValue(), name, path, "");

				appInfo.alias = alias;
				appInfo.path = path;
				ItemCache.getInstance().put(appInfo);

				if (this.installedApps == null) {
					this.installedApps = new ArrayList();
				}

				MarketApp appInfoItem = new MarketApp();
				appInfoItem.name = name;
				appInfoItem.id = id;
				appInfoItem.alias = alias;
				appInfoItem.icon = icon;
				appInfoItem.path = path;
				appInfoItem.expired = expired;
				appInfoItem.message = message;
				appInfoItem.installDate = date;

				AppInfoDao.insertApp(UserSession.getInstance().corpId,
						UserSession.getInstance().userId,
						DeviceInfo.getInstance().commonInput.deviceId,
						Integer.valueOf(id).intValue(),
						alias,
						name,
						icon,
						path,
						0,
						1, 
						fullIconPath, message, false, true,
						2);

				this.installedApps.add(appInfoItem);
				// Navigation is notified once per item, right after that item is added.
				ItemCache.getInstance().notifyNavigation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void postOnUi(String callback, String data) {
		Runnable jsInstaller = new LaunchAppRunnable(callback, data);
		this.mainHandler.post(jsInstaller);
	}

	@Override
	public void showPickerList(JSONArray data, String callback) {
		if (data != null) {
			List options = new ArrayList();
			for (int index = 0; index < data.length(); index++)
				try {
					JSONObject item = data.getJSONObject(index);
					String key = item.getString("key");
					String itemValue = item.getString("value");
					options.add(new KeyValueItem(this, callback, key, itemValue));
				} catch (Exception e) {
					e.printStackTrace();
				}
			showItemDialogWithCancel(options, true, new MenuResultCallback(this));
		}
	}

	@Override
	public void showFilterList(JSONArray appList, String callback, String selectedKey) {
		if (appList != null) {
			List options = new ArrayList();
			for (int index = 0; index < appList.length(); index++)
				try {
					JSONObject item = appList.getJSONObject(index);
					String key = item.getString("key");
					String itemValue = item.getString("value");
					options.add(new AppMarketItem(this, callback, key, itemValue, FileUtils.isSameNonEmpty(key, selectedKey)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			showOptionDialog(options, new EmployeeTable(this, options));
		}
	}

	@Override
	public void sendUserInfo(String callback) {
		UserSession config = UserSession.getInstance();
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		String json = "";
		try {
			JsonWriter writer = new JsonWriter(new OutputStreamWriter(bao, "UTF-8"));
			writer.setIndent("  ");
			writer.beginObject();
			writer.name("userId").value(String.valueOf(config.userId));
			writer.name("userName").value(config.userName);
			writer.name("token").value(config.token);
			writer.name("corpId").value(config.corpId + "");
			writer.name("role").value(config.mode + "");
			writer.name("deviceId").value(DeviceInfo.getInstance().commonInput.deviceId);
			writer.name("channelId").value(DeviceInfo.getInstance().commonInput.chnlId);
			writer.endObject();
			writer.close();
			byte[] buffer = bao.toByteArray();
			json = new String(buffer);
		} catch (IOException e) {
			Logger.debugWithTag(FragmentAppLauncher.class.getSimpleName(), e.getMessage());
		}

		if (!TextUtils.isEmpty(json))
			this.webView.callJs(callback, json);
	}

	@Override
	public void clearUrl(String callback) {
		this.url = "";
	}

	@Override
	public void sendCachedData(String callback) {
		String json = ContactLocalDb.exportEmployeesJson(UserSession.getInstance().corpId);
		if (!TextUtils.isEmpty(json))
			this.webView.callJs(callback, json);
	}

	@Override
	public void sendAppIcon(int uid, String callback) {
		StaffNode node = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, uid);
		if (node != null) {
			String avatar = "";
			JSONObject json = new JSONObject();
			if (node != null)
				avatar = node.avatar;
			String base64Str = "";
			try {
				if (!TextUtils.isEmpty(avatar)) {
					// The avatar file sits in .ralmevel under the storage dir, named by the avatar
					// value plus .png.
					File f = new File(IdListUtil.getStorageDir() + "/.ralmevel/" + avatar + ".png");
					FileInputStream fis = new FileInputStream(f);
					try {
						// Reads the file in one call sized by available(), then Base64-encodes it
						// with Base64.DEFAULT, which inserts line breaks.
						byte[] buffer = new byte[fis.available()];
						fis.read(buffer, 0, buffer.length);
						base64Str = Base64.encodeToString(buffer, Base64.DEFAULT);
					} finally {
						fis.close();
					}
				} else {
					// No avatar stored: fall back to the default contact image
					Bitmap bmp = BitmapFactory.decodeResource(AppInfo.mainActivity.getResources(),
							R.drawable.contact);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 1 does not change the output.
					bmp.compress(Bitmap.CompressFormat.PNG, 1, baos);
					byte[] appIcon = baos.toByteArray();
					base64Str = Base64.encodeToString(appIcon, Base64.DEFAULT);
					baos.close();
				}
				json.put("base64", base64Str);
				base64Str = json.toString(2);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// On a failure, base64Str keeps what it reached and is still sent. That is an empty
			// string if the read failed, or the bare Base64 if only the JSON step failed.
			this.webView.callJs(callback, base64Str);
		}
	}

	@Override
	public void showDateTimePicker(String pickerMode, long timestamp, long minTime, long maxTime,
			int interval, String callback) {
		// 0: date, 1: date and time, 2: time only
		int format = 0;
		if (pickerMode.equals("time")) {
			format = 2;
		}
		if (pickerMode.equals("datetime")) {
			format = 1;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp * 1000L);

		CalendarTimeDialog.show(AppInfo.mainActivity, format, cal, new TimePickerCallback(this, callback));
	}

	/**
	 * Turns entries like {"uid":5} into DailyMember objects with userId set. The first entry
	 * without an integer uid stops parsing and keeps the members before it. A null array gives an
	 * empty list.
	 */
	private List parseMemberList(JSONArray data) {
		List members = new ArrayList();

		if (data != null) {
			for (int index = 0; index < data.length(); index++) {
				try {
					int uid = data.getJSONObject(index).getInt("uid");

					DailyMember mem = new DailyMember();
					mem.userId = uid;
					members.add(mem);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

			}
		}

		return members;
	}

	/**
	 * Turns entries like {"oid":7} into DeptInfo objects. The first bad entry stops parsing and
	 * keeps the orgs before it. A null array gives an empty list.
	 */
	private List parseOrgList(JSONArray data) {
		List orgs = new ArrayList();

		if (data != null) {
			for (int index = 0; index < data.length(); index++) {
				try {
					int oid = data.getJSONObject(index).getInt("oid");

					orgs.add(new DeptInfo(oid));
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

			}
		}

		return orgs;
	}

	/**
	 * Builds {"code":"confirm","emps":[{"uid":..}],"orgs":[{"oid":..}]}. Null or empty lists give
	 * empty arrays, and a write error returns an empty string.
	 */
	String buildPickResultJson(List members, List orgs) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		String json = "";
		try {
			JsonWriter writer = new JsonWriter(new OutputStreamWriter(bao, "UTF-8"));
			writer.setIndent("  ");

			writer.beginObject();

			writer.name("code").value(String.valueOf("confirm"));

			writer.name("emps");
			writer.beginArray();
			if (!ListUtil.isEmpty(members)) {
				for (DailyMember mem : (List<DailyMember>) members) {
					writer.beginObject();
					writer.name("uid").value(mem.userId);
					writer.endObject();
				}
			}
			writer.endArray();

			writer.name("orgs");
			writer.beginArray();
			if (!ListUtil.isEmpty(orgs)) {
				for (DeptInfo org : (List<DeptInfo>) orgs) {
					writer.beginObject();
					writer.name("oid").value(org.orgId);
					writer.endObject();
				}
			}
			writer.endArray();

			writer.endObject();
			writer.close();
			byte[] buffer = bao.toByteArray();
			json = new String(buffer);
		} catch (IOException e) {
			Logger.debugWithTag(FragmentAppLauncher.class.getSimpleName(), e.getMessage());
		}

		return json;
	}

	@Override
	public void showEmpOrgPicker(Boolean isSingle, JSONArray employeeArray, JSONArray deptArray, Boolean showEmp,
			Boolean showOrg, Boolean showTabWindow, String callback) {
		List orgs = parseOrgList(deptArray);
		List members = parseMemberList(employeeArray);

		EmpOrgPickerContext.OrgEmpPickMode pickMode = EmpOrgPickerContext.OrgEmpPickMode.EmployeeOrg;
		if (isSingle.booleanValue()) {
			pickMode = EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly;
		}

		ContactScopePicker.open(new EmpOrgPickerContext(members, orgs, pickMode, showEmp.booleanValue(),
				showOrg.booleanValue(), showTabWindow.booleanValue(), new ContactPickResultSender(this, callback)));
	}

	@Override
	public void showEmpOrgPickerWithExcludes(JSONArray employeeArray, JSONArray deptArray, JSONArray excludeUserArray,
			Boolean showEmp, Boolean showOrg, Boolean showTabWindow, Boolean showEmployeeLimit, String callback) {
		List orgs = parseOrgList(deptArray);
		List excludeUsers = parseMemberList(excludeUserArray);
		List members = parseMemberList(employeeArray);

		EmpOrgPickerContext.OrgEmpPickMode pickMode = EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly;

		EmpOrgPickerContext empOrgPickContext = new EmpOrgPickerContext(excludeUsers, null, pickMode,
				showEmp.booleanValue(), showOrg.booleanValue(), showTabWindow, members, orgs, showEmployeeLimit,
				new ContactPickResultSenderAlt(this, callback));

		ContactScopePicker.open(empOrgPickContext);
	}

	private Uri imageUri;
	/**
	 * Set by showUploadChooser to the requested file count. FilePickCallback returns it as both
	 * the callback id and the album's max count.
	 */
	int callbackId;
	/**
	 * JS function that receives upload results from both the camera path and the album path.
	 */
	String jsCallback;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000)
			if (resultCode == Activity.RESULT_OK)
				try {
					this.imageUri = null;
					// Use the returned URI, else the thumbnail bitmap, else the capture file
					if ((data != null) && (data.getData() != null))
						this.imageUri = data.getData();
					else if ((data != null) && (data.getData() == null)) {
						// A result without a URI may carry a bitmap in the data extra. It is
						// written to the temp file, recycled, and that file's URI is used.
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						if (bitmap != null) {
							File f = new File(uploadTmpPath);
							BitmapFileUtil.saveBitmap(f, bitmap);
							bitmap.recycle();
							this.imageUri = Uri.fromFile(new File(uploadTmpPath));
						}
					} else {
						// A null intent means the capture was written to the output file set in
						// openCamera.
						this.imageUri = Uri.fromFile(new File(uploadTmpPath));
					}
					String imagePath;
					if (this.imageUri != null) {
						imagePath = BitmapFileUtil.uriToPath(this.imageUri, AppInfo.getMainActivity());
					} else {
						// With no URI found, the temp path itself is tried.
						imagePath = uploadTmpPath;
					}
					if (FileUtils.isNotBlank(imagePath)) {
						List files = new ArrayList();
						FileItem file = new FileItem();
						file.path = imagePath;
						files.add(file);
						webView.uploadFiles(files, jsCallback);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			else {
				JSONObject json = new JSONObject();
				try {
					json.put("code", "cancel");
					json.put("fileIds", new JSONArray());
					json.put("filePaths", new JSONArray());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.webView.callJs(this.jsCallback, json.toString());
				Toast.makeText(AppInfo.getMainActivity(), "上传取消", Toast.LENGTH_SHORT).show();
			}
	}

	final void openCamera() {
		// Capture only runs when external storage is mounted; otherwise only a toast shows.
		if (Environment.getExternalStorageState().equals("mounted")) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

			ContentValues values = new ContentValues();
			values.put("mime_type", "image/png");

			// The capture goes to uploadTmpPath, which onActivityResult reads when the result
			// carries no URI.
			this.imageUri = Uri.fromFile(new File(uploadTmpPath));
			try {
				intent.putExtra("output", this.imageUri);
			} catch (IllegalStateException e) {
			}
			startActivityForResult(intent, 1000);
		} else {
			Toast.makeText(AppInfo.getMainActivity(), "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	final void openAlbum() {
		// Opens the album fullscreen with a forward animation. FilePickCallback receives the
		// chosen photos and uploads them.
		FilePickCallback pick = new FilePickCallback(this);
		FrameSpec pageFrame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
		ClassPage target = new ClassPage(FragmentAlbum.class);
		HidePageOption request = new HidePageOption(target, pick, FragmentId.Fullscreen, new PageAnim(AnimType.Forward));
		pageFrame.add(request);
		AppInfo.getMainActivity().act(pageFrame);
	}

	@Override
	public void showUploadChooser(int count, String callbackJsMethod) {
		this.callbackId = count;
		this.jsCallback = callbackJsMethod;
		List menuItems = new ArrayList();
		menuItems.add(getString(R.string.menu_camera));
		menuItems.add(getString(R.string.menu_choosefile));
		showItemDialog(menuItems, new PickMenuListener(this));
	}
}
