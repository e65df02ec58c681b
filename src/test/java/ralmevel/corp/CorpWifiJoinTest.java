package ralmevel.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.esecureshark.MESecure.AttendAPInfo;
import com.tencent.ralmevel.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ralmevel.view.fragment.account.FragmentJoinWizard;
import ralmevel.view.fragment.account.joincorp.CombBackgroundView;
import ralmevel.view.fragment.account.joincorp.FragmentFace2Face;
import ralmevel.view.fragment.account.joincorp.FragmentFace2FaceAdmin;
import ralmevel.view.fragment.account.joincorp.FragmentWifiJoinCorpList;
import ralmevel.view.fragment.account.joincorp.Location;
import standin.server.AttendanceHandlers;
import standin.server.CorpHandlers;
import standin.server.ServerState;

/** Joining through the Wi-Fi around the phone (face to face, or the office Wi-Fi), and the admin's side of it. */
public class CorpWifiJoinTest extends CorpTestBase {

    /**
     * The scan's BSSID in text form. MAC holds the same six bytes as one number: 00:11:22:33:44:55
     * read as hex is 0x001122334455, so the scan and the seeded records name one AP.
     */
    private static final String BSSID = "00:11:22:33:44:55";
    private static final long MAC = 0x001122334455L;

    /** The device is on Wi-Fi and its scan sees one AP. */
    private static void wifiAround() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ScanResult ap = new ScanResult();
        ap.SSID = "office";
        ap.BSSID = BSSID;
        ap.level = -40;
        ap.capabilities = "[ESS]";
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan returns exactly this one AP, and the matching in the tests below relies on its
        // BSSID equalling MAC.
        shadowOf(wifi).setScanResults(Collections.singletonList(ap));
    }

    private ServerState.User owner;
    private ServerState.Corp corp;

    /**
     * Seeds an owner with a corporation and a second user who belongs to none, fakes the Wi-Fi,
     * and signs in as that second user. With no corporation the app lands on the join wizard, and
     * the assertion checks this before the test goes on. owner and corp stay in fields so the test
     * can seed rooms or nodes against them.
     */
    private ServerState.User signInWithoutCorp() {
        owner = state.addUser("13900000001", "王五");
        corp = state.addCorp("示例企业", owner);
        ServerState.User user = state.addUser("13800000002", "李四");
        wifiAround();
        signIn("13800000002");
        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinWizard);
        return user;
    }

    @Test
    public void faceToFaceJoin() {
        ServerState.User user = signInWithoutCorp();
        CorpHandlers.CorpState.JoinRoom room = new CorpHandlers.CorpState.JoinRoom();
        room.corpId = corp.id;
        room.adminId = owner.id;
        room.macs.add(MAC);
        // The expiry is set 600 past the server's clock, so it lies ahead of the search that
        // follows.
        room.expires = state.now() + 600;
        corps().rooms.put(corp.id, room);

        click(R.id.wizard_face2face);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentFace2Face);
        assertTrue(texts().toString(), texts().contains("找到1家企业，请点击企业加入"));
        View found = ((ViewGroup) view(R.id.comb_background)).getChildAt(0);
        // Only a down event, at (1, 1) inside the first found cell, is needed to pick the
        // corporation before join is pressed.
        found.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        click(R.id.join_btn);
        later();
        CorpHandlers.CorpState.Application application = corps().application(corp.id, user.id);
        assertNotNull(application);
        assertEquals(8, application.joinType); // face to face
        assertTrue(texts().toString(), texts().toString().contains("你的申请已经发送成功，等待管理员审核"));
    }

    @Test
    public void officeWifiCorpList() {
        ServerState.User user = signInWithoutCorp();
        AttendanceHandlers.Area.Node node = new AttendanceHandlers.Area.Node();
        node.corpId = corp.id;
        node.name = "总部";
        // The node ties the corporation to an AP with the scanned SSID and MAC, which is how the
        // office-Wi-Fi list finds it.
        node.aps.add(new AttendAPInfo("office", MAC, 0, 0));
        state.area(AttendanceHandlers.Area.class).nodes.add(node);

        click(R.id.wizard_wifi_corp);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentWifiJoinCorpList);
        assertTrue(texts().toString(), texts().contains("示例企业"));
        click(R.id.join_button);
        later();
        assertEquals(4, corps().application(corp.id, user.id).joinType); // from the Wi-Fi list
    }

    @Test
    public void searchErrorShownOnceAfterLeavingTheWifiList() {
        ServerState.User user = signInWithoutCorp();
        click(R.id.wizard_wifi_corp);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentWifiJoinCorpList);
        activity.onBackPressed();
        later();

        state.users.remove(user.id); // the account is gone: the server refuses the search
        // Baseline count, so the check below counts only toasts raised after the list was left.
        int shown = ShadowToast.shownToastCount();
        click(R.id.wizard_face2face);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentFace2Face);
        assertEquals("用户不存在", toast());
        assertEquals(1, ShadowToast.shownToastCount() - shown); // not again for the closed list
    }

    @Test
    public void adminOpensFaceToFaceAndApproves() {
        ServerState.User user = state.addUser("13800000002", "李四");
        ServerState.User applicant = state.addUser("13700000003", "赵六");
        wifiAround();
        signIn("13800000002");
        // Registers a new corporation as this user, who then administers it, so the face-to-face
        // entry leads to the admin page.
        click(R.id.wizard_register);
        later();
        type(R.id.fragment_register_fill_name, "新企业");
        click(R.id.fragment_register_fill_next);
        later();
        click(R.id.enter_corp);
        later();
        click(R.id.wizard_face2face);
        later();
        assertTrue(String.valueOf(current()), current() instanceof FragmentFace2FaceAdmin);
        assertEquals("已成功开启", toast());
        ServerState.Corp registered = state.corpsOf(user.id).get(0);
        assertTrue(corps().rooms.get(registered.id).macs.contains(MAC));

        CorpHandlers.CorpState.Application application = new CorpHandlers.CorpState.Application();
        application.corpId = registered.id;
        application.userId = applicant.id;
        application.name = "赵六";
        application.joinType = 8;
        application.status = 5;
        // The key is the corporation id and the applicant id joined by a colon; for example,
        // corporation 7 and user 12 give "7:12".
        corps().applications.put(registered.id + ":" + applicant.id, application);
        click(R.id.framgent_topcontent_refresh);
        later();
        ViewGroup comb = view(R.id.comb_background);
        // After the refresh loads the application, the waiting applicant is taken as the comb's
        // last child.
        View staff = comb.getChildAt(comb.getChildCount() - 1);
        PointF target = CombBackgroundView.getCell(new Location(3, 2)).getCenter();
        // dx and dy run from the staff cell's centre to the centre of the cell at Location(3, 2).
        // For example, a target x of 300 and a cell spanning 100 to 160 give dx = 300 - 130 = 170.
        float dx = target.x - (staff.getX() + staff.getWidth() / 2f);
        float dy = target.y - (staff.getY() + staff.getHeight() / 2f);
        // Down at (0, 0), then move and up at (dx, dy), make a drag of exactly that offset,
        // dropping the applicant on the target cell.
        staff.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        staff.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, dx, dy, 0));
        staff.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, dx, dy, 0));
        settle();
        later();
        assertEquals("加入员工成功", toast());
        assertNotNull(state.staffOf(registered.id, applicant.id));
    }
}
