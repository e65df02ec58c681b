package ralmevel.tasks;

import org.junit.Test;

import standin.server.ServerState;
import standin.server.TaskHandlers;

public class ProbeTest extends TaskTestBase {
    @Test
    public void probe() {
        ServerState.User user = state().addUser("13800000001", "张三");
        ServerState.Corp corp = state().addCorp("示例企业", user);
        long now = state().now();
        TaskHandlers.Area.Project p = tasks().addProject(corp.id, user.id, "新版官网", now - 3 * DAY, now + 30 * DAY, user.id, user.id);
        TaskHandlers.Area.Group g = tasks().addGroup(p.id, user.id, "设计");
        TaskHandlers.Area.Task t = tasks().addTask(g.id, user.id, "首页原型", now - 2 * DAY, now + 5 * DAY, 30, user.id);
        signIn("13800000001");
        tapHomeRow(2010);
        System.out.println("PROBE current=" + current());
        System.out.println("PROBE texts=" + texts());
        click(com.tencent.ralmevel.R.id.staff_btn);
        waitMs(500);
        System.out.println("PROBE texts2=" + texts());
    }
}
