package ralmevel.tasks;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import standin.server.ServerState;
import standin.server.StandInServer;
import standin.server.TaskHandlers;

/**
 * Signs a seeded user in and works the app as a user does: home rows, drawer entries, swipes, drags, and the
 * web pages' bridge (a console message from the page, as EsWebView hears it).
 */
public abstract class TaskTestBase extends AppTestBase {
    protected static final long DAY = 86400L;

    /**
     * TipDialog keeps one dialog made with the first caller's activity; a later activity (each test starts its
     * own) can't show it. Cleared so each test starts as the app's process does.
     */
    @Before
    public void forgetTipDialog() throws Exception {
        java.lang.reflect.Field dialog = Class.forName("ralmevel.view.view.tips.TipDialog").getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    protected ServerState state() {
        return StandInServer.get().state();
    }

    protected TaskHandlers.Area tasks() {
        return state().area(TaskHandlers.Area.class);
    }

    /** A view of the page now shown (pages below it stay in the window). */
    protected <T extends View> T pageView(int id) {
        T v = current().getView().findViewById(id);
        assertNotNull("no view " + id + " on " + current(), v);
        return v;
    }

    protected void clickOnPage(int id) {
        pageView(id).performClick();
        pass(600);
    }

    /** Taps a drawer entry of the main screen; the drawer runs its action 400 ms later. */
    protected void tapDrawer(int id) {
        view(id).performClick();
        pass(600);
    }

    /** Taps the home list's row of the app with this id, scrolling it into view first. */
    protected void tapHomeRow(int appId) {
        ListView list = view(R.id.main_page_list);
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof AppInfoBean && ((AppInfoBean) item).id == appId) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no home row for app " + appId);
        }
        list.setSelection(position);
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        pass(600);
    }

    protected TextView findOnPage(String text) {
        return findShownText(current().getView(), text);
    }

    protected void tapText(String text) {
        TextView v = findOnPage(text);
        assertNotNull("no \"" + text + "\" on " + current(), v);
        v.performClick();
        pass(600);
    }

    /** A finger moving across the view from (x0, y) to (x0 + dx, y) in a few steps, in the view's coordinates. */
    protected static void drag(View target, float x0, float y, float dx) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        dispatch(target, down, MotionEvent.ACTION_DOWN, x0, y, at);
        for (int i = 1; i <= 5; i++) {
            dispatch(target, down, MotionEvent.ACTION_MOVE, x0 + dx * i / 5, y, at);
        }
        dispatch(target, down, MotionEvent.ACTION_UP, x0 + dx, y, at);
        settle();
    }

    private static void dispatch(View target, long down, int action, float x, float y, int[] at) {
        // raw coordinates are the screen's; the view gets its own
        MotionEvent raw = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + at[0], y + at[1], 0);
        raw.setLocation(x, y);
        target.dispatchTouchEvent(raw);
        raw.recycle();
    }

    /** Swipes the list's row at position to the left, so its swipe menu shows; returns the row. */
    protected View swipeOpen(ListView list, int position) {
        list.setSelection(position);
        settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, list.getWidth() - 10, y, -(list.getWidth() * 0.8f));
        return row;
    }

    /** The platform web view inside the page now shown (the launcher's EsWebView holds one). */
    protected android.webkit.WebView webView() {
        android.webkit.WebView w = findWebView(current().getView());
        assertNotNull("no web view on " + current(), w);
        return w;
    }

    private static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    protected ShadowWebView shadowWeb() {
        return Shadows.shadowOf(webView());
    }

    /** The page calls the app's bridge: it logs "byod://action?json" to the console. */
    protected void bridge(String action, String json) {
        shadowWeb().getWebChromeClient().onConsoleMessage(new android.webkit.ConsoleMessage(
                "byod://" + action + "?" + json, "", 1, android.webkit.ConsoleMessage.MessageLevel.LOG));
        pass(600);
    }
}
