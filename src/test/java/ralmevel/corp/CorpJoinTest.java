package ralmevel.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.view.fragment.account.FragmentJoinWizard;
import standin.server.ServerState;
import standin.server.StandInServer;

/** J10–J15: a user without a corp registers one or joins one. */
public class CorpJoinTest extends CorpTestBase {

    @Test
    public void registerCorpFromWizard() {
        ServerState state = StandInServer.get().state();
        ServerState.User user = state.addUser("13800000002", "李四");
        signIn("13800000002");
        assertTrue(String.valueOf(current()), current() instanceof FragmentJoinWizard);
        click(R.id.wizard_register);
        later();
        System.out.println("PAGE " + current() + " " + texts());
        type(R.id.fragment_register_fill_name, "新企业");
        type(R.id.fragment_register_fill_admin, "李四");
        click(R.id.fragment_register_fill_next);
        later();
        System.out.println("PAGE " + current() + " " + texts() + " toast " + toast());
        click(R.id.enter_corp);
        later();
        System.out.println("PAGE " + current() + " " + texts());
        System.out.println("CORPS " + state.corpsOf(user.id).size());
    }
}
