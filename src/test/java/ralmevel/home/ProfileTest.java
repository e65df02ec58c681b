package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.navigation.FragmentSelfInformation;
import ralmevel.view.fragment.navigation.FragmentSelfInformationEdit;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;

/** J60: my profile, from the drawer's account header: view, edit the name, log out. */
public class ProfileTest extends HomeTestBase {

    private void openProfile() {
        openDrawer();
        tap(page(R.id.account_layout));
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformation);
    }

    private String text(int id) {
        return ((TextView) page(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUsersFields() {
        signInMember();

        openProfile();

        assertEquals("张三", text(R.id.staff_name));
        assertEquals(PHONE, text(R.id.staff_phone));
        assertEquals("示例企业", text(R.id.staff_organ));
        assertFalse(page(R.id.staff_name).isEnabled() && page(R.id.staff_name).isFocusable());
    }

    @Test
    public void editedNameIsSavedAndShown() {
        signInMember();
        openProfile();
        tap(page(R.id.topbar_imgbtn_right));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformationEdit);

        ((android.widget.EditText) page(R.id.staff_name)).setText("张三丰");
        settle();
        tap(page(R.id.topbar_txtbtn_right));

        assertEquals("资料更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", AccountSP.instance.getString("string_uname", null));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformation);
        assertEquals("张三丰", text(R.id.staff_name));
    }

    @Test
    public void emptyNameIsRefused() {
        signInMember();
        openProfile();
        tap(page(R.id.topbar_imgbtn_right));

        ((android.widget.EditText) page(R.id.staff_name)).setText("  ");
        settle();
        tap(page(R.id.topbar_txtbtn_right));

        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", AccountSP.instance.getString("string_uname", null));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformationEdit);
    }

    @Test
    public void logoutAfterConfirmShowsLoginAndClearsTheSession() {
        signInMember();
        openProfile();

        tap(page(R.id.logout_button));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.text)).getText().toString().contains("示例企业"));
        confirm.findViewById(R.id.confirm).performClick();
        settle();

        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        assertFalse(AccountSP.instance.getBoolean("boolean_bound", false));
        assertEquals(0, AccountSP.instance.getInt("int_uid", 0));
    }
}
