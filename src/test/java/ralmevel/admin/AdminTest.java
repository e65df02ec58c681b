package ralmevel.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.home.HomeTestBase;
import ralmevel.view.fragment.FragmentAbout;
import ralmevel.view.fragment.FragmentApp;
import ralmevel.view.fragment.FragmentReleaseSetting;
import ralmevel.view.fragment.navigation.FragmentSetting;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The admin pages (section Q), reached from About's hidden logo taps: who gets the admin tiles. */
public class AdminTest extends HomeTestBase {

    /** A platform operator: staff with role 4 in a corp. */
    private void signInOperator() {
        state = StandInServer.get().state();
        user = state.addUser(PHONE, "张三");
        corp = state.addCorp("示例企业", user);
        state.staffOf(corp.id, user.id).role = 4;
        signIn(PHONE);
    }

    private void openReleaseSettings() {
        openDrawer();
        tap(page(R.id.setting_button));
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
        tap(page(R.id.about));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAbout);
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        assertTrue(String.valueOf(current()), current() instanceof FragmentReleaseSetting);
    }

    @Test
    public void operatorReachesTheAdminTilesFromAbout() {
        signInOperator();
        openReleaseSettings();
        tap(page(R.id.app));
        assertTrue(String.valueOf(current()), current() instanceof FragmentApp);
        android.widget.GridView grid = page(R.id.fragment_app_list);
        assertTrue(findText(grid, "企业审核") != null);
        assertTrue(findText(grid, "配置管理") != null);
        assertTrue(findText(grid, "设备管理") != null);
    }

    @Test
    public void aMemberGetsNoAdminTiles() {
        signInMember();
        openReleaseSettings();
        tap(page(R.id.app));
        android.widget.GridView grid = page(R.id.fragment_app_list);
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(findText(grid, "设备管理") == null);
    }

}
