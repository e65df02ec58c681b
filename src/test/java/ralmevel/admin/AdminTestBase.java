package ralmevel.admin;

import static org.junit.Assert.assertTrue;

import com.tencent.ralmevel.R;

import ralmevel.home.HomeTestBase;
import ralmevel.view.fragment.FragmentAbout;
import ralmevel.view.fragment.FragmentReleaseSetting;
import ralmevel.view.fragment.navigation.FragmentSetting;
import standin.server.StandInServer;

/** The way in to the admin and debug pages: About (drawer → settings), then three taps on its logo. */
abstract class AdminTestBase extends HomeTestBase {

    /** A platform operator: staff with role 4 in a corp. */
    protected void signInOperator() {
        state = StandInServer.get().state();
        user = state.addUser(PHONE, "张三");
        corp = state.addCorp("示例企业", user);
        state.staffOf(corp.id, user.id).role = 4;
        signIn(PHONE);
    }

    protected void openAbout() {
        openDrawer();
        tap(page(R.id.setting_button));
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSetting);
        tap(page(R.id.about));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAbout);
    }

    protected void openReleaseSettings() {
        openAbout();
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        tap(page(R.id.logo));
        assertTrue(String.valueOf(current()), current() instanceof FragmentReleaseSetting);
    }
}
