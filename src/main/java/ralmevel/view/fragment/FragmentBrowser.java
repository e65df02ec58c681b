/*
 * Hosts a web view with a URL bar, a Go button and a top bar that the loaded page can reconfigure
 * through the NativeActionListener callbacks. Pages reach native code by calling these methods,
 * and the fragment answers by passing JSON strings back through webView.callJs under the callback
 * name the page supplied. openApp records startUrl, clearUrl and onWebViewClosed reset it, and
 * createFrame reads it to decide whether going back closes the web view or is handed to the page.
 * The soft input mode is set to resize while the browser is built and is set back to pan in
 * createFrame.
 */
package ralmevel.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.LaunchParams;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.EsWebView;
import ralmevel.view.view.NativeActionListener;
import ralmevel.view.view.PageStartListener;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentBrowser extends BaseFragment implements NativeActionListener, PageStartListener {
	private RalmeVelTopbar topbar;	
	private LinearLayout container;
	private Button goButton;
	private TextView urlTextView;
	/**
	 * Created in code instead of taken from the layout, then inserted as the first child of the
	 * container.
	 */
	EsWebView webView;
	/**
	 * Name handed to callJs by createFrame; null or empty means going back destroys the web view
	 * instead of calling into the page.
	 */
	String startUrl;
	private LaunchParams pageInfo;
	
	private void setTopbarTitle(String title) {
		topbar.setTitle(title);
	}
	
	private void initTopbar() {
		topbar.setTitle(pageInfo.title);
		topbar.setBackListener(new BrowserBackListener(this));
	}
	
	/**
	 * type must be non-null because equals is called on it. "icon" clears the right text and shows
	 * ADD for "icon_plus" or MENU for any other value. "name" shows value as clickable text, or
	 * clears the text when value is empty. Any other type changes nothing.
	 */
	private void configureTopbar(String type, String value, String callback ){
		if (type.equals("icon")) {			
			topbar.setRightText(-1, null);
			if ("icon_plus".equals(value)) {
				BrowserLoadClickListener callbackListener = new BrowserLoadClickListener(this, callback);
				topbar.setRightIcon(TopbarIcon.ADD, callbackListener);
			} else {
				BrowserReloadClickListener menuCallback = new BrowserReloadClickListener(this, callback);
				topbar.setRightIcon(TopbarIcon.MENU, menuCallback);
			}
		} else if (type.equals("name")) {
			if (value == null || TextUtils.isEmpty(value)) {
				topbar.setRightText(-1, null);
			}
			else {
				// The icon is hidden before the text is set, so the icon and the text are not
				// shown together.
				topbar.setRightIcon(TopbarIcon.NONE, null);
				BrowserLoadClickListener nameCallback = new BrowserLoadClickListener(this, callback);
				topbar.setRightText(value, nameCallback);
			}
		}
	}
	
	public FragmentBrowser() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// With resize, the keyboard shrinks the layout, so the URL field and the page stay
		// visible; createFrame switches this back to pan.
		AppInfo.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// The root view is built once and kept; on later calls it is only detached from its old
		// parent, because a View attached to one parent cannot be added to another.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_browser, null, false);
			
			pageInfo=new LaunchParams();
			pageInfo.defaultUrl = "about:blank";
			pageInfo.title = "浏览器";	
			
			topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
			initTopbar();
			webView = new EsWebView(AppInfo.mainActivity);
			webView.onPullStateChanged(true);
			this.container =  (LinearLayout)rootView.findViewById(R.id.container);
			LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			webView.setNativeActionListener(this);
			this.container.addView(webView, 0, layoutParams);
			// Both listeners are registered before the first loadUrl, so page events from that
			// load reach this fragment.
			webView.setPageStartListener(this);
			// This fixed page loads first; when pageInfo.url is set, the second loadUrl replaces
			// it.
			webView.loadUrl("http://test-server.example/m/advertise/test.html");
			if (pageInfo != null && pageInfo.url != null) {
				webView.loadUrl(pageInfo.url);
			}

			urlTextView = (TextView) rootView.findViewById(R.id.weburl);
			urlTextView.setOnKeyListener(new UrlKeyListener(this));
			// Only prefills the field; nothing loads until loadInputUrl runs from the key or Go
			// listener.
			urlTextView.setText("http://test-server.example/m/advertise/toNativeView.html");
			goButton = (Button) rootView.findViewById(R.id.go);
			goButton.setOnClickListener(new GoClickListener(this));
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}
	final void loadInputUrl() {
		String url = urlTextView.getText().toString().trim();
		if (FileUtils.isBlank(url)) {
			return;
		}
		if (url.startsWith("http://") || url.startsWith("https://") || url.equals("about:blank")) {
			webView.loadUrl(url);
		} else {
			webView.loadUrl("http://" + url);
		}
	}

	@Override
	public FragmentArgs createFrame() {
		AppInfo.mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		FragmentArgs fragmentResult = null;
		// With no page-supplied handler, the web view is destroyed and args with a true first flag
		// are returned. Otherwise the page gets the back action and the flag is false.
		if (TextUtils.isEmpty(startUrl)) {
			final boolean reload = false;
			if (pageInfo != null && pageInfo.type != null && pageInfo.type.equals("myapp")) {
			}

			// Destruction is wrapped so that an exception still lets createFrame return its args.
			try {
				if (webView != null) {
					webView.destroyWebView();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (reload) {
				fragmentResult = new FragmentArgs(true, "InstalledApp", null);
			} else {
				fragmentResult = new FragmentArgs(true, null, null);
			}
		} else {
			// The web view is kept alive here, so the page can go on running after it handles the
			// call.
			webView.callJs(startUrl, null);
			fragmentResult = new FragmentArgs(false, null, null);
		}
		return fragmentResult;
	}

	@Override
	public void onDestroy() {
		// Exceptions from the base teardown are printed and not rethrown, so destroying the
		// fragment does not crash the activity.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int page, String error) {
	}

	@Override
	public void onProgressChanged(int progress) {
	}

	@Override
	public void onPageStart() {
	}

	@Override
	public void onPageFinished() {
	}
	
	@Override
	public void openApp(String title, String appId, String icon, String icon_arg_vale, String callback) {
        if (!TextUtils.isEmpty(title))
			setTopbarTitle(title);

		if (appId == null || appId.trim().equals("")) {
			startUrl = "";
		} else {
			startUrl = appId;
		}

		configureTopbar(icon, icon_arg_vale, callback);
	}

	@Override
	public void clearUrl(String s) {
		startUrl = "";
	}

	@Override
	public void showDateTimePicker(String key, long count, long bytesSent, long bytesReceived, int error, String appId) {
	}

	@Override
	public void showEmpOrgPicker(Boolean success, JSONArray added, JSONArray updated, Boolean hasMore, Boolean full, Boolean done, String tag) {
		return;
	}

	@Override
	public void showEmpOrgPickerWithExcludes(JSONArray added, JSONArray updated, JSONArray removed, Boolean hasMore, Boolean full, Boolean done, Boolean success, String tag) {
	}
	
	@Override
	public void onDataReceived(Object data) {

	}

	@Override
	public void onWebViewClosed(boolean toMainPage) {
		// toMainPage true does nothing here. Otherwise the view is removed from the container
		// before it is destroyed, startUrl is cleared and the activity navigates back.
		if (!toMainPage) {
			if(webView!=null){
				container.removeView(webView);
				webView.destroyWebView();
			}
			startUrl = null;
			AppInfo.mainActivity.back();
		}
	}

	@Override
	public void postOnUi(String args, String callback) {
		// Posting through mainHandler runs the runnable on that handler's thread, not on the
		// caller's.
		Runnable runnable = IdListUtil.createJumpRunnable(0, args, callback, null);
		mainHandler.post(runnable);
	}

	@Override
	public void sendAppIcon(int userId, String callback) {
		StaffNode staff = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, userId);
		String path = "";
		if (staff != null)
			path = staff.avatar;

		JSONObject result = new JSONObject();
		String outString = "";
		try {
			String base64 = "";
			if (!TextUtils.isEmpty(path)) {
				File f = new File(IdListUtil.getRootDir() + "/.ralmevel/" + path + ".png");
				FileInputStream fis = new FileInputStream(f);
				try {
					// The buffer is sized from available() and filled by a single read call.
					int size = fis.available();  //available() 返回文件中可以读取的字节
					byte[] buffer = new byte[size];
					fis.read(buffer, 0, size);
					base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
				} finally {
					fis.close();
				}
			} else {
				Bitmap bitmap = BitmapFactory.decodeResource(AppInfo.mainActivity.getResources(), R.drawable.contact);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so Android ignores the quality argument of 1.
				bitmap.compress(Bitmap.CompressFormat.PNG, 1, baos);
				byte[] bytes = baos.toByteArray();
				base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
				baos.close();
			}
			result.put("base64", base64);
			outString = result.toString(2);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unlike sendUserInfo, the callback is invoked even when outString is "".
		webView.callJs(callback, outString);
	}
	
	@Override
	public void sendUserInfo(String callback) {
		UserSession config = UserSession.getInstance();

		ByteArrayOutputStream outData = new ByteArrayOutputStream();
		String outString = "";
		try {
			JsonWriter writer = new JsonWriter(new OutputStreamWriter(outData, "UTF-8"));
			writer.setIndent("  ");
			writer.beginObject();
			writer.name("userId").value(String.valueOf(config.userId));
			writer.name("userName").value(config.userName);
			writer.name("token").value(config.token);
			writer.name("corpId").value("" + config.corpId);
			writer.name("role").value("" + config.mode);	
			writer.name("deviceId").value(DeviceInfo.getInstance().commonInput.deviceId);		
			writer.endObject();
			// Closing flushes the OutputStreamWriter's buffer into outData; reading the bytes
			// before closing could give partial output.
			writer.close();

			byte[] data = outData.toByteArray();
			outString = new String(data);
		} catch (IOException e) {
			Logger.error("FragmentAppLauncher", e.getMessage());
			outString = "";
		}

		if (!TextUtils.isEmpty(outString)) {
			webView.callJs(callback, outString);
		}
	}

	@Override
	public void sendCachedData(String callback) {
		UserSession config = UserSession.getInstance();
		// Both null and empty exports skip the callback, since TextUtils.isEmpty treats null as
		// empty.
		String outString = ContactLocalDb.exportEmployeesJson(config.corpId);
		
		if (!TextUtils.isEmpty(outString)) {
			webView.callJs(callback, outString);
		}
	}

	@Override
	public void showPickerList(JSONArray strings, String callback) {
		if (strings != null) {
			List messages = new ArrayList();
			int count = strings.length();
			for (int i = 0; i < count; ++i) {
				try {
					JSONObject obj = strings.getJSONObject(i);
					String key = obj.getString("key");
					String value = obj.getString("value");
					BrowserMessage m = new BrowserMessage(this, callback, key, value);
					messages.add(m);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			showItemDialogWithCancel(messages, true, new BrowserKeyCallback(this));
		}		
	}

	@Override
	public void showFilterList(JSONArray strings, String callback, String lockTags) {
		if (strings != null) {
			List messages = new ArrayList();
			int count = strings.length();
			for (int i = 0; i < count; ++i) {
				try {
					JSONObject obj = strings.getJSONObject(i);
					String key = obj.getString("key");
					String value = obj.getString("value");
					// Each option gets a flag from comparing its key with lockTags through
					// FileUtils.isSameNonEmpty.
					BrowserConfirmMessage m = new BrowserConfirmMessage(this, callback, key, value, FileUtils.isSameNonEmpty(key, lockTags));
					messages.add(m);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The callback receives the same list the dialog shows, so it sees the options' final
			// state.
			BrowserConfirmCallback callbackFunc = new BrowserConfirmCallback(this, messages);
			showOptionDialog(messages, callbackFunc);
		}		
	}
	
	@Override
	public void saveAppList(JSONArray strings) {
		// Only shows a toast; the array is not read.
		Toast.makeText(AppInfo.mainActivity, "onInstallApp called", Toast.LENGTH_SHORT).show();
	}

}
