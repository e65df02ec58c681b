package ralmevel.notices;

import android.widget.ListView;

import com.tencent.ralmevel.R;

import org.junit.Test;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import standin.server.ServerState;
import standin.server.StandInServer;

public class NoticeProbeTest extends AppTestBase {
    @Test
    public void probe() {
        ServerState state = StandInServer.get().state();
        ServerState.User user = state.addUser("13800000001", "张三");
        ServerState.Corp corp = state.addCorp("示例企业", user);
        ServerState.User other = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, other, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        signIn("13800000001");
        System.out.println("PROBE page " + current());
        System.out.println("PROBE texts " + texts());
        ListView list = view(R.id.main_page_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppInfoBean b = (AppInfoBean) list.getAdapter().getItem(i);
            System.out.println("PROBE row " + i + " " + b.title + " " + b.alias + " " + b.summary);
        }
    }
}
