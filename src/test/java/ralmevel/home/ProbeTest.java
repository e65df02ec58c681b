package ralmevel.home;

import org.junit.Test;

import ralmevel.AppTestBase;
import standin.server.ServerState;
import standin.server.StandInServer;

public class ProbeTest extends AppTestBase {
    @Test
    public void probe() {
        ServerState state = StandInServer.get().state();
        ServerState.User user = state.addUser("13800000001", "张三");
        state.addCorp("示例企业", user);
        signIn("13800000001");
        System.out.println("PROBE current=" + current());
        System.out.println("PROBE texts=" + texts());
        System.out.println("PROBE items=" + ralmevel.model.util.ItemCache.getInstance().items);
        System.out.println("PROBE pushes=" + state.pushes.size() + " devices=" + state.devices.size());
    }
}
