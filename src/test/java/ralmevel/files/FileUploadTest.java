package ralmevel.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import ralmevel.view.fragment.fileshare.FragmentFileDetail;
import ralmevel.view.fragment.photopicker.FragmentAlbum;
import standin.server.FileHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/** Photos uploaded from the album into a folder (9860, HTTP, 9855), and the file detail page. */
public class FileUploadTest extends FileTestBase {

    /** A 1x1 PNG; bytes after its end make photos of different md5. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /**
     * JUnit makes a fresh folder for the photos before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder camera = new TemporaryFolder();

    private ServerState.User user;
    private FileHandlers.Area area;
    private FileHandlers.Area.Folder folder;

    /** The device's image table (MediaStore, authority "media") over the photos of the test. */
    public static class Photos extends ContentProvider {
        /**
         * Filled by upload before the album opens; query returns rows in this order.
         */
        final List<File> files = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query returns all files, whatever selection, arguments or sort order it is
            // given, with exactly the columns of the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Path, name, the bucket name "Camera" and file length are answered by column;
                    // any other column gets the fixed value 1700000000.
                    row[i] = MediaStore.Images.Media.DATA.equals(column) ? file.getAbsolutePath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(column) ? file.getName()
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(column) ? "Camera"
                            : MediaStore.Images.Media.SIZE.equals(column) ? file.length() : 1700000000L;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        /**
         * The album does not write: insert gives null, and delete and update change zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A user, his corp with one folder, and the upload endpoint (stopped when running is false). */
    private void seed(boolean running) throws Exception {
        ServerState state = StandInServer.get().state();
        user = state.addUser("13800000011", "张三");
        ServerState.Corp corp = state.addCorp("示例企业", user);
        area = state.area(FileHandlers.Area.class);
        folder = area.addFolder(corp.id, user.id, "项目资料", 1, 1700000000L);
        startEndpoint();
        // Stopping the endpoint right after it started leaves nothing listening, so any photo that
        // is actually sent fails.
        if (!running) {
            endpoint.stop();
            endpoint = null;
        }
    }

    private File photo(String name, byte[] content) throws Exception {
        File file = camera.newFile(name);
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Appends the tail's bytes after the PNG; png("ok"), for example, is the PNG followed by the 2
     * bytes of "ok".
     */
    private static byte[] png(String tail) {
        byte[] extra = tail.getBytes();
        byte[] out = java.util.Arrays.copyOf(PNG, PNG.length + extra.length);
        System.arraycopy(extra, 0, out, PNG.length, extra.length);
        return out;
    }

    /** Signs in, taps the home row of the file share app and then the folder. */
    private void openFolder() {
        openFolders("13800000011");
        tapRow(listOf(R.id.folder_refreshlistview), "项目资料");
        pass(500);
    }

    /** 上传图片 in the top-right menu; ticks these photos in the album and taps 完成 (confirming mobile data). */
    private void upload(File... photos) {
        // Registers the provider under the authority "media"; the grid count check below needs the
        // album to see exactly this call's photos, even in a test that uploads twice.
        Photos provider = Robolectric.buildContentProvider(Photos.class).create("media").get();
        for (File photo : photos) {
            provider.files.add(photo);
        }
        click(R.id.file_more_btn);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        // Finds the upload item by its text and clicks a view that the menu's adapter builds for
        // it.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("上传图片".equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.getAdapter().getView(i, null, menu).performClick();
            }
        }
        pass(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAlbum);
        GridView grid = view(R.id.myGrid);
        assertEquals(photos.length, grid.getAdapter().getCount());
        // Ticks the photos by grid position, which relies on the grid showing them in the order
        // the provider returns them.
        for (int i = 0; i < photos.length; i++) {
            grid.getChildAt(i).findViewById(R.id.checkbox).performClick();
            settle();
        }
        click(R.id.ok);
        // Taps confirm only when the latest dialog is showing and has a confirm button, as it does
        // for mobile data.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirm) != null) {
            dialog.findViewById(R.id.confirm).performClick();
            settle();
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 × 20 ms = 10 s and does not fail on timeout; the asserts after it do.
        // The extra 200 ms lets the screens catch up once the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
        pass(200);
    }

    @Test
    public void uploadPhotoFromAlbumPutsItInTheFolder() throws Exception {
        seed(true);
        byte[] content = png("site");
        File photo = photo("工地照片.png", content);

        openFolder();
        upload(photo);
        // The folder gets its file once the server has taken the upload.
        waitFor(() -> !area.filesIn(folder.id).isEmpty());

        List<FileHandlers.Area.File> held = area.filesIn(folder.id);
        assertEquals(1, held.size());
        assertEquals("工地照片.png", held.get(0).name);
        assertEquals(user.id, held.get(0).ownerId);
        // The server keeps the bytes under the file's key; they must match the photo byte for
        // byte.
        assertArrayEquals(content, area.bytes.get(held.get(0).key));
        assertEquals("打开", buttonOf("工地照片.png"));
    }

