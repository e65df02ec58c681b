/*
 * Exercises notices with photos. Camera results come back as thumbnails, are uploaded to the file
 * endpoint, and their file ids travel with the notice. The grid caps at nine photos, a failed
 * upload leaves a 重试 button, and the album picker refuses a tenth photo. Most tests start the
 * endpoint, open the create page with openCreatePage, add photos with takePhoto or the album, then
 * go to the preview and send with tapSendAndWait. Results are read from the server's
 * FileHandlers.Area files and the notices the server holds. Gallery supplies the album rows the
 * picker shows.
 */
package ralmevel.notices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.ralmevel.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeCreate;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticePreview;
import standin.server.FileHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/** A notice with photos: taken with the camera, uploaded to the base URL, sent with the notice; at most nine; retry. */
public class NoticePhotoTest extends NoticeTestBase {

    /**
     * Set by openCreatePage, so a test must call it before these fields are read.
     */
    private ServerState.User owner;
    private ServerState.Corp corp;

    @Before
    public void phoneHasStorage() {
        // Marks external storage as mounted before each test, ahead of any photo being taken or
        // picked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The owner of a corp signs in, opens the create page from the notice list and types title and content. */
    private void openCreatePage(String title, String content) {
        ServerState state = StandInServer.get().state();
        owner = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", owner);
        signIn("13800000001");
        tapHomeRow("公告");
        // On the notice list the top bar's right image button opens the create page; pass(500)
        // comes before the page is checked.
        clickOnPage(R.id.topbar_imgbtn_right);
        pass(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeCreate);
        typeOnPage(R.id.app_corp_notice_title, title);
        typeOnPage(R.id.app_corp_notice_content, content);
    }

    private GridView grid() {
        return onPage(R.id.attchments);
    }

    /** Taps the add cell, 拍照 in the menu, and returns from the camera with a thumbnail of this colour. */
    private void takePhoto(int color) {
        GridView grid = grid();
        // The add cell is always the last cell, so its index is the count minus one: 0 with no
        // photos, 1 after one photo.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        settle();
        clickIn(dialog(), R.id.btn_take_photo);
        // The app must have started the camera for a result; the test answers with a 16x12 bitmap
        // in the data extra, the form a thumbnail capture returns.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("camera not started", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(color);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        pass(1000);
    }

    /** Next on the create page: the preview opens. */
    private void preview() {
        clickOnPage(R.id.topbar_txtbtn_right);
        pass(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticePreview);
    }

    /** The preview's right button (确定, or 重试 after a failed upload); waits for the uploads and the send. */
    private void tapSendAndWait() throws InterruptedException {
        clickOnPage(R.id.topbar_txtbtn_right);
        pass(500);
        // Polls up to 500 times with 20 ms sleeps, about ten seconds in all, and stops early once
        // the server holds a notice or the preview shows 重试.
        for (int i = 0; i < 500 && notices(owner, corp).isEmpty() && !retryShown(); i++) {
            Thread.sleep(20);
            settle();
        }
        // These pauses after the loop come before callers check the toast and the current page.
        pass(500);
        pass(20);
    }

    private boolean retryShown() {
        // Retry counts as shown only on the preview page, and only when its right text button
        // reads 重试.
        return current() instanceof FragmentCorpNoticePreview
                && "重试".equals(((TextView) onPage(R.id.topbar_txtbtn_right)).getText().toString());
    }

    /** The ids of the photos uploaded to the endpoint, in upload order. */
    private static List<Long> uploaded() {
        // The area's file ids are copied into a list, in the map's key order, so they can be
        // compared with a notice's vFIds.
        return new ArrayList<Long>(StandInServer.get().state().area(FileHandlers.Area.class).files.keySet());
    }

    @Test
    public void publishWithACameraPhotoUploadsItAndSendsItsId() throws Exception {
        startEndpoint();
        openCreatePage("安全检查", "请看现场照片");
        takePhoto(0xffcc3333);
        // Two cells: the one photo plus the trailing add cell.
        assertEquals(2, grid().getAdapter().getCount());

        preview();
        tapSendAndWait();

        List<Long> files = uploaded();
        assertEquals(1, files.size());
        FileHandlers.Area.File file = StandInServer.get().state().area(FileHandlers.Area.class).files.get(files.get(0));
        // A .png name and non-empty stored bytes under the file's key show that the thumbnail was
        // encoded and its content sent.
        assertTrue(file.name, file.name.endsWith(".png"));
        assertTrue(StandInServer.get().state().area(FileHandlers.Area.class).bytes.get(file.key).length > 0);
        List<Notify> held = notices(owner, corp);
        assertEquals(1, held.size());
        assertEquals("安全检查", held.get(0).title);
        // The notice carries exactly the uploaded ids, in the same order.
        assertEquals(files, new ArrayList<Object>(held.get(0).vFIds));
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
    }

    @Test
    public void ninePhotosFillTheGridWithoutAnAddCell_allNineAreSent() throws Exception {
        startEndpoint();
        openCreatePage("九张照片", "活动照片");
        for (int i = 0; i < 9; i++) {
            // Colours step by 0x1c1c1c up from opaque black: i=0 gives 0xff000000 and i=8 gives
            // 0xffe0e0e0, so no channel overflows.
            takePhoto(0xff000000 | (i * 0x1c1c1c));
        }

        GridView grid = grid();
        // With nine photos the count stays 9, so no add cell is appended, and each of the nine
        // cells must hold an item, which the message says the add cell would not.
        assertEquals(9, grid.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertNotNull("cell " + i + " is the add cell", grid.getAdapter().getItem(i));
        }

        preview();
        tapSendAndWait();

        List<Notify> held = notices(owner, corp);
        assertEquals(1, held.size());
        assertEquals(9, uploaded().size());
        assertEquals(9, held.get(0).vFIds.size());
        // Compared as sorted sets, so the order of the nine ids does not matter, only that the
        // notice has the same ids that were uploaded.
        assertEquals(new java.util.TreeSet<Object>(uploaded()), new java.util.TreeSet<Object>(held.get(0).vFIds));
    }

    @Test
    public void failedUploadOffersRetry_retrySendsTheNotice() throws Exception {
        startEndpoint();
        // The endpoint is stopped before the create page opens, so the upload fails and no notice
        // may reach the server.
        endpoint.stop();
        openCreatePage("停电通知", "配电房照片");
        takePhoto(0xff3333cc);

        preview();
        tapSendAndWait();

        assertTrue(retryShown());
        assertEquals("图片上传失败,请检查网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, notices(owner, corp).size());

        // After a restart, the same button, now 重试, must upload and send, leaving exactly one
        // uploaded file in all.
        startEndpoint();
        tapSendAndWait();

        List<Notify> held = notices(owner, corp);
        assertEquals(1, held.size());
        assertEquals(uploaded(), new ArrayList<Object>(held.get(0).vFIds));
        assertEquals(1, uploaded().size());
        assertEquals("公告发布成功", ShadowToast.getTextOfLatestToast());
    }
    /** The phone's gallery: two photos in the MediaStore image table (a test provider stands for the media store). */
    public static final class Gallery extends android.content.ContentProvider {
        /**
         * A static list that a test fills before registering the provider; query returns one row
         * per path.
         */
        static final List<String> paths = new ArrayList<String>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            // Columns come from the caller's projection, and each row supplies five values: the
            // path, its file name, the bucket name Camera and two fixed numbers. MatrixCursor
            // rejects a row whose length differs from the column count, so the projection must
            // have five columns.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection);
            for (String path : paths) {
                rows.addRow(new Object[] {path, new java.io.File(path).getName(), "Camera", 1700000000L, 100L});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The type lookup and all writes do nothing and return null or 0.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryCountsTheCameraPhotos_aTenthIsRefused() throws Exception {
        // The list is static, so it is cleared before being filled to drop any paths left from an
        // earlier test.
        Gallery.paths.clear();
        for (String name : new String[] {"a.png", "b.png"}) {
            // Two real 16x12 PNG files are written to the app's files directory, so the album rows
            // point at files that exist.
            java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Gallery.paths.add(file.getAbsolutePath());
        }
        // Registered under MediaStore.AUTHORITY, so media queries under that authority reach
        // Gallery.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        openCreatePage("活动照片", "相册里的照片");
        // Eight camera photos leave a single free slot for the album.
        for (int i = 0; i < 8; i++) {
            takePhoto(0xff000000 | (i * 0x1c1c1c));
        }

        GridView grid = grid();
        // With eight photos the add cell sits at index 8, the ninth cell.
        grid.performItemClick(grid.getChildAt(8), 8, 8);
        settle();
        clickIn(dialog(), R.id.btn_pick_photo);
        pass(500);
        GridView album = view(R.id.myGrid);
        assertEquals(2, album.getAdapter().getCount());
        tick(album, 0);
        // One ticked album photo brings the total to nine of nine: eight taken plus one picked.
        assertEquals("完成(9/9)", ((TextView) view(R.id.ok)).getText().toString());
        // A second tick would be the tenth photo, so it is refused with a toast and its box stays
        // unchecked.
        android.widget.CheckBox tenth = tick(album, 1);
        assertEquals("只能选择9张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!tenth.isChecked());
        click(R.id.ok);
        pass(500);

        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeCreate);
        assertEquals(9, grid().getAdapter().getCount());
        // Back on the create page, the ninth cell (index 8) is the first album photo, held as a
        // PendingTask with that file's local path.
        assertEquals(Gallery.paths.get(0), ((ralmevel.model.data.PendingTask) grid().getAdapter().getItem(8)).localPath);
    }

    /** Ticks the box of the album cell at position, as a finger does; the box. */
    private static android.widget.CheckBox tick(GridView album, int position) {
        // Uses the laid-out child when there is one; otherwise the adapter builds a fresh view for
        // that position, and that view's box is clicked.
        android.view.View cell = album.getChildAt(position) != null ? album.getChildAt(position)
                : album.getAdapter().getView(position, null, album);
        android.widget.CheckBox box = cell.findViewById(R.id.checkbox);
        box.performClick();
        settle();
        return box;
    }
}
