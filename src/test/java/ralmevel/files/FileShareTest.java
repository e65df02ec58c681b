package ralmevel.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Test;

import java.util.List;

import ralmevel.view.fragment.fileshare.FragmentFolderList;
import standin.server.FileHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The shared folders and the files in them, opened from the home row of app 2002. */
public class FileShareTest extends FileTestBase {

    /**
     * Set by seed, which each test calls first; addFile reads user to make the signed-in user each
     * file's owner.
     */
    private ServerState.User user;
    private ServerState.Corp corp;

    /**
     * Seeds one user who owns a new corp, and hands back the file area where the tests put folders
     * and files.
     */
    private FileHandlers.Area seed() {
        ServerState state = StandInServer.get().state();
        user = state.addUser("13800000011", "张三");
        corp = state.addCorp("示例企业", user);
        return state.area(FileHandlers.Area.class);
    }

    @Test
    public void folderListShowsServerFoldersAndSwipeDeletes() {
        FileHandlers.Area area = seed();
        area.addFolder(corp.id, user.id, "项目资料", 1, 1700000000L);
        // The folder to be deleted holds a file, so the test can check that deleting a folder also
        // drops its files on the server.
        FileHandlers.Area.Folder doomed = area.addFolder(corp.id, user.id, "旧文件", 1, 1700000000L);
        FileHandlers.Area.File inside = addFile(area, doomed, "old.txt", new byte[] {1, 2, 3}, 1700000000L);

        openFolders("13800000011");

        assertTrue(String.valueOf(current()), current() instanceof FragmentFolderList);
        assertTrue(texts().toString(), texts().contains("项目资料"));
        assertTrue(texts().contains("旧文件"));

        // The swipe reveals the row's menu; its delete button asks for confirmation before
        // anything changes.
        swipeAndTap(listOf(R.id.folder_refreshlistview), "旧文件", "删除");
        confirmDialog("删除文件夹不可恢复，你确认要删除当前文件夹吗？");

        // Only the swiped folder goes, with its file, so one of the two folders remains, both on
        // the server and on screen.
        assertFalse(area.folders.containsKey(doomed.id));
        assertFalse(area.files.containsKey(inside.id));
        assertEquals(1, area.folders.size());
        assertFalse(texts().contains("旧文件"));
        assertTrue(texts().contains("项目资料"));
    }

    @Test
    public void filesGroupedByMonthDownloadAndDelete() throws Exception {
        FileHandlers.Area area = seed();
        FileHandlers.Area.Folder folder = area.addFolder(corp.id, user.id, "项目资料", 1, 1700000000L);
        // mid-month noon UTC, the same month in every zone
        addFile(area, folder, "march.txt", "三月的内容".getBytes("UTF-8"), 1678881600L);
        FileHandlers.Area.File may = addFile(area, folder, "may.txt", "五月".getBytes("UTF-8"), 1684152000L);
        // Downloads fetch the bytes over HTTP, so the endpoint must run before the folder opens.
        startEndpoint();

        openFolders("13800000011");
        tapRow(listOf(R.id.folder_refreshlistview), "项目资料");
        pass(500);

        // Newest month first: each month header comes before its files, and the later upload's
        // month comes before the earlier one's.
        java.util.List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("2023年05月"));
        assertTrue(shown.indexOf("2023年05月") < shown.indexOf("may.txt"));
        assertTrue(shown.indexOf("may.txt") < shown.indexOf("2023年03月"));
        assertTrue(shown.indexOf("2023年03月") < shown.indexOf("march.txt"));

