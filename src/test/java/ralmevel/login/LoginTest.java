package ralmevel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralmevel.AppTestBase;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.FragmentNavigation;
import standin.server.ServerState;
import standin.server.StandInServer;

/** J2, J3: a user with a corp asks for the SMS code and signs in by phone and code. */
public class LoginTest extends AppTestBase {

    @Test
    public void signInWithCodeReachesMainScreen() {
        ServerState state = StandInServer.get().state();
        ServerState.User user = state.addUser("13800000001", "张三");
        ServerState.Corp corp = state.addCorp("示例企业", user);

        signIn("13800000001");

        assertTrue(String.valueOf(current()), current() instanceof FragmentNavigation);
        assertTrue(AccountSP.instance.getBoolean("boolean_bound", false));
        assertEquals(corp.id, AccountSP.instance.getInt("int_cid", 0));
        assertEquals(user.id, AccountSP.instance.getInt("int_uid", 0));
    }
}
