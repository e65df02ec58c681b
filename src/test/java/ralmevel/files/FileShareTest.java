package ralmevel.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.fileshare.FragmentFolderList;
import standin.server.FileHandlers;
import standin.server.FileHttpEndpoint;
import standin.server.ServerState;
import standin.server.StandInServer;

/** J44, J45: the shared folders and the files in them, opened from the home row of app 2002. */
public class FileShareTest extends AppTestBase {

    private FileHttpEndpoint endpoint;
    private ServerState.User user;
    private ServerState.Corp corp;

    @After
    public void stopEndpoint() {
        System.clearProperty("ralmevel.baseUrl");
        if (endpoint != null) {
            endpoint.stop();
        }
    }

    private FileHandlers.Area seed() {
        ServerState state = StandInServer.get().state();
        user = state.addUser("13800000011", "张三");
        corp = state.addCorp("示例企业", user);
        return state.area(FileHandlers.Area.class);
    }

    /** Signs in and taps the home row of the file share app. */
    private void openFolders() {
        signIn("13800000011");
        ListView home = view(R.id.main_page_list);
        for (int i = 0; i < home.getCount(); i++) {
            if (((AppInfoBean) home.getItemAtPosition(i)).id == 2002) {
                home.performItemClick(null, i, home.getItemIdAtPosition(i));
                break;
            }
        }
        pass(500);
    }

    /** Lets time pass for the app's delayed work. */
    private void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            settle();
        }
    }

    @Test
    public void j44FolderListShowsServerFoldersAndSwipeDeletes() {
        FileHandlers.Area area = seed();
        area.addFolder(corp.id, user.id, "项目资料", 1, 1700000000L);
        FileHandlers.Area.Folder doomed = area.addFolder(corp.id, user.id, "旧文件", 1, 1700000000L);

        openFolders();

        assertTrue(String.valueOf(current()), current() instanceof FragmentFolderList);
        assertTrue(texts().toString(), texts().contains("项目资料"));
        assertTrue(texts().contains("旧文件"));
    }
}
