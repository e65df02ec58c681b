/*
 * Runs Wi-Fi attendance end to end against the in-process server: seed methods put a corp, its
 * staff and optionally a site and work time into the server's attendance area, seeWifi sets what
 * the phone scans, and openTimeLine signs in and opens the page. Each test then taps through the
 * pages and checks the server's records, nodes, times and exempt set, or the toasts and texts
 * shown. The @Before and @After pair clears process-wide attendance state, turns on real service
 * binding and pins the default zone to GMT+8, then restores it. Work times are kept as seconds of
 * the UTC day, so GMT+8 hours sit eight hours earlier.
 */
package ralmevel.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.esecureshark.MESecure.AttendAPInfo;
import com.tencent.ralmevel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import ralmevel.AppTestBase;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.wifiattendance.config.FragmentAppWifiAttendAPList;
import ralmevel.view.fragment.wifiattendance.config.FragmentAppWifiAttendAPUpdate;
import standin.server.AttendanceHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * Wi-Fi attendance, entered through the "WiFi考勤" row the app puts on the home list after sign-in.
 * The Wi-Fi the phone sees is the device's state, set through Robolectric's Wi-Fi shadow.
 */
public class WifiAttendanceTest extends AppTestBase {

    static final String OFFICE_SSID = "office";
    /**
     * The BSSID's last two bytes, 01:0a, read as a number give OFFICE_MAC, 0x10a; the site tests
     * expect the scanned BSSID to reach the server as this value.
     */
    static final String OFFICE_BSSID = "00:00:00:00:01:0a";
    static final long OFFICE_MAC = 0x10aL;

    ServerState.User user;
    ServerState.Corp corp;
    /**
     * The server's attendance area, fetched in seedArea; tests change its times, records, exempt
     * set and clock directly.
     */
    AttendanceHandlers.Area area;

    /**
     * Runs before each test, so every test starts from an empty manager, no stored records for
     * today and no synced rules.
     */
    @Before
    public void forgetLastSession() {
        // the manager and the open ralmevel_app.db are process singletons that outlive a test (the server hands
        // out the same ids again); a fresh install starts without them
        AttendanceManager.getInstance().reset();
        ralmevel.model.database.WifiAttendManager.getInstance(AppInfo.application)
                .deleteRecords((int) ralmevel.model.data.DateUtil.getCurrentDayIndex());
        // so are the rules synced today, which the app uses without asking the server again
        android.database.sqlite.SQLiteDatabase rules = ralmevel.model.database.DatabaseManager
                .getInstance(AppInfo.application, "ralmevel_app.db").getWritableDatabase();
        // Only the table of synced rules is cleared, so the rest of the database stays as it is.
        if (rules != null) { // null until the app has made its databases folder
            rules.delete("attend_rule", null, null);
            rules.close();
        }
        // bindService creates and binds the real service, as the system does
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone's zone is China's, whatever the machine's
        machineZone = java.util.TimeZone.getDefault();
        // The machine's zone is saved first so that stopBinding can put it back; without that,
        // later test classes would run in GMT+8.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void stopBinding() {
        // Cleared so that tests in other classes bind services as Robolectric does by default.
        System.clearProperty("robolectric.bindRealServices");
        java.util.TimeZone.setDefault(machineZone);
    }

    java.util.TimeZone machineZone;

    /** The owner (an admin) of a corp; with configured, a site with the office AP and 09:00-18:00 (GMT+8). */
    void seed(boolean configured) {
        // The owner is the user who signs in, so this user is the corp's admin.
        ServerState state = StandInServer.get().state();
        user = state.addUser("13800000021", "李四");
        corp = state.addCorp("示例企业", user);
        seedArea(configured);
    }

