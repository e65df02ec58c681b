package ralmevel.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.CSESecureUserReg;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AppEnvironment;
import ralmevel.view.fragment.FragmentAppRuntime;
import ralmevel.view.fragment.FragmentBrowser;
import ralmevel.view.fragment.FragmentLog;
import ralmevel.view.fragment.FragmentTestLocal;
import ralmevel.view.fragment.account.FragmentExperienceList;
import ralmevel.view.fragment.filepicker.FragmentFileUpload;
import ralmevel.view.fragment.imageview.FragmentImageView;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttndHistMy;
import standin.server.FileHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The pages of the release settings (About's three logo taps). */
public class ReleaseSettingsTest extends AdminTestBase {

    /** Taps a button of the page shown and checks that it opened page. */
    private void open(int button, Class<?> page) {
        tap(page(button));
        // String.valueOf keeps a null current page from throwing while building the message, and a
        // wrong page is shown by name.
        assertTrue(String.valueOf(current()), page.isInstance(current()));
    }

    private void back() {
        activity.back();
        // The back navigation must finish before the next open looks for a button on the release
        // settings page.
        settle();
    }

    /** Another app of the operator registers a user with the server (9001), which the server logs. */
    private void operatorRegisters(String name, String mobile) {
        CommonInput in = new CommonInput();
        in.userId = user.id;
        in.corpId = corp.id;
        // A device id other than this test's phone, so the logged row can be told apart by
        // device:other-phone.
        in.deviceId = "other-phone";
        // The third constructor argument, 0, is what the log later shows as cid=0 in the input.
        StandInServer.get().handle(9001, new CSESecureUserReg(name, mobile, 0, in).toByteArray());
    }

    private List<String> logRows() {
        ListView list = page(R.id.main_content_mine_log_content_listview);
        List<String> rows = new ArrayList<String>();
        // Only attached child views are read, not the adapter, so this returns the rows on screen;
        // the few rows here all fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.mine_log_loglist_item_textview)).getText().toString());
        }
        return rows;
    }

    @Test
    public void devProdSwitchResetsTheAppAndShowsTheWebSwitch() {
        signInOperator();
        openReleaseSettings();
        // In production the web-environment switch stays hidden; it appears only after switching
        // to development.
        assertEquals(View.GONE, page(R.id.web_enviorment).getVisibility());
        assertTrue(texts().contains("当前为生产环境，点击切换为开发环境"));

        tap(page(R.id.envirment));
        // The switch resets the app, which does not happen at once, so this polls up to 20 times
        // 500 ms for the login page.
        for (int i = 0; i < 20 && !(current() instanceof FragmentLoginFill); i++) {
            wait(500);
        }
        assertTrue(String.valueOf(current()), current() instanceof FragmentLoginFill);
        assertTrue(AppEnvironment.isEnvironmentSet());
        assertEquals(0, UserSession.getInstance().userId);

        // signInAgain keeps the stored settings, so the development environment chosen above
        // survives the new sign-in.
        signInAgain();
        openReleaseSettings();
        assertTrue(texts().contains("当前为开发环境，点击切换为生产环境"));
        assertTrue(texts().contains("网页环境：开发（切换到测试）"));
        tap(page(R.id.web_enviorment));
        // The web switch moves to the alternate server, and its label flips from development to
        // test.
        assertTrue(AppEnvironment.isAlternateServer());
        assertTrue(texts().contains("网页环境：测试（切换到开发）"));
    }

    /** The login steps of AppTestBase.signIn, keeping the stored settings. */
    private void signInAgain() {
        type(R.id.fragment_login_fill_phone, PHONE);
        click(R.id.fragment_login_fill_verifycode_button);
        type(R.id.fragment_login_fill_verifycode_edittext, StandInServer.get().verifyCode(PHONE));
        ((android.widget.CheckBox) view(R.id.agreed)).setChecked(true);
        click(R.id.fragment_login_fill_confirm);
        // A fixed wait of ten 500 ms steps, not a poll, for the sign-in to reach the main screen.
        for (int i = 0; i < 10; i++) {
            wait(500);
        }
    }

    @Test
    public void releaseFlagSwitchFlipsItsLabel() {
        signInMember();
        openReleaseSettings();
        assertTrue(texts().contains("发布类型：内测（切换到外放）"));
        tap(page(R.id.app_release));
        // One tap turns the app from visible to hidden and flips the label to the other release
        // type.
        assertFalse(AppEnvironment.isAppVisible());
        assertTrue(texts().contains("发布类型：外放（切换到内测）"));
    }

    @Test
    public void logPageShowsTheServersLogAndReloads() {
        signInOperator();
        // Both registrations use the same mobile: the first succeeds, the second gets -43. Rows
        // are newest first, so row 0 is the refusal for 王五 and row 1 the success for 李四.
        operatorRegisters("李四", "13800000002");
        operatorRegisters("王五", "13800000002");
        openReleaseSettings();
        open(R.id.log, FragmentLog.class);

        List<String> rows = logRows();
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("function:UserReg,input:王五 13800000002 cid=0,result:-43 该手机号已注册"));
        assertTrue(rows.get(1), rows.get(1).contains("device:other-phone,uid:" + user.id + ",cid:" + corp.id));
        assertTrue(rows.get(1), rows.get(1).contains("input:李四 13800000002 cid=0,result:ok"));

        operatorRegisters("赵六", "13800000003");
        // The previous button reloads from the server, so the registration made after the page
        // opened shows up as the new top row.
        tap(page(R.id.main_content_mine_log_previous_button));
        rows = logRows();
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("赵六"));
    }

    @Test
    public void aMemberIsRefusedTheLog() {
        signInMember();
        openReleaseSettings();
        open(R.id.log, FragmentLog.class);
        TextView empty = page(R.id.main_content_mine_log_content_textview);
        // A member sees the refusal text in place of the log list.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("只有平台管理员可以执行此操作", empty.getText().toString());
    }

    @Test
    public void runtimePageShowsTheSessionAndDevice() {
        signInMember();
        openReleaseSettings();
        open(R.id.runtime_criticalproperties, FragmentAppRuntime.class);
        String deviceId = ((TextView) page(R.id.inuse_device_id)).getText().toString();
        boolean bound = false;
        for (ServerState.Device device : state.devices) {
            // |= makes the check pass when any device in server state is bound to this user with
            // the shown id.
            bound |= device.userId == user.id && device.deviceId.equals(deviceId);
        }
        assertTrue(deviceId, bound);
        // Built from the signed-in ids and the session's current token, so it checks the page
        // against the live session.
        assertEquals("[AccountData:uid=" + user.id + ",cid=" + corp.id + "],[CommonInput:userId=" + user.id
                + ",corpId=" + corp.id + ",webToken=" + UserSession.getInstance().token + "]",
                ((TextView) page(R.id.realtime_account)).getText().toString());
    }

    @Test
    public void prototypeExperienceAppsImagesAndAttendancePagesOpen() {
        signInMember();
        openReleaseSettings();
        open(R.id.ui_prototype, FragmentTestLocal.class);
        // Each back returns to the release settings, where the next button is looked up.
        back();
        open(R.id.experience_list_conf, FragmentExperienceList.class);
        back();
        open(R.id.webapp_dynamic, FragmentAppManagement.class);
        assertTrue(texts().contains("我的应用"));
        back();
        // the pager opens on the second of its six sample pictures
        open(R.id.imageview, FragmentImageView.class);
        assertTrue(texts().toString(), texts().contains("2/6"));
        back();
        open(R.id.qrcode, FragmentAppWifiAttndHistMy.class);
        assertTrue(texts().contains("我的考勤记录"));
    }

    @Test
    public void browserLoadsTheTypedUrlAndAnswersItsBridge() {
        signInMember();
        openReleaseSettings();
        open(R.id.inputable_browser, FragmentBrowser.class);
        // The browser opens on a default page before anything is typed.
        assertEquals("http://test-server.example/m/advertise/test.html", shadowWeb().getLastLoadedUrl());

        type(R.id.weburl, " example.org/form.html ");
        tap(page(R.id.go));
        assertEquals("http://example.org/form.html", shadowWeb().getLastLoadedUrl());

        bridge("setHead", "{\"titleName\":\"报名表\",\"leftCallback\":\"\",\"rightType\":\"name\","
                + "\"rightValue\":\"\",\"rightCallback\":\"\"}");
        assertTrue(texts().toString(), texts().contains("报名表"));
        // The bridge answers by loading a javascript: URL that calls window._byod_callback_ with
        // the callback id cb1 and the user's data.
        bridge("getUserInfo", "{\"callback\":\"cb1\"}");
        String answer = shadowWeb().getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:window._byod_callback_(\"cb1\","));
        assertTrue(answer, answer.contains("\"userId\": \"" + user.id + "\""));
    }

    private android.webkit.WebView webView() {
        return find(current().getView(), android.webkit.WebView.class);
    }

    private org.robolectric.shadows.ShadowWebView shadowWeb() {
        return Shadows.shadowOf(webView());
    }

    /** The page calls the app's bridge: it logs "byod://action?json" to the console. */
    private void bridge(String action, String json) {
        // The chrome client's console hook is driven directly with a LOG message, the same way the
        // page calls the bridge.
        shadowWeb().getWebChromeClient().onConsoleMessage(new android.webkit.ConsoleMessage(
                "byod://" + action + "?" + json, "", 1, android.webkit.ConsoleMessage.MessageLevel.LOG));
        settle();
    }

    @Test
    public void batchUploadSendsEveryPickedFile() throws Exception {
        startEndpoint();
        // a phone with a memory card holding four files
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File root = android.os.Environment.getExternalStorageDirectory();
        root.mkdirs();
        for (String name : new String[] {"a.txt", "b.txt", "c.txt", "skip.txt"}) {
            // Each file holds "内容 " plus its name in UTF-8, so each upload's bytes can be matched
            // to its name below.
            Files.write(new File(root, name).toPath(), ("内容 " + name).getBytes(StandardCharsets.UTF_8));
        }
        signInMember();
        openReleaseSettings();
        open(R.id.filepicker_upload, FragmentFileUpload.class);

        tap(page(R.id.button_file_choose));
        ListView files = page(R.id.file_path_list);
        // each row shows its file type's icon
        ImageView icon = (ImageView) rowOf(files, "a.txt").findViewById(R.id.file_image);
        // The row's icon is checked by the resource it was created from, here the txt icon.
        assertEquals(R.drawable.file_icon_txt, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
            // Only three rows are ticked; skip.txt stays unpicked and must not be listed or
            // uploaded.
            tap(rowOf(files, name).findViewById(R.id.file_checkbox_area));
        }
        tap(page(R.id.button_pick_confirm));
        assertTrue(texts().toString(), texts().contains("c.txt"));
        assertFalse(texts().contains("skip.txt"));

        tap(page(R.id.fileupload_btnupload));
        // two uploads run at once; the third starts when one of them is done
        FileHandlers.Area area = state.area(FileHandlers.Area.class);
        // Up to 500 rounds of 20 ms, about 10 s, until three files are stored and no upload thread
        // remains; settling each round runs results posted to the main thread.
        for (int i = 0; i < 500 && (area.files.size() < 3 || uploading()); i++) {
            Thread.sleep(20);
            settle();
        }
        // the last upload thread's result is posted to the main thread as it ends
        settle();
        assertEquals("上传完成", ((TextView) page(R.id.fileupload_btnupload)).getText().toString());
        List<String> uploaded = new ArrayList<String>();
        for (FileHandlers.Area.File f : area.files.values()) {
            uploaded.add(f.name + "=" + new String(area.bytes.get(f.key), StandardCharsets.UTF_8));
        }
        // Sorting removes the order in which the concurrent uploads happened to finish.
        java.util.Collections.sort(uploaded);
        assertEquals("[a.txt=内容 a.txt, b.txt=内容 b.txt, c.txt=内容 c.txt]", uploaded.toString());
    }

    @Test
    public void batchUploadRetriesAFailedFileOnce() throws Exception {
        // a server that answers every upload with an error
        java.util.concurrent.atomic.AtomicInteger sent = new java.util.concurrent.atomic.AtomicInteger();
        // The handler counts only POST requests, answers 500 with no body (length -1), and its
        // base URL gets a trailing slash before it is set as the app's base URL.
        System.setProperty("ralmevel.baseUrl", serve("/", exchange -> {
            // The request body is drained before the reply, so the client finishes sending before
            // the error comes back.
            exchange.getRequestBody().readAllBytes();
            if ("POST".equals(exchange.getRequestMethod())) {
                sent.incrementAndGet();
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }) + "/");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File root = android.os.Environment.getExternalStorageDirectory();
        root.mkdirs();
        Files.write(new File(root, "a.txt").toPath(), "内容 a.txt".getBytes(StandardCharsets.UTF_8));
        signInMember();
        openReleaseSettings();
        open(R.id.filepicker_upload, FragmentFileUpload.class);
        tap(page(R.id.button_file_choose));
        tap(rowOf(page(R.id.file_path_list), "a.txt").findViewById(R.id.file_checkbox_area));
        tap(page(R.id.button_pick_confirm));

        tap(page(R.id.fileupload_btnupload));
        // the first try and its one retry; a bounded wait, as an endless retry never ends
        for (int i = 0; i < 250 && (sent.get() < 2 || uploading()); i++) {
            Thread.sleep(20);
            settle();
        }
        // nothing more is sent once the retry's failure has been shown
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            settle();
        }
        // Exactly one first try plus one retry.
        assertEquals(2, sent.get());
    }

    /** An upload thread of the app is still running. */
    private static boolean uploading() {
        // Thread.getAllStackTraces gives every live thread; only one named upload and still alive
        // counts.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("upload".equals(t.getName()) && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    private static View rowOf(ListView list, String name) {
        // Searches only the attached child views, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with its name instead of a null pointer at the caller.
        throw new AssertionError("no row " + name);
    }
}
