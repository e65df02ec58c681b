/*
 * Checks the navigation page's left drawer. Its header must show the signed-in user and corp, each
 * entry must open its page, and Back must return to the navigation page. Which contacts table
 * opens depends on whether the user owns the corp.
 */
package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.view.fragment.FragmentAppShare;
import ralmevel.view.fragment.FragmentNavigation;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.fragment.navigation.FragmentCorpManager;
import ralmevel.view.fragment.navigation.FragmentSelfInformation;
import ralmevel.view.fragment.navigation.FragmentSetting;

/** The left drawer opens from the top bar's menu icon; each entry opens its page. */
public class DrawerTest extends HomeTestBase {

    @Test
    public void drawerEntriesOpenTheirPages() {
        signInMember();

        openDrawer();
        assertTrue(((FragmentNavigation) current()).isDrawerOpen());
        assertEquals("张三", ((TextView) page(R.id.account_name)).getText().toString());
        assertEquals("示例企业", ((TextView) page(R.id.account_job)).getText().toString());

        assertOpens(R.id.account_layout, FragmentSelfInformation.class);
        assertOpens(R.id.share_textview, FragmentAppShare.class);
        assertOpens(R.id.app_mgr, FragmentAppManagement.class);
        assertOpens(R.id.corp_mgr, FragmentCorpManager.class);
        // the corp's owner is its admin, so contacts open the admin table
        assertOpens(R.id.contact, FragmentAppAdminContactTableContact.class);
        assertOpens(R.id.app_store, FragmentAppLauncher.class);
        assertOpens(R.id.setting_button, FragmentSetting.class);
    }

    @Test
    public void memberContactsOpenTheMemberTable() {
        // Builds its own server state instead of calling signInMember: another user owns the corp,
        // and the signed-in phone belongs to a plain member.
        state = standin.server.StandInServer.get().state();
        standin.server.ServerState.User owner = state.addUser("13800000009", "王五");
        corp = state.addCorp("示例企业", owner);
        user = state.addUser(PHONE, "张三");
        state.addStaff(corp.id, user, "张三", corp.rootDeptId, standin.server.ServerState.ROLE_MEMBER);
        signIn(PHONE);

        openDrawer();
        assertOpens(R.id.contact, ralmevel.view.fragment.contact.FragmentAppContactTableContact.class);
    }

    private void assertOpens(int entry, Class<? extends Fragment> pageClass) {
        // The drawer is reopened only when closed, so each entry is tapped from an open drawer
        // whatever state Back left.
        if (!((FragmentNavigation) current()).isDrawerOpen()) {
            openDrawer();
        }
        tap(page(entry));
        // Gives the new page 500 ms to show before its class is checked.
        wait(500);
        assertTrue(pageClass.getSimpleName() + " != " + current(), pageClass.isInstance(current()));
        // Back must return to the navigation page, or the next entry would be looked up on the
        // wrong page.
        activity.back();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
    }
}
