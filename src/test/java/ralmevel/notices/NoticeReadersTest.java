package ralmevel.notices;

import static org.junit.Assert.assertTrue;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import org.junit.Test;

import java.util.List;

import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeReaderList;
import standin.server.ServerState;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Who has read a notice. The notice's detail page (the server's web page in the launcher) asks for the
 * readers through the app's JS bridge (a "byod://showNoticeReadStatus?{nid}" console message); that page is not
 * in the build, so the test sends its message as the page would.
 */
public class NoticeReadersTest extends NoticeTestBase {

    @Test
    public void readersPageCountsDeliveredReadAndUnread() {
        ServerState state = StandInServer.get().state();
        ServerState.User owner = state.addUser("13800000001", "张三");
        ServerState.Corp corp = state.addCorp("示例企业", owner);
        ServerState.User reader = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, reader, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        ServerState.User other = state.addUser("13800000003", "王五");
        state.addStaff(corp.id, other, "王五", corp.rootDeptId, ServerState.ROLE_MEMBER);
        int nid = publish(owner, corp, "年会通知", "周五晚上年会");
        markRead(reader, corp, nid);

        signIn("13800000001");
        tapHomeRow("公告");
        noticeRow(0).performClick();
        pass(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppLauncher);

        WebView page = find(current().getView(), WebView.class);
        shadowOf(page).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "byod://showNoticeReadStatus?{\"nid\":" + nid + "}", "", 1, ConsoleMessage.MessageLevel.LOG));
        pass(500);

        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeReaderList);
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("已送达  3"));
        assertTrue(shown.toString(), shown.contains("已读  1/3"));
        assertTrue(shown.toString(), shown.contains("李四") && shown.contains("王五") && shown.contains("张三"));
        assertTrue(shown.toString(), shown.contains("已读") && shown.contains("未读"));
    }
}
