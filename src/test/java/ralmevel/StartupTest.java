/*
 * Checks which page start-up settles on, given what the shared preferences hold before launch: a
 * first run with cleared settings gets the introduction and records introduce version 1, no
 * binding gets the login form, a binding plus a stored password gets the lock, and a binding alone
 * gets the navigation screen. Each test clears, then seeds, then launches, so the seeding must
 * come before launch.
 */
package ralmevel;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.AppSP;
import ralmevel.model.sp.SettingSP;
import ralmevel.view.fragment.FragmentIntroduction;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.topcontent.FragmentLock;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;

/** The four ways the start-up leaves the splash page, each through MainActivity. */
public class StartupTest extends AppTestBase {

    private static void bind(int corpId) {
        // commit rather than apply writes synchronously, so the binding is stored before launch
        // reads it.
        AccountSP.instance.edit().putBoolean("boolean_bound", true).putInt("int_cid", corpId).putInt("int_uid", 1)
                .commit();
    }

    @Test
    public void firstRunShowsTheIntroAndRemembersIt() {
        clearSettings(true);
        launch();
        assertTrue(String.valueOf(current()), current() instanceof FragmentIntroduction);
        assertTrue(AppSP.instance.getInt("int_introduce_version", 0) == 1);
    }

    @Test
    public void unboundShowsLogin() {
        clearSettings(false);
        launch();
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
    }

    @Test
    public void boundWithPatternShowsLock() {
        clearSettings(false);
        bind(10001);
        SettingSP.instance.edit().putString("string_password", "0124").commit();
        launch();
        assertTrue(String.valueOf(current()), current() instanceof FragmentLock);
    }

    @Test
    public void boundWithCorpShowsMainScreen() {
        clearSettings(false);
        bind(10001);
        launch();
        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
    }
}
