/*
 * Covers pushes from the server and the push token. A colleague's notice makes the server record a
 * push and bumps the notice row, with its count and summary, to the top. XGPushStandIn.deliver and
 * deliverClick hand push payloads straight to the app to test taps and a push for an app with no
 * row. The last test checks that the token stored locally at sign-in is the one the server holds
 * for this device.
 */
package ralmevel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.android.tpush.XGPushStandIn;
import com.tencent.ralmevel.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ralmevel.model.sp.AccountSP;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import standin.server.ServerState;
import standin.server.SettingHandlers;
import standin.server.StandInServer;

/** Pushes from the server bump the home rows and open their page; the push token is registered. */
public class PushTest extends HomeTestBase {

    @Test
    public void pushedNoticeBumpsItsRowAndOpensTheNoticeList() {
        signInMember();
        colleaguePublishesNotice("周会通知");

        // The server records exactly one push for the one notice.
        assertEquals(1, state.pushes.size());
        // The bumped row moves to the top.
        assertEquals("公告", rowTitles().get(0));
        assertEquals("1", count(row("公告")));
        assertEquals("周会通知", ((TextView) row("公告").findViewById(R.id.item_home_list_summary)).getText().toString());

        colleaguePublishesNotice("周会改期");
        // A second notice raises the badge to "2".
        assertEquals("2", count(row("公告")));

        // Index 1 is the push for the second notice; its title, content and custom content are
        // replayed as a tap.
        ServerState.Push push = state.pushes.get(1);
        XGPushStandIn.deliverClick(RuntimeEnvironment.getApplication(), push.title, push.content, push.customContent);
        settle();

        assertTrue(String.valueOf(current()), current() instanceof FragmentCorpNoticeList);
    }

    @Test
    public void pushForADeletedRowShowsItAgain() {
        signInMember();
        swipeAndTap("公告", "删除");
        // The deleted row is no longer shown before the notice arrives.
        assertEquals(null, row("公告"));

        colleaguePublishesNotice("周会通知");

        assertEquals("公告", rowTitles().get(0));
        assertEquals("1", count(row("公告")));
        // The push clears the stored hide flag on the notice row's entry, keyed 2008, so it
        // appears again.
        assertEquals(false, ((ralmevel.model.util.AppInfoBean) ralmevel.model.database.MessageDao.queryMessages().get(2008)).hide);
    }

    @Test
    public void pushForUnknownAppChangesNoRowAndOpensNothing() throws Exception {
        signInMember();
        java.util.List<String> before = rowTitles();
        // The custom content nests a quoted JSON string under New_Notice, with an appalias that
        // matches no row.
        String custom = "{\"New_Notice\":" + org.json.JSONObject.quote(
                "{\"common\":{\"appalias\":\"RalmeVel/Unknown\",\"customer\":\"{}\"},\"nid\":7}") + "}";

        XGPushStandIn.deliver(RuntimeEnvironment.getApplication(), "未知", "未知应用的消息", custom);
        settle();
        XGPushStandIn.deliverClick(RuntimeEnvironment.getApplication(), "未知", "未知应用的消息", custom);
        settle();

        // Both delivering and tapping leave the titles unchanged and every badge empty.
        assertEquals(before, rowTitles());
        for (String title : before) {
            assertEquals("", count(row(title)));
        }
        assertTrue(String.valueOf(current()), current() instanceof ralmevel.view.fragment.FragmentNavigation);
    }

    @Test
    public void signInRegistersThePushToken() {
        signInMember();
        // Waits up to 5000 ms for queued requests, so the token registration has reached the
        // server.
        PELMELIXContextInternal.getSharkQueue().awaitIdle(5000);

        String token = AccountSP.instance.getString("string_xgtoken", null);
        assertNotNull(token);
        String deviceId = DeviceInfo.getInstance().commonInput.deviceId;
        // The server keys push tokens by device id.
        assertEquals(token, state.area(SettingHandlers.Area.class).pushTokens.get(deviceId));
    }
}
