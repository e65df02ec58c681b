/*
 * Drives the admin contact screens under Robolectric as the seeded admin and checks both what is
 * shown and the server records behind it. Each test calls seed() and openContactsAs(admin). It
 * then taps or long-presses rows, or presses top-bar buttons, to reach a menu dialog or the name
 * form. It asserts on dialogTexts(), titles(), rows(), the latest toast, or records read back
 * through deptNamed and staff. Order matters: department rows are reached by tapping the company
 * row first, and staff rows by then tapping a department.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppAdminContactTableContact;
import ralmevel.view.fragment.contact.FragmentOrganRenameOrNew;

/** An admin manages departments from the admin contact list. */
public class ContactAdminTest extends ContactTestBase {

    @Test
    public void adminOpensTheMenus() {
        seed();
        openContactsAs(admin);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminContactTableContact);
        // The company row must be opened before its departments can be long-pressed.
        tapRow("示例企业");

        // Long-pressing a department offers rename and delete.
        longPressRow("研发");
        assertTrue(dialogTexts().containsAll(Arrays.asList("修改名称", "删除")));
        // The menu is closed before the next gesture so that the next dialogTexts() reads only the
        // staff menu.
        dialog().dismiss();

        tapRow("研发");
        longPressRow("李四");
        assertTrue(dialogTexts().containsAll(Arrays.asList("移动到...", "锁定", "删除")));
        dialog().dismiss();

        // The top-bar right button opens the create menu, with entries for new staff, new
        // department and invite.
        press(R.id.topbar_imgbtn_right);
        assertTrue(dialogTexts().containsAll(Arrays.asList("新建员工", "新建部门", "邀请同事加入")));
    }

    @Test
    public void adminCreatesAndRenamesADepartment() {
        seed();
        openContactsAs(admin);
        tapRow("示例企业");
        press(R.id.topbar_imgbtn_right);
        // New department and rename both open the same FragmentOrganRenameOrNew form.
        tapInDialog("新建部门");
        assertTrue(String.valueOf(current()), current() instanceof FragmentOrganRenameOrNew);
        type(R.id.main_feedback_content, "运维");
        press(R.id.topbar_txtbtn_right);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminContactTableContact);
        // Created from the company level, the department hangs under the corp's root department,
        // so its parentId equals rootDeptId.
        assertEquals(corp.rootDeptId, deptNamed("运维").parentId);
        assertTrue(titles().contains("运维"));

        longPressRow("运维");
        tapInDialog("修改名称");
        assertTrue(String.valueOf(current()), current() instanceof FragmentOrganRenameOrNew);
        type(R.id.main_feedback_content, "运维部");
        press(R.id.topbar_txtbtn_right);
        // A rename changes the name in place: the old name no longer resolves and the new one
        // does.
        assertNull(deptNamed("运维"));
        assertTrue(deptNamed("运维部") != null);
        assertTrue(titles().contains("运维部"));
    }

    @Test
    public void departmentNameWithEmojiIsRefused() {
        seed();
        openContactsAs(admin);
        // The create menu is reached here without opening the company row first.
        press(R.id.topbar_imgbtn_right);
        tapInDialog("新建部门");
        // The surrogate pair appended to the name forms the emoji character that the form must
        // refuse.
        type(R.id.main_feedback_content, "运维\uD83D\uDE00");
        press(R.id.topbar_txtbtn_right);
        // A refusal shows this toast, stores nothing, and leaves the form open so the name can be
        // corrected.
        assertEquals("部门名称不能含有表情字符", ShadowToast.getTextOfLatestToast());
        assertNull(deptNamed("运维\uD83D\uDE00"));
        assertTrue(current() instanceof FragmentOrganRenameOrNew);
    }

    @Test
    public void adminLocksMovesAndDeletesFromTheStaffMenu() {
        seed();
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        longPressRow("李四");
        tapInDialog("锁定");
        // Locking is expected to store status 3 on the staff record, and the row then shows the
        // locked tag between the name and the phone.
        assertEquals(3, staff(member).status);
        assertTrue(rows(list()).contains("李四|[被锁定]|13800000002"));

        longPressRow("李四");
        tapInDialog("移动到...");
        // The move dialog first lists the company; tapping it lists the departments, where the
        // target's checkbox is ticked.
        tapDialogRow(R.id.listview, "示例企业");
        dialogRow(R.id.listview, "测试").findViewById(R.id.checkbox).performClick();
        settle();
        dialog().findViewById(R.id.topbar_txtbtn_right).performClick();
        settle();
        // After the move the member's deptId is the QA department, and the member is gone from the
        // department being viewed.
        assertEquals(qa.id, staff(member).deptId);
        assertFalse(titles().contains("李四"));

        // Back returns to the company level so the other department can be opened.
        press(R.id.topbar_imgbtn_back);
        tapRow("测试");
        longPressRow("王五");
        tapInDialog("删除");
        // Delete only happens after the confirm button in the follow-up dialog is clicked.
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        assertNull(staff(tester));
        // Only the member moved in earlier is left in that department.
        assertEquals(Arrays.asList("李四"), titles());
    }

    @Test
    public void onlyAnEmptyDepartmentIsDeleted() {
        seed();
        // An empty department is added next to the seeded one, which still holds a member.
        state.addDepartment(corp.id, "行政", corp.rootDeptId);
        openContactsAs(admin);
        tapRow("示例企业");
        longPressRow("研发");
        tapInDialog("删除");
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        // Deleting a department that still has staff keeps both the record and the row, and shows
        // the refusal toast.
        assertTrue(deptNamed("研发") != null);
        assertTrue(titles().contains("研发"));
        assertEquals("部门下还有员工，不能删除", ShadowToast.getTextOfLatestToast());

        longPressRow("行政");
        tapInDialog("删除");
        dialog().findViewById(R.id.confirm).performClick();
        settle();
        // The empty department is removed from the server and from the list.
        assertNull(deptNamed("行政"));
        assertFalse(titles().contains("行政"));
    }
}
