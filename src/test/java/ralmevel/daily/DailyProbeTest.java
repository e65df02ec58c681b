package ralmevel.daily;

import android.widget.ListView;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.AppTestBase;
import standin.server.ServerState;
import standin.server.StandInServer;

public class DailyProbeTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        ServerState state = StandInServer.get().state();
        ServerState.User me = state.addUser("13800000001", "张三");
        ServerState.Corp corp = state.addCorp("示例企业", me);
        ServerState.User li = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, li, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        signIn(me.phone);
        System.out.println("PROBE current " + current());
        System.out.println("PROBE texts " + texts());
        ListView list = view(R.id.main_page_list);
        System.out.println("PROBE list count " + list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            System.out.println("PROBE item " + i + " " + o);
        }
    }
}
