package ralmevel.view.view;

import ralmevel.model.session.UserSession;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.HttpGet;
import com.tencent.ralmevel.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebSettings;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo;
import ralmevel.model.data.FileItem;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.data.NativeViewRouter;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DebugUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.navigation.FragmentVersionUpdate;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.lock.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReloadCallback so the reload panel, which is given this view as its listener, can
 * call onRetry.
 */
public class EsWebView extends RelativeLayout implements ReloadCallback {

    public static boolean enabled = true;

    /**
     * Told each time loadUrl starts a non-empty address, and that includes retries through
     * onRetry.
     */
    PageStartListener pageStartListener;

    TextView infoView;
    EsInnerWebView webView;
    FrameLayout webviewLayout;
    private PullableWebViewLayout pullLayout;
    private ContentReloadView reloadView;

    /**
     * Guards initWebView so the view tree and settings are built at most once, even though every
     * constructor calls it.
     */
    private boolean initialized = false;
    /**
     * Last address passed to loadUrl, kept even when it is empty or null; onRetry reloads exactly
     * this value.
     */
    private String currentUrl;

    ProgressBar progressBar;

    private RelativeLayout rootLayout;


    /**
     * Names accepted from the page by isBridgeAction. Matching is exact and case-sensitive, and a
     * name that appears twice in the array changes nothing. A new action needs both an entry here
     * and a branch in handleConsoleMessage, because a name that is not listed here never reaches
     * the dispatch branches.
     */
    private static final String bridgeActions[] = new String[]{
            "setHead",
            "onBack",
            "getUserInfo",
            "installAppNotice",
            "showSelect",
            "getUserInfo",
            "chooseContacts",
            "chooseContactsWithScope",
            "toNativeView",
            "getEmplist",
            "getEmpPortrait",
            "handleBackResult",
            "launchApp",
            "chooseTime",
            "taskProjectNotice",
            "taskGroupNotice",
            "taskNotice",
            "taskDeleteNotice",
            "showNoticeReadStatus",
            "addDocNotice",
            "editDocNotice",
            "shareUrl",
            "versionUpdate",
            "choosePicture"

    };

    public EsWebView(Context context) {
        super(context);
        initWebView();
    }

    public EsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public EsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * Removes the info text and the web view from the inflated layout, clears their state,
     * destroys the web view and drops the read-status and task listeners. It runs only while
     * webView is non-null, so a second call does nothing. An exception at any step is logged, and
     * the steps after it are not run.
     */
    public void destroyWebView() {
        Logger.infoWithTag("destoryWebview", "destory webview executing");
        if (webView != null) {
            try {
                rootLayout.removeView(infoView);
                rootLayout.removeView(webView);

                webView.clearFormData();
                webView.clearAnimation();
                webView.clearDisappearingChildren();
                webView.clearView();
                webView.clearHistory();
                webView.freeMemory();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
                // Nulling the field makes callJs, showWebContent and showEmptyState skip the web
                // view from now on.
                webView = null;

                readStatusListener = null;
                taskNoticeListener = null;
                System.gc();

            } catch (Exception e) {
                Logger.infoWithTag("destoryWebview", "exception occured");
                e.printStackTrace();
            }
        }
    }

    public void setPageStartListener(PageStartListener pageStartListener) {
        this.pageStartListener = pageStartListener;
    }


    /**
     * Receives most page actions: the header, the back result, the app list, pickers, user info,
     * cached data, contact pickers and icons. While it is null those actions are dropped silently.
     */
    private NativeActionListener nativeActionListener;

    public void setNativeActionListener(NativeActionListener nativeActionListener) {
        this.nativeActionListener = nativeActionListener;
    }

    /**
     * Receives project, group, task and delete notices; destroyWebView clears it.
     */
    private TaskNoticeListener taskNoticeListener;

    public void setTaskNoticeListener(TaskNoticeListener listener) {
        taskNoticeListener = listener;
    }

    /**
     * Gets the notice id for showNoticeReadStatus; destroyWebView also clears it.
     */
    private IdSelectListener readStatusListener;

    public void setReadStatusListener(IdSelectListener listener) {
        readStatusListener = listener;
    }

    /**
     * Gets notices for added and edited folders; destroyWebView leaves this one set.
     */
    private DocNoticeListener docNoticeListener;

    public void setDocNoticeListener(DocNoticeListener listener) {
        docNoticeListener = listener;
    }




