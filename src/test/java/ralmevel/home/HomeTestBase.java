package ralmevel.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.CSESecureReqUpdateNotify;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.Receiver;
import com.tencent.ralmevel.R;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

import ralmevel.AppTestBase;
import ralmevel.model.database.MessageHelper;
import ralmevel.model.util.ItemCache;
import standin.server.ServerState;
import standin.server.StandInServer;

/** Home-area tests start from a member signed in with a corp, on the main screen (FragmentNavigation). */
@Config(qualifiers = "w400dp-h1000dp")
public abstract class HomeTestBase extends AppTestBase {

    protected static final String PHONE = "13800000001";

    protected ServerState state;
    protected ServerState.User user;
    protected ServerState.Corp corp;

    /**
     * The message table's helper is a static singleton bound to the first test's application, so its rows outlive
     * a test in the same sandbox, and so does the home list cache read from it. A fresh install starts without them.
     */
    @Before
    public void forgetHomeRows() {
        MessageHelper.instance.getWritableDatabase().delete("Message", null, null);
        ItemCache.getInstance().reload();
        // the built-in app icons are written once a process, to storage that each test starts without
        org.robolectric.util.ReflectionHelpers.setStaticField(ralmevel.controller.mgr.app.AppManager.class, "iconsSaved", false);
    }

    /** Seeds the server with the user and a corp, then signs in through the login screen. */
    protected void signInMember() {
        state = StandInServer.get().state();
        user = state.addUser(PHONE, "张三");
        corp = state.addCorp("示例企业", user);
        signIn(PHONE);
    }

    /** Another member of the corp publishes a notice to the signed-in user, as their app would (9353). */
    protected void colleaguePublishesNotice(String title) {
        ServerState.User colleague = state.findUserByPhone("13800000002");
        if (colleague == null) {
            colleague = state.addUser("13800000002", "李四");
            state.addStaff(corp.id, colleague, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        }
        CSESecureReqUpdateNotify request = new CSESecureReqUpdateNotify();
        request.comInput = new CommonInput();
        request.comInput.userId = colleague.id;
        request.comInput.corpId = corp.id;
        request.cid = corp.id;
        request.title = title;
        request.content = "下午三点在大会议室";
        request.duration = -1;
        request.receiverlist = new ArrayList<Receiver>();
        request.receiverlist.add(new Receiver(user.id, 0));
        request.vFIds = new ArrayList<Long>();
        StandInServer.Reply reply = StandInServer.get().handle(9353, request.toByteArray());
        org.junit.Assert.assertEquals(0, reply.retCode);
        settle();
    }

    protected String count(View row) {
        TextView count = row.findViewById(R.id.point_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Lets delayed posts (the drawer's 400 ms) run. */
    protected static void wait(int millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        settle();
    }

    /** A view of the page shown now (other pages stay in the window, hidden). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T page(int id) {
        return (T) current().getView().findViewById(id);
    }

    /** Taps the top bar's menu icon and lets the drawer slide open. */
    protected void openDrawer() {
        tap(page(R.id.topbar_imgbtn_left));
        frames();
    }

    /** Draws the window for a second of frames, so that sliding views (the drawer) settle. */
    protected void frames() {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(33));
            decor.draw(new android.graphics.Canvas(bitmap));
            settle();
        }
    }

    protected void tap(View v) {
        v.performClick();
        settle();
    }

    /** The home list. */
    protected ListView homeList() {
        return page(R.id.main_page_list);
    }

    /** The shown row of the home list whose title is title, or null. */
    protected View row(String title) {
        ListView list = homeList();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_home_list_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row titles top to bottom, as shown. */
    protected java.util.List<String> rowTitles() {
        java.util.List<String> out = new java.util.ArrayList<String>();
        ListView list = homeList();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_home_list_title);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** Taps a row as the list does on a touch. */
    protected void tapRow(String title) {
        ListView list = homeList();
        View row = row(title);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** Swipes the row to the left to show its menu, then taps the menu button labelled button. */
    protected void swipeAndTap(String title, String button) {
        ListView list = homeList();
        View row = row(title);
        float y = row.getTop() + row.getHeight() / 2f;
        float right = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, right - 600, y, 0));
        settle();
        View menuButton = findText(row, button);
        if (menuButton == null || row.getScrollX() == 0) {
            throw new AssertionError("row " + title + " did not open its menu");
        }
        tap(menuButton);
    }
}