        ListView files = listOf(R.id.file_refreshlist);
        TextView download = (TextView) findText(rowOf(files, "march.txt"), "下载");
        download.performClick();
        settle();
        confirmIfAsked("当前是移动数据网络，下载文件会产生运营商流量费用，确定继续下载？");
        // Polls up to 50 × 20 ms = 1 s, settling the main looper each time, until the button
        // switches to the open label, which marks the download as finished.
        for (int i = 0; i < 50 && !"打开".contentEquals(download.getText()); i++) {
            Thread.sleep(20);
            settle();
        }
        assertEquals("打开", download.getText().toString());
        // The file is saved under its own name in the share directory, holding the bytes the
        // server kept.
        java.io.File saved = new java.io.File(ralmevel.view.fragment.fileshare.FileShareManager2.shareDir, "march.txt");
        assertEquals("三月的内容", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));

        // Deleting the only file of a month also removes that month's header, while the other
        // month stays.
        swipeAndTap(files, "may.txt", "删除");
        confirmDialog("删除文件不可恢复，你确认要删除当前文件吗？");
        assertFalse(area.files.containsKey(may.id));
        assertFalse(texts().contains("may.txt"));
        assertFalse(texts().contains("2023年05月"));
        assertTrue(texts().contains("march.txt"));
    }

    @Test
    public void sortByOwnerPutsMyFilesFirstUnderNames() {
        FileHandlers.Area area = seed();
        ServerState state = StandInServer.get().state();
        ServerState.User other = state.addUser("13800000012", "王五");
        state.addStaff(corp.id, other, "王五", corp.rootDeptId, ServerState.ROLE_MEMBER);
        FileHandlers.Area.Folder folder = area.addFolder(corp.id, user.id, "项目资料", 1, 1700000000L);
        // The other member's file is the later upload, so it is owner order, not upload time, that
        // puts the signed-in user's file first.
        addFile(area, folder, "theirs.txt", new byte[] {1}, 1684152000L).ownerId = other.id;
        addFile(area, folder, "mine.txt", new byte[] {2}, 1678881600L);

        openFolders("13800000011");
        tapRow(listOf(R.id.folder_refreshlistview), "项目资料");
        pass(500);
        // Regrouping by owner shows a header with each owner's name, the signed-in user's group
        // first.
        click(R.id.filesort_byowner);

        List<String> shown = texts();
        assertTrue(shown.toString(), shown.indexOf("张三") >= 0 && shown.indexOf("张三") < shown.indexOf("mine.txt"));
        assertTrue(shown.indexOf("mine.txt") < shown.indexOf("王五"));
        assertTrue(shown.indexOf("王五") < shown.indexOf("theirs.txt"));
    }

    /** A file of the folder as the server keeps it after an upload. */
    private FileHandlers.Area.File addFile(FileHandlers.Area area, FileHandlers.Area.Folder folder, String name,
            byte[] content, long uploadTime) {
        // addPending stores the content and returns the server's record; setting folder, corp,
        // owner and time by hand makes it look already uploaded into the folder.
        FileHandlers.Area.File file = area.addPending(name, content);
        file.folderId = folder.id;
        file.corpId = folder.corpId;
        file.ownerId = user.id;
        file.uploadTime = uploadTime;
        return file;
    }

    /** Confirms the dialog when it shows this message (the device's network decides whether it does). */
    private void confirmIfAsked(String message) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The download asks only on a mobile network; when no dialog with this message is showing,
        // nothing is tapped and the test moves on.
        if (dialog != null && dialog.isShowing() && textsOf(dialog.getWindow().getDecorView()).contains(message)) {
            confirmDialog(message);
        }
    }

    /** Swipes the row that shows rowText to the left, as a finger does, then taps its menu button. */
    private void swipeAndTap(ListView list, String rowText, String button) {
        View row = rowOf(list, rowText);
        // Touches the row at its vertical middle, 20 px in from the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each 60 px further left: for a list W px wide the finger goes
        // from W-20 to W-620, and the up event lands there at 120 ms.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
        settle();
        // The button is looked up inside the swiped row, so only that row's action is tapped.
        findText(row, button).performClick();
        settle();
    }

    /** Checks the message of the confirm dialog that is showing and confirms it. */
    private void confirmDialog(String message) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog must already have been shown; the message check makes sure the expected confirm
        // dialog is the one answered.
        assertTrue(dialog.isShowing());
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(R.id.confirm).performClick();
        settle();
    }

}