    @Test
    public void photoOf10MbIsRefusedAndNothingIsSent() throws Exception {
        seed(true);
        File big = camera.newFile("big.png");
        // setLength makes the file 10 × 1024 × 1024 = 10485760 bytes long.
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(10L * 1024 * 1024);
        }

        openFolder();
        upload(big);
        pass(500);

        assertEquals("请勿上传单张超过10m的图片", ShadowToast.getTextOfLatestToast());
        // A refused photo never reaches the server and gets no row.
        assertTrue(area.files.isEmpty());
        assertFalse(texts().toString(), texts().contains("big.png"));
    }

    /** A small photo ticked with an over-10 MB one: the batch is refused, and no row of it stays listed after the next upload. */
    @Test
    public void smallPhotoPickedWithA10MbOneIsNotLeftUploading() throws Exception {
        seed(true);
        File small = photo("ok.png", png("ok"));
        File big = camera.newFile("big.png");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(10L * 1024 * 1024);
        }

        openFolder();
        // The later upload opens the album again with only its own photo; waiting for its open
        // button makes sure the list was redrawn before the rows are checked.
        upload(small, big);
        pass(500);
        assertEquals("请勿上传单张超过10m的图片", ShadowToast.getTextOfLatestToast());

        // the user then sends another photo on its own
        upload(photo("next.png", png("next")));
        waitFor(() -> "打开".equals(buttonOf("next.png")));

        // Only the photo sent alone reaches the server, and neither photo of the refused batch
        // remains as a row.
        assertEquals(1, area.files.size());
        assertEquals("next.png", area.filesIn(folder.id).get(0).name);
        assertFalse(texts().toString(), texts().contains("ok.png"));
        assertFalse(texts().toString(), texts().contains("big.png"));
    }

    /** 9860 finds the first photo's bytes in the folder: it is done unsent. The second is sent and fails: the endpoint is down. */
    @Test
    public void uploadSkipsPhotosTheFolderHoldsAndMarksFailedOnes() throws Exception {
        // With the endpoint stopped, a photo that is actually sent can only fail.
        seed(false);
        byte[] known = png("known");
        // The held file and copy.png have the same bytes, so the server already has this content
        // in the folder.
        FileHandlers.Area.File held = area.addPending("plan.png", known);
        held.folderId = folder.id;
        held.ownerId = user.id;
        held.uploadTime = 1700000000L;
        File same = photo("copy.png", known);
        File fresh = photo("fresh.png", png("fresh"));

        openFolder();
        upload(same, fresh);
        waitFor(() -> "重新上传".equals(buttonOf("fresh.png")));

        // No record and no bytes were added: the copy was never sent and the fresh photo failed.
        assertEquals(1, area.files.size());
        assertEquals(1, area.bytes.size());
        assertEquals("重新上传", buttonOf("fresh.png"));
        assertEquals("打开", buttonOf("copy.png"));
    }

    @Test
    public void fileDetailShowsTheFileAndDownloadsIt() throws Exception {
        seed(true);
        // The text is six characters of three bytes each in UTF-8, which is why the detail page
        // shows its size as 18B.
        FileHandlers.Area.File file = area.addPending("report.txt", "季度报告内容".getBytes("UTF-8"));
        file.folderId = folder.id;
        file.corpId = folder.corpId;
        file.ownerId = user.id;
        file.uploadTime = 1684152000L;

        openFolder();
        tapRow(listOf(R.id.file_refreshlist), "report.txt");
        pass(500);

        assertTrue(String.valueOf(current()), current() instanceof FragmentFileDetail);
        assertTrue(texts().toString(), texts().contains("report.txt"));
        assertTrue(texts().contains("18B"));
        TextView save = view(R.id.file_preview_save_button);
        assertEquals("下载", save.getText().toString());
        // The tap goes to the layout around the save text; the text view itself is then read until
        // it shows the open label.
        view(R.id.file_preview_save_layout).performClick();
        waitFor(() -> "打开".contentEquals(save.getText()));
        assertEquals("打开", save.getText().toString());
    }

    /** The text of the action button of the row that shows this file name. */
    private String buttonOf(String name) {
        // rowOf fails the test if no shown row of the file list holds the name.
        View row = rowOf(listOf(R.id.file_refreshlist), name);
        return ((TextView) row.findViewById(R.id.file_file_download)).getText().toString();
    }

}
