/*
 * Tests of the staff editor, which an admin opens either from the 研发 list's top bar menu to add a
 * member or from a member's detail page to edit one. Each test types into the form, saves with the
 * top bar's right text button, and checks the server's staff row and work info and which page
 * follows. Other tests check that the new-staff form does not carry over an admin colleague's
 * WeChat, QQ and role, and that a mobile number already in the corp is refused with a toast. The
 * portrait test answers the camera request with a bitmap, confirms the clip page, saves, then
 * compares the uploaded clip's width with the portraits on the list and the detail page.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.StaffDetail;
import ralmevel.view.fragment.contact.StaffDetailEditor;
import standin.server.FileHandlers;
import standin.server.ServerState;

/** An admin adds a staff member and edits one (fields and portrait). */
public class ContactStaffEditorTest extends ContactTestBase {

    private void openNewStaff() {
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        // The top bar's right image button on a department list opens a dialog, and its 新建员工 entry
        // opens an empty StaffDetailEditor.
        press(R.id.topbar_imgbtn_right);
        tapInDialog("新建员工");
        assertTrue(String.valueOf(current()), current() instanceof StaffDetailEditor);
    }

    @Test
    public void adminAddsAStaffMember() {
        seed();
        openNewStaff();
        type(R.id.fullname, "赵六");
        type(R.id.input_mobile_number, "13800000009");
        type(R.id.input_mail_number, "zhao@example.com");
        press(R.id.topbar_txtbtn_right);
        // The new user exists only on the server, so the test finds it by the mobile number it
        // typed.
        ServerState.User zhao = state.findUserByPhone("13800000009");
        assertEquals("赵六", staff(zhao).name);
        // The new member joins the department whose list the editor was opened from, 研发 here.
        assertEquals(rd.id, staff(zhao).deptId);
        assertEquals("zhao@example.com", workInfo(zhao).get("mail"));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminContactTableContact);
        assertTrue(titles().contains("赵六"));
    }

    /** After viewing an admin colleague, 新建员工 opens without the colleague's WeChat and QQ and adds a member. */
    @Test
    public void newStaffFormOpensBlankAfterViewingAColleague() {
        seed();
        workInfo(member).put("wx", "lisi_wx");
        workInfo(member).put("qq", "10002");
        // 李四 is made an admin before his page is opened, so a form that kept his data would also
        // keep the admin role.
        staff(member).role = ServerState.ROLE_ADMIN;
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        tapRow("李四");
        assertTrue(texts().contains("lisi_wx"));
        // Back from 李四's detail page returns to the 研发 list, where the top bar button opens the
        // new-staff dialog again.
        activity.onBackPressed();
        settle();
        press(R.id.topbar_imgbtn_right);
        tapInDialog("新建员工");
        // The explicit type argument is needed because find's T would otherwise be inferred as
        // View, which has no getText.
        assertEquals("", this.<EditText>find(R.id.input_wx_number).getText().toString());
        assertEquals("", this.<EditText>find(R.id.input_qq_number).getText().toString());
        type(R.id.fullname, "赵六");
        type(R.id.input_mobile_number, "13800000009");
        press(R.id.topbar_txtbtn_right);
        // The new member is saved with the member role and not the admin role of the colleague
        // viewed before.
        assertEquals(ServerState.ROLE_MEMBER, staff(state.findUserByPhone("13800000009")).role);
    }

    @Test
    public void aMobileAlreadyInTheCorpIsRefused() {
        seed();
        openNewStaff();
        type(R.id.fullname, "李四二");
        // 13800000002 is 李四's mobile, so saving has to fail even though the name differs.
        type(R.id.input_mobile_number, "13800000002");
        press(R.id.topbar_txtbtn_right);
        assertEquals("李四", staff(member).name);
        // Seeding leaves three staff rows (the owner 张三, 李四 and 王五), so a count of 3 means nothing
        // was added.
        assertEquals(3, state.staff.size());
        assertTrue(String.valueOf(current()), current() instanceof StaffDetailEditor);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("该手机号码已存在"));
    }

    @Test
    public void adminEditsAStaffMember() {
        seed();
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        tapRow("李四");
        assertTrue(String.valueOf(current()), current() instanceof StaffDetail);
        // On a detail page, the top bar's right image button opens the editor on that member.
        press(R.id.topbar_imgbtn_right);
        assertTrue(String.valueOf(current()), current() instanceof StaffDetailEditor);
        type(R.id.fullname, "李四四");
        type(R.id.input_mail_number, "li@example.com");
        press(R.id.topbar_txtbtn_right);
        assertEquals("李四四", staff(member).name);
        assertEquals("li@example.com", workInfo(member).get("mail"));
        // After an edit is saved, the app returns to the detail page, which shows the new name and
        // mail.
        assertTrue(String.valueOf(current()), current() instanceof StaffDetail);
        assertTrue(texts().contains("李四四"));
        assertTrue(texts().contains("li@example.com"));
    }

    /** 拍照 on the editor's head image, 确定 on the clip page, 确定: the clip is the member's portrait. */
    @Test
    public void editedPortraitIsUploadedAndShown() throws Exception {
        startEndpoint();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        seed();
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        tapRow("李四");
        press(R.id.topbar_imgbtn_right);
        press(R.id.staff_head_img);
        tapInDialog("拍照");
        // Robolectric answers the camera request the editor started, with RESULT_OK and a 300×300
        // bitmap in the "data" extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        View decor = activity.getWindow().getDecorView();
        // Draws the whole window once onto a throwaway bitmap the size of the decor view, so the
        // clip page goes through a draw pass before its 确定 is pressed.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
        press(R.id.topcontent_top_nav_confirm);
        // whileNot waits until the latest dialog is no longer showing, for 5 s at most.
        whileNot(() -> !ShadowDialog.getLatestDialog().isShowing());
        press(R.id.topbar_txtbtn_right);

        FileHandlers.Area files = state.area(FileHandlers.Area.class);
        // The test expects the upload to have left exactly one file in the area, and takes the
        // first one as the clip.
        FileHandlers.Area.File held = files.files.values().iterator().next();
        // The portrait string is the file key, then "@" and a suffix, so the part before "@" must
        // be the uploaded key.
        assertEquals(held.key, staff(member).portrait.split("@")[0]);
        byte[] clip = files.bytes.get(held.key);
        int width = BitmapFactory.decodeByteArray(clip, 0, clip.length).getWidth() + 8; // the round portrait: clip and a 4 px ring
        activity.onBackPressed();
        // whileNot gives up silently after 5 s, so the assertEquals after it is what fails when
        // the list never shows the new portrait.
        whileNot(() -> width == widthOf(rowOf(list(), 0).findViewById(R.id.dept_item_header)));
        assertEquals(width, widthOf(rowOf(list(), 0).findViewById(R.id.dept_item_header)));
        tapRow("李四");
        // Reopening the detail page must show the same new portrait, again waited for and then
        // asserted.
        whileNot(() -> width == widthOf(find(R.id.staff_head_img)));
        assertEquals(width, widthOf(find(R.id.staff_head_img)));
    }
}
