package ralmevel.daily;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.daily.FragmentDaily;
import ralmevel.view.fragment.daily.FragmentDailyPager;
import ralmevel.view.view.CalendarTimeDialog;
import ralmevel.view.view.tips.TipDialog;
import standin.server.DailyHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * A corp of three: 张三 (its owner), 李四 and 王五. The phone's zone is GMT+8; a period is keyed by the UTC midnight
 * of its first local day, as the app sends it.
 */
public abstract class DailyTestBase extends AppTestBase {

    protected static final ZoneId ZONE = ZoneId.of("GMT+08:00");

    protected ServerState state;
    protected DailyHandlers.Area server;
    protected ServerState.User zhang;
    protected ServerState.User li;
    protected ServerState.User wang;
    protected ServerState.Corp corp;
    private TimeZone savedZone;

    @Before
    public void seedCorp() {
        // TipDialog keeps one dialog made with the first caller's activity; each test starts its own activity
        ReflectionHelpers.setStaticField(TipDialog.class, "dialog", null);
        ReflectionHelpers.setStaticField(CalendarTimeDialog.class, "instance", null);
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        state = StandInServer.get().state();
        server = state.area(DailyHandlers.Area.class);
        zhang = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", zhang);
        li = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, li, "李四", corp.rootDeptId, ServerState.ROLE_MEMBER);
        wang = state.addUser("13800000003", "王五");
        state.addStaff(corp.id, wang, "王五", corp.rootDeptId, ServerState.ROLE_MEMBER);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** The start of today's day, week (Monday) or month, as the report date the app sends. */
    protected static long periodStart(int type) {
        LocalDate today = LocalDate.now(ZONE);
        if (type == DailyHandlers.TYPE_WEEK) {
            today = today.with(DayOfWeek.MONDAY);
        } else if (type == DailyHandlers.TYPE_MONTH) {
            today = today.withDayOfMonth(1);
        }
        return today.toEpochDay() * 86400L;
    }

    /** Signs in as user and taps the dailies' row (app 2001) on the home list. */
    protected void openDailiesAs(ServerState.User user) {
        signIn(user.phone);
        ListView list = view(R.id.main_page_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (((AppInfoBean) list.getItemAtPosition(i)).id == 2001) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                break;
            }
        }
        pause();
    }

    /** Lets the timers and the loader threads of the screens run (they sleep before they load). */
    protected static void pause() {
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(200));
            settle();
        }
    }

    protected FragmentDaily daily() {
        return (FragmentDaily) current();
    }

    /** The report list of the period shown. */
    protected View page() {
        ViewPager pager = view(1);
        FragmentDailyPager page = daily().pagers.get(pager.getCurrentItem());
        return page.getView();
    }

    /** The row of the member named name on the period shown. */
    protected View row(String name) {
        ListView list = findList(page());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView userName = child.findViewById(R.id.user_name);
            if (userName != null && name.contentEquals(userName.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row of " + name + " in " + textsOf(page()));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, or null. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps the view showing exactly text: in the dialog on top if there is one, else in the activity. */
    protected void tap(String text) {
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        tap(root, text);
    }

    protected static void tap(View root, String text) {
        View v = findShownText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + textsOf(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
