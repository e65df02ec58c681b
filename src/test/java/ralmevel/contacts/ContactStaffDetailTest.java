/*
 * Robolectric tests of the staff detail page an admin reaches by tapping 示例企业, 研发 and then 李四 in
 * the contact list. Each test seeds the corp from ContactTestBase, opens the page through
 * openMember, presses its buttons and checks both the screen and the server state: the staff
 * status, the department, the deleted staff row and the intents started for SMS and mail. The
 * portrait test lets the list download a portrait, stops the endpoint and only then opens the
 * page, so the page must use the saved copy.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Shadows;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;

import org.robolectric.shadows.ShadowEnvironment;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.StaffDetail;
import standin.server.FileHandlers;

/** The staff detail page, opened by an admin from the contact list. */
public class ContactStaffDetailTest extends ContactTestBase {

    private void openMember() {
        // The mail goes into the server's work info before the contacts are opened, so the detail
        // page loads it along with the rest.
        workInfo(member).put("mail", "lisi@example.com");
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        tapRow("李四");
        // current() is the failure message, so a failed navigation names the page it reached.
        assertTrue(String.valueOf(current()), current() instanceof StaffDetail);
    }

    @Test
    public void adminLocksAndUnlocksAStaffMember() {
        seed();
        openMember();
        press(R.id.lock_toggle);
        // Each press goes to the server before settle returns: locking leaves status 3 and swaps
        // the button text to unlock, and the second press brings the status back to 0 and the text
        // to lock.
        assertEquals(3, staff(member).status);
        assertTrue(texts().contains(activity.getString(R.string.contact_unlock)));
        press(R.id.lock_toggle);
        assertEquals(0, staff(member).status);
        assertTrue(texts().contains(activity.getString(R.string.contact_lock)));
    }

    @Test
    public void adminMovesAStaffMember() {
        seed();
        openMember();
        press(R.id.staff_moveto_rl);
        // The move dialog is a tree: tapping the corp row lists its departments, then 测试's
        // checkbox is ticked and the top bar's right button confirms the move.
        tapDialogRow(R.id.listview, "示例企业");
        dialogRow(R.id.listview, "测试").findViewById(R.id.checkbox).performClick();
        settle();
        dialog().findViewById(R.id.topbar_txtbtn_right).performClick();
        settle();
        // After the move, the server holds qa's id as 李四's department, and the page shows the new
        // department name.
        assertEquals(qa.id, staff(member).deptId);
        assertTrue(texts().contains("测试"));
    }

    @Test
    public void adminDeletesAStaffMember() {
        seed();
        openMember();
        press(R.id.delete_button);
        // Delete asks for confirmation first; once confirmed, the staff row is gone and the page
        // returns to a contact list that no longer lists 李四.
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        assertNull(staff(member));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminContactTableContact);
        assertTrue(!titles().contains("李四"));
    }

    @Test
    public void smsAndMailOpenTheirApps() {
        seed();
        openMember();
        assertTrue(texts().contains("lisi@example.com"));
        press(R.id.mobile_send_msg);
        // Robolectric queues started activities and getNextStartedActivity takes them in order, so
        // the SMS intent must be read before mail is pressed.
        Intent sms = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // 13800000002 is the phone that seed gives 李四, sent as an sms: URI with ACTION_VIEW.
        assertEquals("sms:13800000002", sms.getDataString());
        press(R.id.send_mail);
        Intent mail = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("mailto:lisi@example.com", mail.getDataString());
    }

    /** A portrait the list has downloaded is shown on the detail page from the saved copy, server or not. */
    @Test
    public void aDownloadedPortraitIsShownWithoutTheServer() throws Exception {
        // The endpoint and mounted external storage let the list download the portrait and save a
        // copy.
        startEndpoint();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        seed();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG is stored as a pending file, and the member's portrait is set to its key with
        // "@1" appended, the form the app reads.
        staff(member).portrait = state.area(FileHandlers.Area.class).addPending("p.png", png.toByteArray()).key + "@1";
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        // whileNot polls for at most 5 s until row 0 of the 研发 list shows a bitmap 48 px wide,
        // that is, until the list has downloaded the portrait.
        whileNot(() -> widthOf(rowOf(list(), 0).findViewById(R.id.dept_item_header)) == 48);
        // With the endpoint stopped, the detail page cannot fetch the portrait again and can only
        // show the saved copy.
        endpoint.stop();
        tapRow("李四");
        assertEquals(48, widthOf(find(R.id.staff_head_img))); // the round portrait: 40 and a 4 px ring
    }
}