    /** A member (not an admin) of another's corp. */
    void seedMember(boolean configured) {
        ServerState state = StandInServer.get().state();
        ServerState.User owner = state.addUser("13800000020", "王五");
        corp = state.addCorp("示例企业", owner);
        user = state.addUser("13800000021", "李四");
        // The owner 王五 made the corp and 李四 joins it with the member role; the tests sign in as
        // 李四, so admin-only actions are refused.
        state.addStaff(corp.id, user, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        seedArea(configured);
    }

    void seedArea(boolean configured) {
        area = StandInServer.get().state().area(AttendanceHandlers.Area.class);
        // Without configured the area holds no node and no time for the corp, which is what the
        // "no config" and "set up first" tests rely on.
        if (configured) {
            AttendanceHandlers.Area.Node node = new AttendanceHandlers.Area.Node();
            node.corpId = corp.id;
            node.id = 1;
            node.name = "总部";
            // One AP: the office SSID with OFFICE_MAC; the two zeros are passed as they stand.
            node.aps.add(new AttendAPInfo(OFFICE_SSID, OFFICE_MAC, 0, 0));
            area.nodes.add(node);
            AttendanceHandlers.Area.Time time = new AttendanceHandlers.Area.Time();
            time.corpId = corp.id;
            time.id = 1;
            // 3600 s after UTC midnight is 01:00 UTC, 09:00 in GMT+8; 36000 s is 10:00 UTC, 18:00
            // in GMT+8.
            time.ontime = 3600;
            time.offtime = 36000;
            area.times.add(time);
        }
    }

    /**
     * Moves the corp's work time about now: from three hours before this hour (GMT+8), or two hours after it before
     * 03:00, to 23:59:59. The attendance service, which checks in and out by itself near the start and after the
     * end, then leaves the button to the user at any hour.
     */
    void workTimeAboutNow() {
        // Example: at 14:00 GMT+8 the start is 11:00 GMT+8, (11 + 16) % 24 = 3, so ontime is 10800
        // s (03:00 UTC). At 01:00 GMT+8 it is 03:00 GMT+8, giving 19 h, 68400 s. The offtime 57599
        // is 15:59:59 UTC, that is 23:59:59 GMT+8.
        int hour = ralmevel.model.data.DateUtil.getGmt8Calendar().get(java.util.Calendar.HOUR_OF_DAY);
        area.time(corp.id).ontime = ((hour < 3 ? hour + 2 : hour - 3) + 16) % 24 * 3600; // seconds of the UTC day
        area.time(corp.id).offtime = 57599;
    }

    /**
     * The Wi-Fi networks the phone sees. The app keeps the first test's Application in AppInfo.application (one
     * process, one Application), while Robolectric makes one per test: both see the same networks.
     */
    static void seeWifi(String ssid, String bssid) {
        // Sets the same single scan result on both Applications, or the app would read networks
        // from one the shadow was not given.
        for (Context context : new Context[] {RuntimeEnvironment.getApplication(), AppInfo.application}) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance(ssid, bssid, "", -50, 2412)));
        }
    }

    /** Signs in and taps the attendance row on the home list. */
    void openTimeLine() {
        signIn("13800000021");
        ListView home = view(R.id.main_page_list);
        for (int i = 0; i < home.getCount(); i++) {
            // Every home item is cast to AppInfoBean; the first row titled WiFi考勤 is clicked and
            // half a second passes for the page to load.
            if ("WiFi考勤".equals(((AppInfoBean) home.getItemAtPosition(i)).title)) {
                home.performItemClick(null, i, home.getItemIdAtPosition(i));
                pass(500);
                return;
            }
        }
        // Reached only when no home row has that title, so a missing entry fails with a clear
        // message instead of a later null.
        throw new AssertionError("no home row WiFi考勤");
    }

    /**
     * First record in the area for the signed-in user in the seeded corp; null means no check-in
     * reached the server.
     */
    AttendanceHandlers.Area.Record record() {
        for (AttendanceHandlers.Area.Record record : area.records) {
            if (record.userId == user.id && record.corpId == corp.id) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void checkInAndOutOnConfiguredWifi() {
        seed(true);
        workTimeAboutNow();
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        TextView button = view(R.id.app_wifiattend_cmd_setupwork);
        assertEquals("上班打卡", button.getText().toString());
        click(R.id.app_wifiattend_cmd_setupwork);

        // The button press must have created the server record at once; the same record object is
        // checked again after check-out.
        AttendanceHandlers.Area.Record record = record();
        assertNotNull(record);
        assertTrue(record.onTime > 0);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("打卡完成,打卡时间:"));
        assertEquals("下班打卡", button.getText().toString());

        // The second press, now labelled 下班打卡, opens the remark page; confirming there sends the
        // check-out with the typed remark.
        click(R.id.app_wifiattend_cmd_setupwork);
        type(R.id.app_wifi_attend_remark_txt, "外出见客户");
        click(R.id.app_cmd_confirm);
        pass(300);

        assertTrue(record.offTime > 0);
        assertEquals("外出见客户", record.offRemark);
        assertTrue(texts().toString(), texts().contains("下班打卡"));
    }

    @Test
    public void wrongWifiWarnsAndSendsNothing() {
        seed(true);
        seeWifi("guest", "00:00:00:00:09:99");
        openTimeLine();

        // The scanned network matches no AP of the site, so the page only warns: no record exists
        // and the label stays 上班打卡.
        click(R.id.app_wifiattend_cmd_setupwork);

        assertTrue(texts().toString(), texts().contains("当前WiFi不是有效的打卡WiFi"));
        assertEquals(null, record());
        assertEquals("上班打卡", ((TextView) view(R.id.app_wifiattend_cmd_setupwork)).getText().toString());
    }

    @Test
    public void statusFollowsTheShiftOnAPhoneInAnotherZone() {
        seed(true);
        // from three hours ago to three hours on, as seconds of the UTC day
        int now = (int) (System.currentTimeMillis() / 1000 % 86400);
        // Example: at 10:00 UTC, now is 36000, ontime is (36000 + 75600) % 86400 = 25200 (07:00
        // UTC) and offtime is 46800 (13:00 UTC), so the shift is in progress whatever the phone's
        // zone.
        area.time(corp.id).ontime = (now + 21 * 3600) % 86400;
        area.time(corp.id).offtime = (now + 3 * 3600) % 86400;
        // away from the office Wi-Fi, so the attendance service stamps nothing
        seeWifi("guest", "00:00:00:00:09:99");
        // the phone is set to a zone twelve hours behind China's
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT-04:00"));
        openTimeLine();

        // The notice text must follow the shift counted in GMT+8, not in the phone's GMT-4 zone,
        // where the same times would fall outside the working day.
        String shown = ((TextView) view(R.id.app_wifiattend_notice_text)).getText().toString();
        // at work and not checked in; at the weekend the page only wishes a good rest
        assertEquals(ralmevel.model.data.DateUtil.isWeekend() ? "周末，好好休息吧" : "过了上班打卡时间了", shown);
    }

    @Test
    public void noConfigTellsTheMember() {
        seedMember(false);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        // A member of a corp without node or time is told the corp has no rules, and the check-in
        // button is hidden.
        assertTrue(texts().toString(), texts().contains("企业没有配置打卡时间或WiFi热点"));
        assertEquals(View.GONE, view(R.id.app_wifiattend_cmd_setupwork).getVisibility());
    }

    @Test
    public void historyIconOpensAdminMenu() {
        seed(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        click(R.id.app_wifiattend_history_icon);

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof ralmevel.view.fragment.wifiattendance.AdminMenuDialog);
        assertTrue(menu.isShowing());
        List<String> items = textsOf(menu.getWindow().getDecorView());
        assertTrue(items.toString(), items.contains(activity.getString(R.string.app_wifiattend_menu_myrecords)));
        assertTrue(items.contains(activity.getString(R.string.app_wifiattend_menu_wifitime)));
    }

    @Test
    public void adminSetsUpSiteAndTimeFirst() {
        seed(false);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        // An admin with no site is sent to add one first; the site takes the scanned office
        // network, so the server node carries OFFICE_MAC.
        assertTrue(texts().toString(), texts().contains("还没有设置打卡地点，请先添加WiFi打卡地点"));
        tap(R.id.wifi_ap_add_button);
        pass(300);
        android.widget.EditText name = onPage(R.id.wifi_name);
        name.setText("总部");
        tap(R.id.app_wifiattend_add_ap_next);
        pass(300);

        assertEquals(1, area.nodes.size());
        assertEquals("总部", area.nodes.get(0).name);
        assertEquals(OFFICE_MAC, area.nodes.get(0).aps.get(0).mac);
        // Confirming the time page with its defaults saves 09:00 to 18:00, the same values
        // seedArea uses for a configured corp.
        tap(R.id.app_cmd_confirm);
        pass(500);

        AttendanceHandlers.Area.Time time = area.time(corp.id);
        assertNotNull(time);
        // 09:00 and 18:00 in GMT+8, as seconds of the UTC day
        assertEquals(3600, time.ontime);
        assertEquals(36000, time.offtime);
        assertEquals("打卡地点设置成功", ShadowToast.getTextOfLatestToast());
        // the time line offers its button: 上班打卡, or 下班打卡 once the attendance service has checked in or out
        // by itself, as it does near 09:00 and after 18:00
        assertTrue(texts().toString(), texts().contains("上班打卡") || texts().contains("下班打卡"));
    }

    @Test
    public void adminEditsTimes() {
        seed(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_wifitimeset).performClick();
        pass(300);

        // The page shows the server's 3600 and 36000 as GMT+8 clock times.
        assertEquals("09:00", ((TextView) onPage(R.id.wifi_attend_checkintime)).getText().toString());
        assertEquals("18:00", ((TextView) onPage(R.id.wifi_attend_checkouttime)).getText().toString());
        tap(R.id.app_cmd_confirm);
        ViewGroup checkIn = onPage(R.id.wifiattend_checkintimepanel);
        // the user turns the hour wheel of check-in to 10
        ((ralmevel.view.view.calendartimepicker.WheelView) checkIn.findViewById(R.id.time_picker_hour)).setCurrentItem(10);
        tap(R.id.app_cmd_confirm);
        pass(300);

        // Hour 10 in GMT+8 is 02:00 UTC, 7200 s; the check-out time is left at 36000.
        assertEquals(7200, area.time(corp.id).ontime);
        assertEquals(36000, area.time(corp.id).offtime);
    }

    @Test
    public void myHistoryShowsTheMonthCalendar() {
        seed(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_myattendrecords).performClick();
        pass(300);

        assertTrue(String.valueOf(current()), current() instanceof ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttndHistMy);
        assertEquals(View.VISIBLE, view(R.id.app_wifiattend_calendar).getVisibility());
        // The month heading is formatted in the default zone, which the setup pinned to GMT+8, the
        // same zone the page uses.
        String month = new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date());
        assertTrue(texts().toString(), texts().contains(month));
    }

    @Test
    public void serviceBindsAndPostsCheckInNotice() {
        seed(true);
        workTimeAboutNow();
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        // With bindRealServices set, opening the page binds the attendance service for real, and
        // exactly one connection must be open.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        click(R.id.app_wifiattend_cmd_setupwork);

        android.app.NotificationManager notices = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification posted = shadowOf(notices).getNotification(20);
        assertNotNull(posted);
        assertEquals("已完成上班打卡", shadowOf(posted).getContentText().toString());
        // The notification's sound must be a resource of the app's own package.
        assertEquals("android.resource://" + activity.getPackageName() + "/2131034112", String.valueOf(posted.sound));
    }

    @Test
    public void lateAndEarlyAreJudgedByTheConfiguredTimes() {
        seed(true);
        workTimeAboutNow();
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        // on Monday 2024-03-04 (GMT+8): in half an hour after the configured start, out at 23:00, before the end
        long in = 1709481600L + (area.time(corp.id).ontime + 8 * 3600) % 86400 + 1800;
        long out = 1709481600L + 23 * 3600;
        // The area's clock makes the server stamp these chosen instants instead of the real time,
        // so onTime and offTime can be compared exactly.
        area.clock = in;
        click(R.id.app_wifiattend_cmd_setupwork);
        area.clock = out;
        click(R.id.app_wifiattend_cmd_setupwork);
        // The second press opened the remark page; confirming it sends the check-out at 23:00,
        // before the 23:59:59 end, so it counts as early.
        tap(R.id.app_cmd_confirm);
        pass(300);

        AttendanceHandlers.Area.Record record = record();
        assertEquals(in, record.onTime);
        assertEquals(out, record.offTime);
        // attend type 1: late on the way in, early on the way out
        assertEquals(1, record.onType);
        assertEquals(1, record.offType);
    }

    @Test
    public void remarkOverTheLimitKeepsThePageAndChecksNotOut() {
        seed(true);
        workTimeAboutNow();
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_cmd_setupwork);
        // First press checks in, second opens the remark page for check-out.
        click(R.id.app_wifiattend_cmd_setupwork);

        StringBuilder remark = new StringBuilder();
        // 101 Chinese characters, one over the limit of 100 the toast names.
        for (int i = 0; i < 101; i++) {
            remark.append('字');
        }
        android.widget.EditText input = onPage(R.id.app_wifi_attend_remark_txt);
        input.setText(remark);
        tap(R.id.app_cmd_confirm);

        assertEquals("备注内容最多只能输入100个中文或者200个英文数字", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof ralmevel.view.fragment.wifiattendance.FragmentAppWifiAtndRemarkInput);
        // The check-in record exists, but its offTime stays 0 because the rejected remark sent no
        // check-out.
        assertEquals(0L, record().offTime);
    }

    @Test
    public void exemptMemberIsRefusedWithTheReason() {
        seedMember(true);
        // Exempt entries are keyed as corp id and user id joined by a colon, the same form used on
        // the team page test.
        area.exempt.add(corp.id + ":" + user.id);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        click(R.id.app_wifiattend_cmd_setupwork);

        assertEquals(null, record());
        assertTrue(texts().toString(), texts().contains("打卡失败！没有配置打卡规则"));
        // The server refuses the exempt member with its reason, and the button stays visible for
        // another try.
        assertEquals(View.VISIBLE, view(R.id.app_wifiattend_cmd_setupwork).getVisibility());
    }

    @Test
    public void adminRenamesAndDeletesASite() {
        seed(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_wifispotset).performClick();
        pass(300);

        assertTrue(String.valueOf(current()), current() instanceof FragmentAppWifiAttendAPUpdate);
        // The site page reports how many nearby networks belong to the site; the seeded node has
        // one AP.
        assertTrue(texts().toString(), texts().contains("已将附近 1 个WiFi设为打卡区域"));
        tap(R.id.wifi_name);
        pass(300);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppWifiAttendAPList);
        android.widget.EditText name = onPage(R.id.wifi_name);
        assertEquals("总部", name.getText().toString());
        name.setText("南山总部");
        tap(R.id.app_wifiattend_add_ap_ok);
        pass(300);

        assertEquals("南山总部", area.nodes.get(0).name);
        assertEquals(OFFICE_MAC, area.nodes.get(0).aps.get(0).mac);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppWifiAttendAPUpdate);
        assertTrue(texts().toString(), texts().contains("南山总部"));

        tap(R.id.delete_button);
        // The delete asks for confirmation in a dialog; only its confirm button removes the node
        // on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_textview).performClick();
        pass(300);
        assertEquals(0, area.nodes.size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(texts().toString(), texts().contains("南山总部"));
    }

    /** Error path: a rename the server refuses (the admin was demoted meanwhile) says why on the site's page. */
    @Test
    public void renameRefusedByTheServerShowsWhy() {
        seed(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_wifispotset).performClick();
        pass(300);
        tap(R.id.wifi_name);
        pass(300);
        android.widget.EditText name = onPage(R.id.wifi_name);
        name.setText("南山总部");
        // The demotion happens after the page is open and before the save, so only the server can
        // refuse it; the node keeps its old name and the list page stays open.
        StandInServer.get().state().staffOf(corp.id, user.id).role = ServerState.ROLE_MEMBER;
        tap(R.id.app_wifiattend_add_ap_ok);
        pass(300);

        assertEquals("总部", area.nodes.get(0).name);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppWifiAttendAPList);
        assertTrue(texts().toString(), texts().contains("只有管理员可以设置打卡地点"));
    }

    /**
     * A member of the admin's corp, 赵六, who checked in late (09:30, GMT+8) and out on time (18:30) today: the
     * team's page shows the phone's today.
     */
    ServerState.User lateMember() {
        ServerState state = StandInServer.get().state();
        ServerState.User member = state.addUser("13800000022", "赵六");
        state.addStaff(corp.id, member, "赵六", corp.rootDeptId, ServerState.ROLE_MEMBER);
        // The record is built in the same units the other tests use: day is the GMT+8 day number,
        // and the stamps are today's midnight plus 09:30 and 18:30.
        long midnight = ralmevel.model.data.DateUtil.todayStartMillis();
        AttendanceHandlers.Area.Record late = new AttendanceHandlers.Area.Record();
        late.corpId = corp.id;
        late.userId = member.id;
        late.day = (midnight + 8 * 3600) / 86400;
        late.timeId = 1;
        late.ontime = 3600;
        late.offtime = 36000;
        late.onTime = midnight + 9 * 3600 + 1800;
        // Type 1 marks the late check-in; type 0 keeps the check-out normal, giving one abnormal
        // and one normal line on the team page.
        late.onType = 1;
        late.offTime = midnight + 18 * 3600 + 1800;
        late.offType = 0;
        area.records.add(late);
        return member;
    }

    @Test
    public void adminApprovesAMembersLateCheckIn() {
        seed(true);
        lateMember();
        // away from the office Wi-Fi: the attendance service stamps nothing for the admin, whatever the hour
        seeWifi("guest", "00:00:00:00:09:99");
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_staffattendrecords).performClick();
        pass(300);

        // Admin 李四 has no record and 赵六's late check-in is not yet annotated, hence one abnormal
        // entry with one item to annotate and one normal.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("考勤异常(1)", "赵六", "1项未批注", "考勤正常(1)")));
        tapRow(android.R.id.list, "赵六");
        pass(300);
        assertTrue(texts().toString(), texts().contains("晚打卡(1) 1项待批注"));
        ExpandableListView records = view(R.id.app_wifiattend_staffexceptlist);
        // Expands the first group so its records appear as rows that tapRow can find.
        records.performItemClick(records.getChildAt(0), 0, records.getItemIdAtPosition(0));
        settle();
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("09:30", "无备注", "待批注")));
        tapRow(R.id.app_wifiattend_staffexceptlist, "09:30");
        View approve = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) approve.findViewById(R.id.app_wifiattend_approve_title)).getText().toString().endsWith(" 晚打卡"));
        // Choosing the sick-leave label and confirming stores approval 4 with the admin as
        // approver, shown back as 病假.
        approve.findViewById(R.id.app_wifiattend_approve_sick_label).performClick();
        approve.findViewById(R.id.app_wifiattend_approve_ok).performClick();
        pass(300);

        AttendanceHandlers.Area.Record record = area.records.get(0);
        assertEquals(4, record.onApprove);
        assertEquals(user.id, record.onApprover);
        assertEquals("批注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("病假", "病假(1)")));
    }

    @Test
    public void approvingBothStampsAtOnceSavesBothAndTellsSo() {
        seed(true);
        lateMember();
        AttendanceHandlers.Area.Record record = area.records.get(0);
        // One hour earlier is 17:30, before the 18:00 end, so the check-out becomes early as well.
        record.offTime -= 3600; // 17:30: early too
        record.offType = 1;
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_staffattendrecords).performClick();
        pass(300);
        tapRow(android.R.id.list, "赵六");
        pass(300);
        ExpandableListView records = view(R.id.app_wifiattend_staffexceptlist);
        records.performItemClick(records.getChildAt(0), 0, records.getItemIdAtPosition(0));
        settle();
        tapRow(R.id.app_wifiattend_staffexceptlist, "09:30");
        View approve = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With both ticked, one confirmation stores the chosen office-out approval, 6, on the
        // check-in and the check-out alike.
        approve.findViewById(R.id.app_wifiattend_approve_both).performClick();
        approve.findViewById(R.id.app_wifiattend_approve_officeout_label).performClick();
        approve.findViewById(R.id.app_wifiattend_approve_ok).performClick();
        pass(300);

        assertEquals(6, record.onApprove);
        assertEquals(6, record.offApprove);
        assertEquals("批注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exemptStaffAreListedApartOnTheTeamPage() {
        seed(true);
        ServerState.User member = lateMember();
        // The member is both exempt and late, yet the team page counts no abnormal entry and lists
        // 赵六 under 无需考勤 instead.
        area.exempt.add(corp.id + ":" + member.id);
        seeWifi("guest", "00:00:00:00:09:99");
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_staffattendrecords).performClick();
        pass(300);

        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("考勤异常(0)", "考勤正常(1)", "李四", "无需考勤(1)", "赵六")));
    }

    /** Opens 无需考勤人员 from the admin menu, ticks name in the corp's department and confirms. */
    void exempt(String name) {
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_unjoinattend).performClick();
        pass(300);
        View tree = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ExpandableListView list = tree.findViewById(R.id.expandable_list);
        // The department row is found by its corp name and clicked to expand, which makes the
        // staff rows with their check boxes appear.
        int dept = list.indexOfChild(rowWith(list, "示例企业"));
        list.performItemClick(list.getChildAt(dept), dept, list.getItemIdAtPosition(dept));
        settle();
        rowWith(list, name).findViewById(R.id.checkbox).performClick();
        settle();
        // Confirming sends the ticked staff to the server; members are refused there, so the
        // exempt set stays empty.
        tree.findViewById(R.id.confirm_textview).performClick();
        pass(300);
    }

    @Test
    public void adminExemptsAMember() {
        seed(true);
        ServerState state = StandInServer.get().state();
        ServerState.User member = state.addUser("13800000022", "赵六");
        state.addStaff(corp.id, member, "赵六", corp.rootDeptId, ServerState.ROLE_MEMBER);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        exempt("赵六");

        assertTrue(area.isExempt(corp.id, member.id));
        assertFalse(area.isExempt(corp.id, user.id));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberCannotExemptStaffAndIsToldWhy() {
        seedMember(true);
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();

        exempt("王五");

        assertTrue(area.exempt.isEmpty());
        assertEquals("只有管理员可以设置", ShadowToast.getTextOfLatestToast());
    }

    /** The row of list that shows text. */
    static View rowWith(ViewGroup list, String text) {
        // Returns the first direct child whose texts include the given text; on none it throws,
        // listing every text of the list for the failure message.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text + " in " + textsOf(list));
    }

    void tapRow(int listId, String text) {
        rowWith((ViewGroup) view(listId), text).performClick();
        settle();
    }

    /** A view of the page shown now (pages left behind keep their views). */
    <T extends View> T onPage(int id) {
        // Looks only inside the current page's view, since pages left behind keep theirs and a
        // search from the activity could return a stale view with the same id.
        return current().getView().findViewById(id);
    }

    void tap(int id) {
        onPage(id).performClick();
        settle();
    }

    @Test
    public void untickedApIsLeftOutOfTheSite() {
        seed(false);
        // Two networks are visible this time, so the AP list on the add page has a second row to
        // untick.
        for (Context context : new Context[] {RuntimeEnvironment.getApplication(), AppInfo.application}) {
            shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                    ShadowScanResult.newInstance(OFFICE_SSID, OFFICE_BSSID, "", -50, 2412),
                    ShadowScanResult.newInstance("guest", "00:00:00:00:02:0b", "", -60, 2437)));
        }
        openTimeLine();
        tap(R.id.wifi_ap_add_button);
        pass(300);

        tap(R.id.wifi_ap_add_button);
        // Clicking guest's check mark leaves only the office network ticked, so the page reports
        // one network and the saved node carries one AP, the office's.
        rowWith((ViewGroup) onPage(R.id.wifi_list), "guest").findViewById(R.id.wifi_check).performClick();
        tap(R.id.app_wifiattend_add_ap_ok);
        pass(300);
        assertTrue(texts().toString(), texts().contains("已将附近 1 个WiFi设为打卡区域"));
        ((android.widget.EditText) onPage(R.id.wifi_name)).setText("总部");
        tap(R.id.app_wifiattend_add_ap_next);
        pass(300);

        assertEquals(1, area.nodes.size());
        assertEquals(1, area.nodes.get(0).aps.size());
        assertEquals(OFFICE_MAC, area.nodes.get(0).aps.get(0).mac);
    }

    @Test
    public void serviceIsBoundAgainAfterTheRemarkPage() {
        seed(true);
        workTimeAboutNow();
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_cmd_setupwork);

        click(R.id.app_wifiattend_cmd_setupwork);
        // Cancel on the remark page returns to the time line without checking out, so the button
        // still reads 下班打卡 and the service is bound once again, not twice.
        tap(R.id.app_cmd_cancel);
        pass(300);

        assertTrue(texts().toString(), texts().contains("下班打卡"));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void lastMonthCountsAndLateDay() {
        seed(true);
        // last month's 10th and 11th: in at 09:30 (late), out at 18:30; the 11th's check-in approved as sick leave
        java.util.Calendar tenth = java.util.Calendar.getInstance();
        tenth.add(java.util.Calendar.MONTH, -1);
        tenth.set(java.util.Calendar.DAY_OF_MONTH, 10);
        for (int i = 0; i < 2; i++) {
            AttendanceHandlers.Area.Record late = new AttendanceHandlers.Area.Record();
            late.corpId = corp.id;
            late.userId = user.id;
            // Day numbers count GMT+8 days from the epoch; onTime goes back 8 hours to that day's
            // GMT+8 midnight and adds 09:30, and offTime adds nine hours more, 18:30.
            late.day = (tenth.getTimeInMillis() / 1000 + 8 * 3600) / 86400 + i;
            late.timeId = 1;
            late.ontime = 3600;
            late.offtime = 36000;
            late.onTime = late.day * 86400 - 8 * 3600 + 9 * 3600 + 1800;
            late.onType = 1;
            // Only the second day's check-in is approved, with 4, the sick-leave value, so one
            // late day stays unannotated.
            late.onApprove = i == 0 ? 0 : 4;
            late.offTime = late.onTime + 9 * 3600;
            late.offType = 0;
            area.records.add(late);
        }
        seeWifi(OFFICE_SSID, OFFICE_BSSID);
        openTimeLine();
        click(R.id.app_wifiattend_history_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_myattendrecords).performClick();
        pass(300);
        // The seeded records are in last month, so the calendar must step back one month before
        // tenth's cell can be found.
        click(R.id.app_wifiattend_previou_month);

        ((ralmevel.view.view.calendarcard.CalendarCard) view(R.id.app_wifiattend_calendar)).findCell(tenth).performClick();
        settle();
        // Tenth's record is late with approval 0, so its day shows as late without a remark.
        assertTrue(texts().toString(), texts().contains("迟到(未备注)"));
        click(R.id.app_cmd_attendRst);
        List<String> counts = textsOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // From the two records: both check-outs are normal, one check-in is late and unannotated,
        // one is approved as sick leave, giving two abnormal stamps of which one is annotated.
        assertTrue(counts.toString(), counts.containsAll(Arrays.asList("正常 2", "迟到 1", "外出 0", "早退 0", "病假 1", "事假 0",
                "异常打卡2次(1次已经批注)")));
    }
}
