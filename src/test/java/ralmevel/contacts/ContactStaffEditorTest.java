package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.StaffDetail;
import ralmevel.view.fragment.contact.StaffDetailEditor;
import standin.server.ServerState;

/** J24: an admin adds a staff member and edits one. */
public class ContactStaffEditorTest extends ContactTestBase {

    private void openNewStaff() {
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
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
        ServerState.User zhao = state.findUserByPhone("13800000009");
        assertEquals("赵六", staff(zhao).name);
        assertEquals(rd.id, staff(zhao).deptId);
        assertEquals("zhao@example.com", workInfo(zhao).get("mail"));
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminContactTableContact);
        assertTrue(titles().contains("赵六"));
    }

    @Test
    public void aMobileAlreadyInTheCorpIsRefused() {
        seed();
        openNewStaff();
        type(R.id.fullname, "李四二");
        type(R.id.input_mobile_number, "13800000002");
        press(R.id.topbar_txtbtn_right);
        assertEquals("李四", staff(member).name);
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
        press(R.id.topbar_imgbtn_right);
        assertTrue(String.valueOf(current()), current() instanceof StaffDetailEditor);
        type(R.id.fullname, "李四四");
        type(R.id.input_mail_number, "li@example.com");
        press(R.id.topbar_txtbtn_right);
        assertEquals("李四四", staff(member).name);
        assertEquals("li@example.com", workInfo(member).get("mail"));
        assertTrue(String.valueOf(current()), current() instanceof StaffDetail);
        assertTrue(texts().contains("李四四"));
        assertTrue(texts().contains("li@example.com"));
    }
}