    /**
     * Gets the picture count and the callback id for choosePicture.
     */
    private PictureChooserListener pictureListener;

    public void setPictureListener(PictureChooserListener listener) {
        pictureListener = listener;
    }

    private void initWebView() {
        if (!initialized) {
            // Inflates against a throwaway LinearLayout with attachToRoot false. The root gets
            // layout params from that parent without being attached to it, and it is added to this
            // view at the end.
            rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.common_webview, new LinearLayout(getContext()), false);
            pullLayout = (PullableWebViewLayout) rootLayout.findViewById(R.id.pullablelayout);
            pullLayout.setPullListener(new PullRefreshListener(this));
            webView = (EsInnerWebView) rootLayout.findViewById(R.id.content_webview);
            infoView = (TextView) rootLayout.findViewById(R.id.webview_info_view);
            infoView.setVisibility(GONE);
            webviewLayout = (FrameLayout) rootLayout.findViewById(R.id.webview_layout);
            webviewLayout.setBackgroundColor(Color.WHITE);
            reloadView = (ContentReloadView) rootLayout.findViewById(R.id.realod_view);
            reloadView.setReloadListener(this);
            // Removes a JavaScript interface of that name from the web view before any page is
            // loaded, so page script cannot reach it.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            progressBar = (ProgressBar) rootLayout.findViewById(R.id.load_progressbar);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);

            // AppInfo.mainActivity must be set before this view is constructed, because its cache
            // directory becomes the app cache path.
            webSettings.setAppCachePath(AppInfo.mainActivity.getCacheDir().getAbsolutePath());

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);  // 自适应屏幕
            webSettings.setSupportZoom(false);          // 是否支持缩放
            webSettings.setBuiltInZoomControls(false);  // 是否显示缩放按钮
            webSettings.setBlockNetworkImage(false);    // 是否禁止加载网络图片
            setBackgroundResource(R.color.transparent);


