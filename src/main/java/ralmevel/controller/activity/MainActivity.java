/*
 * Hosts every page in one activity and downloads the update package. A PageNavigator built in
 * onCreate shows each FrameSpec, starting with the start-up page, and the back, showMain, logout
 * and restart methods pop or clear its stack. A handler on the UI thread logs out when it gets
 * message 1 or 2. The update download runs on a worker thread and keeps its progress in volatile
 * fields, which the UI reads through getters. Progress and the end are posted to the registered
 * listener through the main handler.
 */
package ralmevel.controller.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tencent.ralmevel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSaver;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.downloader.DownloadListener;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.FragmentStartup;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.PageNavigator;
import ralmevel.view.view.lockscreen.LockScreenHelper;
import roboguice.activity.RoboFragmentActivity;

/**
 * The one activity: hosts every page in its framework_fragment container through the PageNavigator, starting with
 * the start-up page.
 */
public class MainActivity extends RoboFragmentActivity {

    /** what 1 and 2: the server answered -35 or -36 for this device (see SharkErrorUtil); the account is logged out. */
    public Handler activityHandler;

    /**
     * Created in onCreate. Every navigation method goes through it, so none may run before
     * onCreate.
     */
    private PageNavigator navigator;

    private DownloadListener updateListener;
    /**
     * True while a download runs. Pause, stop, the end and a failure clear it, and the copy loop
     * checks it between chunks.
     */
    private volatile boolean updateDownloading;
    /**
     * Only pauseDownloadUpdate sets it. A later start clears it and resumes from the bytes already
     * in the temp file.
     */
    private volatile boolean updatePaused;
    /**
     * Bytes in the temp file so far, counting bytes kept from an earlier run.
     */
    private volatile int updateCurrent;
    /**
     * Expected size: the resumed bytes plus the content length of this response.
     */
    private volatile int updateTotal;
    /**
     * Counts starts. Each download thread keeps its own number and stops writing or reporting once
     * a newer start has changed it.
     */
    private volatile int updateRun;
    /**
     * The latest download thread. A new one joins it first, so two threads never write the temp
     * file at once.
     */
    private volatile Thread updateThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this activity so code without a reference to it, such as App.logoutResetApp,
        // can reach it.
        AppInfo.setMainActivity(this);
        // Built on the UI thread, so logout runs there even when the message comes from another
        // thread.
        activityHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 || msg.what == 2) {
                    logout();
                }
            }
        };
        // The navigator must exist before showStartup, which navigates through it.
        navigator = new PageNavigator(this);
        showStartup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LockScreenHelper.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LockScreenHelper.onActivityPause();
    }

    private void showStartup() {
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, true, null);
        frame.add(new HidePageOption(new ClassPage(FragmentStartup.class), null, FragmentId.Fullscreen, null));
        act(frame);
    }

    public void act(FrameSpec frame) {
        navigator.navigate(frame);
    }

    /** Goes back one frame; true when there was nothing to go back to. */
    public boolean back() {
        // Hides the keyboard before the page that owns the focused view goes away.
        hideSoftInput();
        return navigator.back();
    }

    /** Goes back one frame and hands target to the pages shown again. */
    public boolean back(Object target) {
        hideSoftInput();
        return navigator.popTo(target);
    }

    public boolean backWithHideMainTop(boolean backstack) {
        hideSoftInput();
        return navigator.popFrame(backstack);
    }

    @Override
    public void onBackPressed() {
        // the idle lock can't be left with the back key
        if (LockScreenHelper.isLocked()) {
            return;
        }
        // back() is true only when the navigator had nothing left to pop, and only then does the
        // system close the activity.
        if (back()) {
            super.onBackPressed();
        }
    }

    public int getStackSize() {
        return navigator.stackSize();
    }

    /** Drops every page and shows the main screen (the home message list). */
    public void showMain() {
        showMain(null);
    }

    public void showMain(PageAnim anim) {
        // Emptying the navigator's cache first means no earlier page stays under the main screen.
        navigator.clearCache();
        FrameSpec frame = new FrameSpec(FrameType.Main, 1, false, null);
        frame.add(new HidePageOption(new ClassPage(FragmentNavigation.class), null, FragmentId.Main, anim));
        act(frame);
    }

    /** Loads the home list: the installed apps from the server (reload) or from the local store, and their rows. */
    public void asyncInitData(boolean reload) {
        PushManager.getInstance().fetchNotices(reload);
    }

    /** Forgets the account and shows the login page. */
    public void logout() {
        // Clears the stored account, then the cached items, then the pages, so the login page
        // opens with nothing left of the old account.
        AccountSaver.resetAllSp();
        ItemCache.getInstance().clearAll();
        navigator.clearCache();
        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
        frame.add(new HidePageOption(new ClassPage(FragmentLoginFill.class), null, FragmentId.Fullscreen,
                new PageAnim(AnimType.Back)));
        act(frame);
    }

    /** Starts again from the start-up page, as on a fresh launch. */
    public void restart() {
        navigator.clearCache();
        showStartup();
    }

    public void setFullsereen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void registerUpdateListener(DownloadListener listener) {
        updateListener = listener;
    }

    public boolean isDownloadingUpdate() {
        return updateDownloading;
    }

    public boolean isDownloadUpdatePause() {
        return updatePaused;
    }

    public int getUpdateCurrent() {
        return updateCurrent;
    }

    public int getUpdateTotal() {
        return updateTotal;
    }

    public void pauseDownloadUpdate() {
        // Only flags change here. The download thread sees the cleared flag after its current
        // chunk, closes its streams and reports nothing, and update.tmp stays for a resume.
        updatePaused = true;
        updateDownloading = false;
    }

    public void stopDownloadUpdate() {
        // Works like pause but also clears the paused flag. The partial temp file is not removed,
        // so a later start still resumes from it.
        updatePaused = false;
        updateDownloading = false;
    }

    /**
     * Downloads the update package from url into the update folder as update.tmp, resuming a paused download;
     * the listener hears the progress and the end (FragmentVersionUpdate renames the file).
     */
    public void startDownloadUpdate(final String url) {
        // A second start while a download runs is ignored.
        if (updateDownloading) {
            return;
        }
        updateDownloading = true;
        updatePaused = false;
        // Worked case: a start makes run 1, then a pause, then a new start makes run 2. Thread 1
        // sees run != updateRun and stops without reporting, and thread 2 waits for it before it
        // touches the file.
        final int run = ++updateRun;
        final Thread previous = updateThread;
        updateThread = new Thread("update-download") {
            @Override
            public void run() {
                File dir = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/.ralmevel/udpate");
                File tmp = new File(dir, "update.tmp");
                try {
                    if (previous != null) {
                        // Waiting here keeps the old thread from still writing update.tmp while
                        // this one measures and appends to it.
                        previous.join();
                    }
                    dir.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Resume example: with 1000 bytes already in update.tmp the request asks for
                    // bytes=1000-. Only a 206 answer appends. Any other code means the whole file
                    // is coming, so done falls back to 0 and the file is overwritten.
                    long done = tmp.exists() ? tmp.length() : 0;
                    if (done > 0) {
                        conn.setRequestProperty("Range", "bytes=" + done + "-");
                    }
                    boolean append = done > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                    if (!append) {
                        done = 0;
                    }
                    // Example: 1000 resumed bytes and a content length of 4000 give a total of
                    // 5000.
                    updateTotal = (int) (done + conn.getContentLength());
                    updateCurrent = (int) done;
                    postProgress(true);
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                        byte[] buf = new byte[8192];
                        int n;
                        // Ends at the end of the stream, on pause or stop, or once a newer start
                        // has replaced this run.
                        while (updateDownloading && run == updateRun && (n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            updateCurrent += n;
                            postProgress(false);
                        }
                    }
                    // A loop left by pause, stop or a newer run reports nothing. Only a run that
                    // is still current and still downloading reports completion.
                    if (updateDownloading && run == updateRun) {
                        updateDownloading = false;
                        postEnd(true);
                    }
                } catch (Exception e) {
                    // A failed run that a newer start has replaced stays silent, so it cannot
                    // clear the newer download's flag.
                    if (run == updateRun) {
                        updateDownloading = false;
                        postEnd(false);
                    }
                }
            }
        };
        updateThread.start();
    }

    /**
     * Calls the listener on the main handler and reads it when the post runs, so a listener
     * registered in between still hears it. The first report goes to onProgress and each chunk to
     * onDownloadProgress, and both receive updateTotal.
     */
    private void postProgress(final boolean first) {
        AppInfo.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    if (first) {
                        updateListener.onProgress(updateTotal);
                    } else {
                        updateListener.onDownloadProgress(updateTotal);
                    }
                }
            }
        });
    }

    /**
     * Delivers the end on the main handler: onDownloadComplete when ok, otherwise
     * onDownloadFailed. With no listener registered, the end is lost.
     */
    private void postEnd(final boolean ok) {
        AppInfo.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    if (ok) {
                        updateListener.onDownloadComplete();
                    } else {
                        updateListener.onDownloadFailed();
                    }
                }
            }
        });
    }
}
