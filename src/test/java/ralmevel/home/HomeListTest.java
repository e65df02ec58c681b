/*
 * Drives a signed-in member's home message list through the HomeTestBase helpers. The tests read
 * the shown row titles and unread badges, tap rows, swipe them open to pin or delete, and have a
 * colleague publish notices through the server. Each test checks what the list shows and also what
 * MessageDao has stored for the affected entry, so the screen and the message table must agree.
 * Deletion is checked again after a fresh launch to show that the hidden state is stored.
 */
package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import java.util.Arrays;

import ralmevel.model.database.MessageDao;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;

/** The home message list, its rows from the member's apps, tapping, pinning and deleting rows. */
public class HomeListTest extends HomeTestBase {

    @Test
    public void homeListShowsTheAppsAndOpensTheirPages() {
        signInMember();

        // rowTitles reads only the children the ListView has laid out, so every expected row must
        // fit in the tall window HomeTestBase configures. Otherwise this list would come up short.
        assertEquals(Arrays.asList("通讯录", "晨会", "文件共享", "公告", "项目管理", "WiFi考勤"), rowTitles());
        // the corp has no notice yet: the owner (an admin) is offered to push one
        assertTrue(texts().toString(), texts().contains("这里可以给员工推送公告"));

        tapRow("公告");
        // Advances the clock 500 ms so the delayed page switch runs before current() is read.
        wait(500);

        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
    }

    /** Each built-in app's row shows its own icon, not the fallback. */
    @Test
    public void builtInRowsShowTheirOwnIcons() {
        signInMember();

        // The titles and icons arrays are paired by index, so they must stay the same length and
        // in the same order.
        String[] titles = {"通讯录", "晨会", "公告", "项目管理"};
        int[] icons = {R.drawable.app_contacts, R.drawable.app_daily, R.drawable.app_notice, R.drawable.app_task};
        for (int i = 0; i < titles.length; i++) {
            ImageView icon = row(titles[i]).findViewById(R.id.item_home_list_image);
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // sameAs compares pixels with the decoded resource, so a row showing the fallback icon
            // fails with its own title as the message.
            assertTrue(titles[i], shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), icons[i])));
        }
    }

    @Test
    public void pinnedRowGoesOnTopAndIsStored() {
        signInMember();

        // swipeAndTap throws if the swipe does not reveal the menu, so a failure here means the
        // row's menu did not open.
        swipeAndTap("项目管理", "置顶");

        assertEquals("项目管理", rowTitles().get(0));
        // The stored entry keyed 2010 is the one this test expects pinning to mark as top.
        assertTrue(((AppInfoBean) MessageDao.queryMessages().get(2010)).top);

        // the pinned row offers to unpin
        swipeAndTap("项目管理", "取消置顶");
        // Only the pinned state shows the unpin label, so reaching this button already shows the
        // label changed.
        assertTrue(!((AppInfoBean) MessageDao.queryMessages().get(2010)).top);
    }

    @Test
    public void deletedRowLeavesTheListAndStaysHidden() {
        signInMember();

        swipeAndTap("晨会", "删除");

        assertNull(row("晨会"));
        // Six rows at sign-in minus the deleted one.
        assertEquals(5, rowTitles().size());
        // Deleting keeps the stored entry and sets its hide flag, rather than removing it.
        assertTrue(((AppInfoBean) MessageDao.queryMessages().get(2001)).hide);

        // the attendance row, put on the list at each start, stays deleted when the app opens again
        swipeAndTap("WiFi考勤", "删除");
        // launch starts the app again; both hidden rows must stay off, leaving 4 of the original
        // 6.
        launch();
        assertNull(row("晨会"));
        assertNull(row("WiFi考勤"));
        assertEquals(4, rowTitles().size());
    }

    @Test
    public void tappingARowClearsItsUnreadCountAndNotification() {
        signInMember();
        colleaguePublishesNotice("周会通知");
        // count returns the badge text only while the badge is visible, so "1" means one unread
        // notice.
        assertEquals("1", count(row("公告")));
        assertEquals(1, notifications().size());

        tapRow("公告");
        wait(500);
        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
        activity.back();
        // Going back redraws the home list, so the cleared badge is read from fresh rows.
        settle();

        // An empty string means the badge is hidden.
        assertEquals("", count(row("公告")));
        assertEquals(0, ((AppInfoBean) MessageDao.queryMessages().get(2008)).count);
        assertEquals(0, notifications().size());
    }

    @Test
    public void pinnedRowStaysOnTopWhenAnotherRowIsBumped() {
        signInMember();
        swipeAndTap("项目管理", "置顶");

        colleaguePublishesNotice("周会通知");

        // The bumped notice row lands second, because the pinned row keeps first place.
        assertEquals(Arrays.asList("项目管理", "公告"), rowTitles().subList(0, 2));
    }

    /**
     * Reads every notification posted so far from Robolectric's shadow of the NotificationManager.
     */
    private java.util.List<android.app.Notification> notifications() {
        android.app.NotificationManager nm = (android.app.NotificationManager) activity
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return org.robolectric.Shadows.shadowOf(nm).getAllNotifications();
    }
}
