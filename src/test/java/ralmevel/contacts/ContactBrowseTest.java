/*
 * Exercises the contact list as a plain member: going from company to department to a staff
 * detail, searching, refreshing when the list shows again, and the order of search results. Each
 * test seeds the server, opens contacts as the member, and reads the screen through titles() and
 * texts(). The sync test changes the server with sendAs requests while the list is open. It then
 * leaves the list and comes back, so the refresh that runs on showing brings the changes onto the
 * screen.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppContactTableContact;
import ralmevel.view.fragment.contact.StaffDetail;
import standin.server.ServerState;

/** A member browses the company contacts; the sync on each showing; the search order. */
public class ContactBrowseTest extends ContactTestBase {

    @Test
    public void memberBrowsesContacts() {
        seed();
        openContactsAs(member);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppContactTableContact);
        // At first only the company row is listed.
        assertEquals(Arrays.asList("示例企业"), titles());

        tapRow("示例企业");
        // Opening the company lists its departments together with the staff who sit directly under
        // it.
        assertTrue(titles().containsAll(Arrays.asList("研发", "测试", "张三")));
        tapRow("研发");
        // The opened department's name shows in the header.
        assertTrue(texts().contains("研发"));
        assertEquals(Arrays.asList("李四"), titles());

        type(R.id.session_search_text, "王");
        // Search reaches past the department being viewed: the match sits in the other department,
        // yet typing its first character lists it alone.
        assertEquals(Arrays.asList("王五"), titles());
        tapRow("王五");
        assertTrue(String.valueOf(current()), current() instanceof StaffDetail);
        // The detail shows the name, the phone and the department.
        assertTrue(texts().containsAll(Arrays.asList("王五", "13800000003", "测试")));
        // a member gets no admin controls: no edit, lock, move or delete
        for (int id : new int[] {R.id.topbar_imgbtn_right, R.id.lock_toggle, R.id.staff_moveto_rl, R.id.delete_button}) {
            // The resource entry name labels whichever id fails.
            assertFalse(activity.getResources().getResourceEntryName(id), find(id).isShown());
        }
    }

    @Test
    public void theSyncAppliesTheChangesMadeElsewhere() {
        seed();
        openContactsAs(member);
        tapRow("示例企业");
        // Staff rows come before departments, and departments run in pinyin order: ce before yan.
        // After the sync, yun sorts last.
        assertEquals(Arrays.asList("张三", "测试", "研发"), titles());

        // another admin device renames 研发, adds 运维 and renames 王五
        CSESecureOrgEdit rename = new CSESecureOrgEdit();
        rename.cid = corp.id;
        rename.oid = rd.id;
        rename.newOName = "研发部";
        rename.comInput = new CommonInput();
        // Each request carries its own CommonInput, passed in as the last argument, and must
        // return 0 before the screen is checked.
        assertEquals(0, sendAs(admin, 9203, rename, rename.comInput));
        CSESecureOrgAdd add = new CSESecureOrgAdd();
        add.cid = corp.id;
        add.oName = "运维";
        add.parentOId = corp.rootDeptId;
        add.comInput = new CommonInput();
        assertEquals(0, sendAs(admin, 9201, add, add.comInput));
        CSESecureOrgEmpEdit edit = new CSESecureOrgEmpEdit();
        edit.cid = corp.id;
        edit.uid = tester.id;
        edit.uName = "王五五";
        edit.comInput = new CommonInput();
        assertEquals(0, sendAs(admin, 9208, edit, edit.comInput));

        // the list syncs when it shows again
        tapRow("张三");
        activity.onBackPressed();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppContactTableContact);
        assertEquals(Arrays.asList("张三", "测试", "研发部", "运维"), titles());
        tapRow("测试");
        assertEquals(Arrays.asList("王五五"), titles());
    }

    @Test
    public void searchResultsAreInPinyinOrder() {
        seed();
        for (String name : new String[] {"张小明", "毕小强", "安小红"}) {
            // Each phone number joins a fixed prefix, the name length and the current size of
            // state.users.
            ServerState.User user = state.addUser("139000000" + name.length() + state.users.size(), name);
            state.addStaff(corp.id, user, name, rd.id, ServerState.ROLE_MEMBER);
        }
        openContactsAs(member);
        type(R.id.session_search_text, "小");
        // The names are sorted by the pinyin of the first character: an, bi, zhang.
        assertEquals(Arrays.asList("安小红", "毕小强", "张小明"), titles());
    }

    /** Names sharing the first character sort by the pinyin of the rest: chenxiaodong before chenxiaoming. */
    @Test
    public void namesWithTheSameFirstCharacterSortByThePinyinOfTheRest() {
        seed();
        for (String name : new String[] {"陈小明", "陈晓东"}) {
            ServerState.User user = state.addUser("139000000" + name.length() + state.users.size(), name);
            state.addStaff(corp.id, user, name, rd.id, ServerState.ROLE_MEMBER);
        }
        openContactsAs(member);
        type(R.id.session_search_text, "陈");
        assertEquals(Arrays.asList("陈晓东", "陈小明"), titles());
    }
}
