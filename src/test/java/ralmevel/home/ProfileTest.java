/*
 * Checks the member's own profile page, reached from the drawer's account header. openProfile
 * opens the drawer, taps the header and waits past the drawer's delay, so it must run after
 * signInMember. Each edit is confirmed with the top bar's right text button and then checked in
 * three places: the toast, the name stored locally in AccountSP, and the server state's user and
 * staff records. The avatar test feeds a camera result into the activity, confirms the clip, waits
 * for the upload dialog to close, then compares the stored file with the shown image.
 */
package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.common.FragmentClipPhoto;
import ralmevel.view.fragment.navigation.FragmentSelfInformation;
import ralmevel.view.fragment.navigation.FragmentSelfInformationEdit;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import standin.server.FileHandlers;

/** My profile, from the drawer's account header: view, edit the name and the avatar, log out. */
public class ProfileTest extends HomeTestBase {

    /**
     * Precondition: a member is signed in and the main screen is showing.
     */
    private void openProfile() {
        openDrawer();
        tap(page(R.id.account_layout));
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformation);
    }

    /**
     * Reads from the page shown now; other pages stay in the window but are not searched.
     */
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
        // On the view page the name field must not be both enabled and focusable, so it cannot be
        // typed into.
        assertFalse(page(R.id.staff_name).isEnabled() && page(R.id.staff_name).isFocusable());
    }

    /** The edited name is the server's user and staff name too. */
    @Test
    public void editedNameIsSavedAndShown() {
        signInMember();
        openProfile();
        // The right image button switches the profile into its edit page.
        tap(page(R.id.topbar_imgbtn_right));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformationEdit);

        ((android.widget.EditText) page(R.id.staff_name)).setText("张三丰");
        // settle lets text watchers run before the save button reads the field.
        settle();
        tap(page(R.id.topbar_txtbtn_right));

        assertEquals("资料更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", AccountSP.instance.getString("string_uname", null));
        // The server's user record and the corp's staff record must both carry the new name.
        assertEquals("张三丰", user.name);
        assertEquals("张三丰", state.staffOf(corp.id, user.id).name);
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
        // The refused save leaves the stored name and the edit page as they were.
        assertEquals("张三", AccountSP.instance.getString("string_uname", null));
        assertTrue(String.valueOf(current()), current() instanceof FragmentSelfInformationEdit);
    }

    @Test
    public void logoutAfterConfirmShowsLoginAndClearsTheSession() {
        signInMember();
        openProfile();

        tap(page(R.id.logout_button));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the corp being left.
        assertTrue(((TextView) confirm.findViewById(R.id.text)).getText().toString().contains("示例企业"));
        confirm.findViewById(R.id.confirm).performClick();
        settle();

        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        // Logging out clears the bound flag and resets the stored user id to 0.
        assertFalse(AccountSP.instance.getBoolean("boolean_bound", false));
        assertEquals(0, AccountSP.instance.getInt("int_uid", 0));
    }

    /** 拍照 on the avatar, 确定 on the clip page: the clip goes up as the user's portrait and is shown. */
    @Test
    public void clippedAvatarIsUploadedAndShown() throws Exception {
        startEndpoint();
        // Marks external storage as mounted for the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signInMember();
        openProfile();
        tap(page(R.id.topbar_imgbtn_right));

        tap(page(R.id.account_image));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        // Answers the camera intent the app started with RESULT_OK and a 300x300 bitmap under the
        // "data" extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        settle();
        assertTrue(String.valueOf(current()), current() instanceof FragmentClipPhoto);
        // Draws frames so the clip page has a laid-out size before confirming.
        frames();
        tap(page(R.id.topcontent_top_nav_confirm));
        // Polls up to 250 times at 20 ms, about 5 seconds, while the upload dialog shows, because
        // the upload runs in real time.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            settle();
        }

        FileHandlers.Area files = state.area(FileHandlers.Area.class);
        // Takes the single stored file, so the area must hold only this upload.
        FileHandlers.Area.File held = files.files.values().iterator().next();
        // The staff portrait is the file key followed by an "@"-separated suffix; only the part
        // before the first "@" is compared.
        assertEquals(held.key, state.staffOf(corp.id, user.id).portrait.split("@")[0]);
        byte[] clip = files.bytes.get(held.key);
        Bitmap shown = ((BitmapDrawable) ((ImageView) page(R.id.account_image)).getDrawable()).getBitmap();
        // The image shown must be pixel-equal to the bytes the server received.
        assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(clip, 0, clip.length)));
        assertFalse("正在上传... stays", ShadowDialog.getLatestDialog().isShowing());
        tap(page(R.id.topbar_txtbtn_right));
        // Saving the profile after the avatar upload still succeeds.
        assertEquals("资料更新成功", ShadowToast.getTextOfLatestToast());
    }
}
