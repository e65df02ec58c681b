package ralmevel.contacts;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

import com.tencent.ralmevel.R;

import ralmevel.AppTestBase;
import standin.server.ServerState;
import standin.server.StandInServer;

/** A corp with an admin (its owner), a member, two departments under the root and staff in them. */
public abstract class ContactTestBase extends AppTestBase {

    protected ServerState state;
    protected ServerState.User admin;
    protected ServerState.User member;
    protected ServerState.User tester;
    protected ServerState.Corp corp;
    protected ServerState.Department rd;
    protected ServerState.Department qa;

    protected void seed() {
        state = StandInServer.get().state();
        admin = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", admin);
        rd = state.addDepartment(corp.id, "研发", corp.rootDeptId);
        qa = state.addDepartment(corp.id, "测试", corp.rootDeptId);
        member = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, member, "李四", rd.id, ServerState.ROLE_MEMBER);
        tester = state.addUser("13800000003", "王五");
        state.addStaff(corp.id, tester, "王五", qa.id, ServerState.ROLE_MEMBER);
    }

    /** Signs in as user and opens the drawer's contact entry. */
    protected void openContactsAs(ServerState.User user) {
        signIn(user.phone);
        click(R.id.contact);
        wait(500);
    }

    protected static void wait(int ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        settle();
    }
}