            webSettings.getUserAgentString();
            // Appends " byod/" and AppInfo.versionName to the default user agent, so every request
            // from this web view carries the app version in its User-Agent header.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " byod/" + AppInfo.versionName);
            webView.requestFocus();
            // Both clients are given this view so they can call back into it.
            webView.setWebChromeClient(new ChromeClient(this));
            webView.setWebViewClient(new WebClient(this));
            webView.setLongClickable(true);
            // Images load automatically on Android 4.4 and newer and are held back on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);  // 4.4及以上版本自动加载图片
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // From Android 3.0 on, the web view draws with a software layer rather than
                // hardware acceleration.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            addView(rootLayout);
            initialized = true;
        }
    }

    public void onPullStateChanged(boolean isUp) {
    }


    /**
     * Records the address first, even when it is empty. For a non-empty address it then shows the
     * web content, tells the page-start listener and starts loading; the listener fires before
     * webView.loadUrl is called. A null or empty address changes nothing on screen, and onRetry
     * will replay that same empty value.
     */
    public void loadUrl(String url) {

        currentUrl = url;

        if (!TextUtils.isEmpty(currentUrl)) {
            showWebView();
            if(pageStartListener != null) {
            	pageStartListener.onPageStart();
            }
            webView.loadUrl(currentUrl);

        }
    }


    /**
     * Hides the reload panel and, while the web view still exists, shows the pull layout and the
     * page. Unlike showWebView it leaves showingEmptyState unchanged and tolerates a destroyed web
     * view.
     */
    final void showWebContent() {
        reloadView.setVisibility(GONE);

        if (webView != null) {
            pullLayout.setVisibility(VISIBLE);
            webView.setVisibility(VISIBLE);
        }
    }

    /**
     * Set by showEmptyState and cleared only by showWebView, which means by each non-empty
     * loadUrl.
     */
    boolean showingEmptyState = false;

    /**
     * Marks the empty state, hides the reload panel and shows the pull layout without touching the
     * web view's own visibility.
     */
    final void showEmptyState() {
        showingEmptyState = true;

        reloadView.setVisibility(GONE);

        if (webView != null) {
            pullLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Expects the web view not to have been destroyed, since it calls webView with no null check.
     */
    private void showWebView() {
        showingEmptyState = false;

        pullLayout.setVisibility(VISIBLE);
        webView.setVisibility(VISIBLE);
        reloadView.setVisibility(GONE);
    }

    /**
     * Runs window._byod_callback_(id, data) in the page. The id is quoted as a JavaScript string,
     * but data is inserted as written, so it must already be a valid script expression such as
     * JSON text. For id abc and data {"code":"confirm"} the URL is
     * javascript:window._byod_callback_("abc",{"code":"confirm"});. A null or empty id, or a
     * destroyed web view, makes this a no-op. A null data value becomes the literal null.
     */
    public void callJs(String callbackId, String data) {
        if (callbackId == null || TextUtils.isEmpty(callbackId))
            return;
        if (webView != null) {
            webView.loadUrl("javascript:window._byod_callback_(" + toJsStringLiteral(callbackId) + "," + data + ");");
        }
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }


    /**
     * Callback id for the current upload batch. It is empty until uploadFiles sets it, and
     * confirmUpload does nothing while it is blank.
     */
    String uploadCallbackId = "";
    /**
     * Tasks of the current batch, kept so that the next uploadFiles call can cancel them.
     */
    private Vector<UploadTask> uploadTasks = new Vector<UploadTask>();
    Vector<FileEntry> pendingFiles = new Vector<FileEntry>();
    /**
     * Files reported by confirmUpload, in the order they sit in this vector.
     */
    Vector<FileEntry> confirmedFiles = new Vector<FileEntry>();
    Dialog dialog = null;

    // 上传文档
    public void uploadFiles(List<FileItem> uploadList, String callbackId) {
        // Starting a batch cancels every task of the previous one and empties both file lists
        // before the new callback id is stored, so only files of this batch are collected.
        for (UploadTask uploadTask : uploadTasks) {
            uploadTask.cancelUpload();
        }
        uploadTasks.clear();
        pendingFiles.clear();
        confirmedFiles.clear();

        // Stored even when the list is empty, so an empty call still replaces the callback id and
        // leaves nothing to confirm.
        this.uploadCallbackId = callbackId;
        if (!ListUtil.isEmpty(uploadList)) {
            for (FileItem item : uploadList) {
                FileEntry file = new FileEntry();
                // The local id is a random UUID with its four dashes removed, giving 32
                // hexadecimal characters.
                file.localId = UUID.randomUUID().toString().replace("-", "");
                file.status = FileInfo.FileInfoStatus.Uploading;
                file.localPath = item.path;
                file.fileName = BitmapFileUtil.getFileName(item.path);
                // Creation time is in whole seconds since the epoch, not milliseconds.
                file.createTime = System.currentTimeMillis() / 1000L;
                File tempFile = new File(item.path);
                // File.length returns 0 for a path that does not exist, so a missing file is still
                // queued, with size 0.
                file.fileSize = tempFile.length();
                file.md5Code = FileUtils.getFileMd5(tempFile);

                // Each file gets its own task. The task is added to uploadTasks before it starts,
                // so the next batch can cancel it.
                UploadTask uploadTask = new UploadTask(this, null, file);

                uploadTasks.add(uploadTask);

                uploadTask.execute(file);
            }
        }
    }

    /**
     * Reports the confirmed files to the page under the batch callback id, with a success toast.
     * This happens only when that id is non-blank and at least one file is confirmed. The JSON is
     * {"code":"confirm","fileIds":[...],"filePaths":[...]}, and both arrays follow the same order,
     * so index i in each describes the same file. Each path is the file's urlPathKey, or its
     * localPath when that key is blank, passed through NoticeUrlUtil.toNoticeUrl.
     */
    final void confirmUpload() {
        if (!FileUtils.isBlank(uploadCallbackId) && !ListUtil.isEmpty(confirmedFiles)) {
            Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", "confirm");
                JSONArray fileIds = new JSONArray();
                JSONArray filePaths = new JSONArray();
                for (FileEntry file : confirmedFiles) {
                    fileIds.put(file.fileId);
                    filePaths.put(NoticeUrlUtil.toNoticeUrl(FileUtils.isBlank(file.urlPathKey) ? file.localPath : file.urlPathKey));
                }
                jsonObject.put("fileIds", fileIds);
                jsonObject.put("filePaths", filePaths);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called even if building the JSON failed part way; the page then gets whatever keys
            // were put before the exception.
            callJs(uploadCallbackId, jsonObject.toString());
        }
    }

    boolean handleConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.infoWithTag("consoleMessage", consoleMessage.message());
        if (consoleMessage.message() != null) {
            if (consoleMessage.message().indexOf("byod://") >= 0) {
                String msg = consoleMessage.message().replaceFirst("byod://", "");

                // Without a ? there are no parameters to parse, so the line is returned as not
                // handled.
                if (msg.indexOf("?") < 0) {
                    return false;
                }
                String actionName = msg.substring(0, msg.indexOf("?"));
                // A ? inside the JSON stays in the parameters, because only the first one splits.
                String paramsJson = msg.substring(msg.indexOf("?") + 1, msg.length());

                try {

                    if (!isBridgeAction(actionName)) {

                    }

                    // Parameters are parsed only for listed actions. An unlisted name skips to the
                    // final return true without reading them.
                    if (isBridgeAction(actionName)) {
                        // A malformed parameter string throws here, and the catch below returns
                        // false.
                        JSONObject params = new JSONObject(paramsJson);
                        // 选择图片
                        if (TextUtils.equals("choosePicture", actionName)) {
                            // optString and optInt fall back to an empty callback and 0 pictures
                            // when the keys are missing.
                            String callback = params.optString("callback");
                            int maxNum = params.optInt("maxNum");

                            if(pictureListener != null) {
                                pictureListener.showUploadChooser(maxNum, callback);
                            }
                        }

                        // 客户端版本过低,请先更新至最新版本
                        else if (TextUtils.equals("versionUpdate", actionName)) {
                            // Shows the warning, then opens the version update fragment full
                            // screen through the main activity. The page class is wrapped in a
                            // HidePageOption for the full-screen slot and added to a full-screen
                            // FrameSpec before act is called.
                            Toast.makeText(AppInfo.mainActivity, "您的客户端版本过低,请先更新至最新版本", Toast.LENGTH_SHORT).show();
                            FrameSpec pageFrame = new FrameSpec(FrameType.Fullscreen, 0, false, null);
                            ClassPage target = new ClassPage(FragmentVersionUpdate.class);
                            HidePageOption request = new HidePageOption(target, null, FragmentId.Fullscreen, null);
                            pageFrame.add(request);
                            AppInfo.mainActivity.act(pageFrame);
                            return true;
                        }

                        // 标题
                        else if (TextUtils.equals("setHead", actionName)) {
                            // The five keys are read only when a listener is set. With no listener
                            // the action still counts as handled, even if the keys are missing.
                            if (nativeActionListener != null) {
                                String titleName = params.getString("titleName");
                                String leftCallback = params.getString("leftCallback");
                                String rightType = params.getString("rightType");
                                String rightValue = params.getString("rightValue");

                                String rightCallback = params.getString("rightCallback");

                                nativeActionListener.openApp(titleName, leftCallback, rightType, rightValue, rightCallback);
                            }

                            return true;
                        } else if (TextUtils.equals("handleBackResult", actionName)) {
                            if (nativeActionListener != null) {
                                // getString also returns text for a JSON boolean, so both true and
                                // "TRUE" count as handled and any other value counts as not
                                // handled.
                                String handle = params.getString("handled");
                                boolean handled = handle.toLowerCase().equals("true");
                                nativeActionListener.onWebViewClosed(handled);
                            }

                            return true;
                        } else if (TextUtils.equals("installAppNotice", actionName)) {

                            // Only an add notice is forwarded. The type key is required even when
                            // no listener is set, and other types are accepted with no effect.
                            if (params.getString("type").equals("add")) {
                                if (nativeActionListener != null) {
                                    JSONArray appList = params.getJSONArray("appList");
                                    nativeActionListener.saveAppList(appList);
                                }
                            }

                            return true;
                        } else if (TextUtils.equals("launchApp", actionName)) {

                            // Both keys are read before the listener check, so a missing one makes
                            // the method return false.
                            String title = params.getString("title");
                            String url = params.getString("url");

                            if (nativeActionListener != null) {
                                nativeActionListener.postOnUi(title, url);
                            }

                        } else if (TextUtils.equals("showSelect", actionName)) {
                            JSONArray options = params.getJSONArray("options");
                            // A missing or blank selected value opens a plain picker list; any
                            // other value opens the filter list with that selection.
                            String selected = params.optString("selected", "");
                            String callback = params.getString("callback");

                            if (nativeActionListener != null) {
                                if (FileUtils.isBlank(selected)) {
                                    nativeActionListener.showPickerList(options, callback);
                                } else {
                                    nativeActionListener.showFilterList(options, callback, selected);
                                }

                            }

                        } else if (TextUtils.equals("chooseTime", actionName)) {

                            // Every key here is required. A missing key or a non-numeric time
                            // leads to the JSONException path.
                            String type = params.getString("type");
                            long time = params.getLong("time");
                            long startTime = params.getLong("startTime");
                            long endTime = params.getLong("endTime");
                            int timestep = params.getInt("timestep");
                            String callback = params.getString("callback");

                            if (nativeActionListener != null) {
                                nativeActionListener.showDateTimePicker(type, time, startTime, endTime, timestep, callback);
                            }
                        } else if (TextUtils.equals("taskProjectNotice", actionName)) {
                            // Builds the project from optional keys; each missing number defaults
                            // to 0 and a missing name to an empty string.
                            ProjectData info = new ProjectData();
                            ArrayList<Long> members = new ArrayList<Long>();
                            ArrayList<Long> iids = new ArrayList<Long>();
                            ArrayList<Long> leaders = new ArrayList<Long>();
                            info.projectId = params.optLong("projectId");
                            info.title = params.optString("projectName");
                            // A limited value of 0, or no limited key at all, marks the member
                            // list as open.
                            info.memberOpen = params.optInt("limited") == 0;
                            // Stamped with the current time in milliseconds and the signed-in user
                            // as creator, not with values from the page.
                            info.createTime = System.currentTimeMillis();
                            info.creatorUid = UserSession.getInstance().userId;
                            info.forecastStart = params.optLong("forecastStartTime");
                            info.forecastEnd = params.optLong("forecastEndTime");
                            // A missing leader still adds one entry with id 0, so leaderIds always
                            // holds exactly one id.
                            long leader = params.optLong("leader");
                            leaders.add(leader);
                            info.leaderIds = leaders;
                            JSONArray memberArray = params.optJSONArray("members");
                            // members is assigned only for a non-empty array; an empty or missing
                            // array leaves the project's own default in place. A non-numeric
                            // element throws and ends the call.
                            if (memberArray != null && memberArray.length() > 0) {
                                for (int i = 0; i < memberArray.length(); i++) {
                                    long imember = memberArray.getLong(i);
                                    members.add(imember);
                                }
                                info.members = members;
                            }
                            // Same rule as for members: only a non-empty oids array is copied into
                            // orgIds.
                            JSONArray oids = params.optJSONArray("oids");
                            if (oids != null && oids.length() > 0) {
                                for (int i = 0; i < oids.length(); i++) {
                                    long oid = oids.getLong(i);
                                    iids.add(oid);
                                }
                                info.orgIds = iids;
                            }

                            if (taskNoticeListener != null) {
                                taskNoticeListener.onProjectNotice(info);
                            }
                        } else if (TextUtils.equals("taskGroupNotice", actionName)) {
                            // All group fields are optional and default to 0 or an empty name.
                            ProjectGroup projectGroup = new ProjectGroup();
                            projectGroup.parentId = params.optLong("parentId");
                            projectGroup.groupId = params.optLong("groupId");
                            projectGroup.title = params.optString("groupName");
                            if (taskNoticeListener != null) {
                                taskNoticeListener.onGroupNotice(projectGroup);
                            }
                        } else if (TextUtils.equals("taskNotice", actionName)) {
                            ProjectTask projectTask = new ProjectTask();
                            ArrayList<Long> members = new ArrayList<Long>();

                            // All task fields are optional and default to 0 or an empty title.
                            // members follows the same non-empty rule as in the project notice.
                            projectTask.taskId = params.optLong("taskId");
                            projectTask.title = params.optString("title");
                            projectTask.parentId = params.optLong("parentId");
                            projectTask.priority = params.optInt("priority");
                            projectTask.status = params.optInt("status");
                            projectTask.percent = params.optInt("percent");
                            projectTask.forecastStartTime = params.optLong("forecastStartTime");
                            projectTask.forecastEndTime = params.optLong("forecastEndTime");
                            JSONArray membersJa = params.optJSONArray("members");
                            if (membersJa != null && membersJa.length() > 0) {
                                for (int i = 0; i < membersJa.length(); i++) {
                                    long imember = membersJa.getLong(i);
                                    members.add(imember);
                                }

                                projectTask.members = members;
                            }
                            if (taskNoticeListener != null) {
                                taskNoticeListener.onTaskNotice(projectTask);
                            }
                        } else if (TextUtils.equals("taskDeleteNotice", actionName)) {
                            // optString returns an empty string for a missing type, which matches
                            // neither branch, so nothing is deleted. A missing taskId is passed as
                            // 0.
                            String type = params.optString("type");
                            if (type != null && taskNoticeListener != null) {
                                long taskId = params.optLong("taskId");
                                if (type.equals("project")) {
                                    taskNoticeListener.onProjectDeleted(taskId);
                                }

                                if (type.equals("task")) {
                                    taskNoticeListener.onTaskDeleted(taskId);
                                }
                            }
                        } else if (TextUtils.equals("getUserInfo", actionName)) {
                            // callback is required even when no listener is set.
                            String callback = params.getString("callback");
                            if (nativeActionListener != null) {
                                nativeActionListener.sendUserInfo(callback);
                            }

                        } else if (TextUtils.equals("getEmplist", actionName)) {
                            String callback = params.getString("callback");
                            if (nativeActionListener != null) {
                                nativeActionListener.sendCachedData(callback);
                            }
                        } else if (TextUtils.equals("chooseContacts", actionName)) {
                            String callback = params.getString("callback");
                            JSONArray emps = params.getJSONArray("emps");
                            JSONArray orgs = params.getJSONArray("orgs");
                            Boolean singleChoose = params.getBoolean("singleChoose");
                            String mode = params.getString("mode");
                            // The picker receives the negation of the page's lockSelf value.
                            Boolean lockSelf = !params.getBoolean("lockSelf");
                            Boolean editable = params.getBoolean("editable");

                            // Recursive selection is on only for the mode emp, compared
                            // case-sensitively; any other mode passes false.
                            Boolean recursive = false;

                            if (mode.equals("emp")) {
                                recursive = true;
                            }

                            Logger.infoWithTag("pickerType", "mode=" + mode);

                            if (nativeActionListener != null) {
                                nativeActionListener.showEmpOrgPicker(recursive, emps, orgs, lockSelf, singleChoose, editable, callback);
                            }


                        } else if (TextUtils.equals("chooseContactsWithScope", actionName)) {
                            String callback = params.getString("callback");
                            // scopeEmps and scopeOrgs define the selectable scope, while emps
                            // holds the people already selected. All seven keys are required.
                            JSONArray emps = params.getJSONArray("scopeEmps");
                            JSONArray orgs = params.getJSONArray("scopeOrgs");
                            JSONArray selectedEmps = params.getJSONArray("emps");
                            Boolean singleChoose = params.getBoolean("singleChoose");
                            Boolean lockSelf = !params.getBoolean("lockSelf");
                            Boolean editable = params.getBoolean("editable");
                            Boolean scopeEditable = params.getBoolean("scopeEditable");

                            if (nativeActionListener != null) {
                                nativeActionListener.showEmpOrgPickerWithExcludes(emps, orgs, selectedEmps, lockSelf, singleChoose, editable, scopeEditable, callback);
                            }

                        } else if (TextUtils.equals("getEmpPortrait", actionName)) {
                            String callback = params.getString("callback");
                            // uid is read as an int.
                            int userId = params.getInt("uid");

                            if (nativeActionListener != null) {
                                nativeActionListener.sendAppIcon(userId, callback);
                            }

                        } else if (TextUtils.equals("showNoticeReadStatus", actionName)) {
                            // nid is required, and the read-status listener receives it as the
                            // selected id.
                            long nid = params.getLong("nid");

                            Logger.debugWithTag("readstatus", "called");

                            if (readStatusListener != null) {
                                readStatusListener.onSelect(nid);
                            }
                        } else if (TextUtils.equals("shareUrl", actionName)) {
                            // 执行分享app

                            ShareTask shareTask = new ShareTask(this);
                            // The share task starts before callback is read, so a missing callback
                            // key still starts the share but makes the method return false. A
                            // present, non-empty callback is answered right after the task is
                            // started, with null data.
                            shareTask.execute(params);
                            String callback = params.getString("callback");
                            if (!TextUtils.isEmpty(callback)) {
                                callJs(callback, null);
                            }
                        } else if (TextUtils.equals("addDocNotice", actionName)) {
                            // Sets the folder's id, name and share flag from the page, with the
                            // creation time in seconds and the signed-in user as owner. orgs and
                            // emps are copied only when they are non-empty.
                            FolderEntry folder = new FolderEntry();
                            ArrayList<Long> orgIds = new ArrayList<Long>();
                            ArrayList<Long> empIds = new ArrayList<Long>();
                            folder.fileId = params.optLong("docId");
                            folder.name = params.optString("name");
                            folder.shareFlag = params.optInt("shareFlag");
                            folder.createTime = System.currentTimeMillis() / 1000L;
                            folder.ownerId = UserSession.getInstance().userId;
                            JSONArray orgsJa = params.optJSONArray("orgs");
                            if (orgsJa != null && orgsJa.length() > 0) {
                                for (int i = 0; i < orgsJa.length(); i++) {
                                    long itemId = orgsJa.getLong(i);
                                    orgIds.add(itemId);
                                }

                                folder.orgs = orgIds;
                            }
                            JSONArray empsJa = params.optJSONArray("emps");
                            if (empsJa != null && empsJa.length() > 0) {
                                for (int i = 0; i < empsJa.length(); i++) {
                                    long empId = empsJa.getLong(i);
                                    empIds.add(empId);
                                }

                                folder.members = empIds;
                            }
                            if (docNoticeListener != null) {
                                docNoticeListener.onDocAdded(folder);
                            }
                        } else if (TextUtils.equals("editDocNotice", actionName)) {
                            // An edit carries only the name, the share flag, orgs and emps; no id,
                            // time or owner is set on the folder passed to onDocEdited.
                            FolderEntry folder = new FolderEntry();
                            ArrayList<Long> orgIds = new ArrayList<Long>();
                            ArrayList<Long> empIds = new ArrayList<Long>();
                            folder.name = params.optString("name");
                            folder.shareFlag = params.optInt("shareFlag");
                            JSONArray orgsJa = params.optJSONArray("orgs");
                            if (orgsJa != null && orgsJa.length() > 0) {
                                for (int i = 0; i < orgsJa.length(); i++) {
                                    long itemId = orgsJa.getLong(i);
                                    orgIds.add(itemId);
                                }

                                folder.orgs = orgIds;
                            }
                            JSONArray empsJa = params.optJSONArray("emps");
                            if (empsJa != null && empsJa.length() > 0) {
                                for (int i = 0; i < empsJa.length(); i++) {
                                    long empId = empsJa.getLong(i);
                                    empIds.add(empId);
                                }

                                folder.members = empIds;
                            }
                            if (docNoticeListener != null) {
                                docNoticeListener.onDocEdited(folder);
                            }
                        } else if (TextUtils.equals("toNativeView", actionName)) {
                            // appAlias, verb and context are all required.
                            String appAlias = params.getString("appAlias");
                            String verb = params.getString("verb");
                            String context = params.getString("context");

                            Runnable task = null;
                            // Only the verbs new and view select a task. Any other verb, or a
                            // router that returns null, posts nothing.
                            if (verb.equals("new")) {
                                task = NativeViewRouter.newViewTask(appAlias);
                            }

                            if (verb.equals("view")) {
                                task = NativeViewRouter.viewTask(appAlias);
                            }

                            if (null != task) {
                                // The task is posted to the main thread's looper and runs there
                                // later, after this method has returned.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(task);
                            }
                        }
                    }

                    // Reached by every listed action that did not return earlier, including a
                    // listed name with no branch above.
                    return true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Reached only after a JSONException, telling the caller the line was not handled.
                return false;
            }
        }

        return true;
    }

    /**
     * Downloads the URL with a fresh HTTP client and decodes the body as a bitmap. It blocks until
     * done, so Android forbids running it on the main thread. Returns null when the request fails,
     * the body is missing or the bytes are not a decodable image. The stream is closed once it has
     * been opened, and the client's connection manager is shut down in every case.
     */
    final Bitmap fetchBitmap(String urlString) {
        HttpGet get = new HttpGet(urlString);
        HttpClient client = new DefaultHttpClient();
        Bitmap result = null;
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            InputStream stream = entity.getContent();
            try {
                result = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each call creates its own client, so shutting it down here cannot affect other
            // requests.
            client.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * Linear scan over bridgeActions with an exact, case-sensitive comparison; a null name matches
     * nothing.
     */
    private boolean isBridgeAction(String actionName) {

        boolean isAction = false;

        for (int i = 0; i < bridgeActions.length; i++) {
            if (TextUtils.equals(bridgeActions[i], actionName)) {
                isAction = true;
                break;
            }
        }

        return isAction;
    }

    /**
     * Repeats loadUrl with the last address, which also fires the page-start listener again.
     */
    @Override
    public void onRetry() {
        loadUrl(currentUrl);
    }


}
