package ralmevel.notices;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureDelNotify;
import com.tencent.esecureshark.MESecure.CSESecureReqNotify;
import com.tencent.esecureshark.MESecure.CSESecureSetReadFlag;
import com.tencent.esecureshark.MESecure.SCESecureRplSetReadFlag;
import com.tencent.esecureshark.MESecure.CSESecureReqNotifyReadStatus;
import com.tencent.esecureshark.MESecure.CSESecureReqUpdateNotify;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.Notify;
import com.tencent.esecureshark.MESecure.NotifyReadStatus;
import com.tencent.esecureshark.MESecure.Receiver;
import com.tencent.esecureshark.MESecure.SCESecureRplNotify;
import com.tencent.esecureshark.MESecure.SCESecureRplNotifyReadStatus;
import com.tencent.esecureshark.MESecure.SCESecureRplUpdateNotify;
import com.tencent.ralmevel.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ralmevel.AppTestBase;
import ralmevel.model.util.AppInfoBean;
import standin.server.ServerState;
import standin.server.StandInServer;

/** The notice tests' shared steps: the home row, dialogs, and the server's notices through its command API. */
abstract class NoticeTestBase extends AppTestBase {

    /**
     * The loading tip and the time picker are dialogs the app keeps in statics, made with the first activity that
     * showed them, and the notice store keeps the database of the first application; each test starts the app as a
     * fresh process would, so they start unset. (Within one process the app would show the dialogs on a finished
     * activity: reported to the lead.)
     */
    @org.junit.Before
    public void forgetDialogsOfEarlierActivities() throws ReflectiveOperationException {
        for (String[] holder : new String[][] {{"ralmevel.view.view.tips.TipDialog", "dialog"},
                {"ralmevel.view.view.CalendarTimeDialog", "instance"},
                {"ralmevel.model.database.NotificationDao", "instance"}}) {
            java.lang.reflect.Field field = Class.forName(holder[0]).getDeclaredField(holder[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Taps the home row with this title (as the user does on the main screen) and lets the page open and load. */
    protected void tapHomeRow(String title) {
        ListView list = view(R.id.main_page_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((AppInfoBean) list.getAdapter().getItem(i)).title)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                pass(500);
                pass(500);
                pass(20);
                return;
            }
        }
        throw new AssertionError("no home row " + title);
    }

    /** The view with this id on the current page. */
    protected <T extends View> T onPage(int id) {
        return current().getView().findViewById(id);
    }

    protected void clickOnPage(int id) {
        onPage(id).performClick();
        settle();
    }

    /** Types into the EditText with this id on the current page. */
    protected void typeOnPage(int id, String text) {
        android.widget.EditText edit = onPage(id);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /** The latest dialog shown, if it is still showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    // ---- the server, through the same commands the app sends ----

    private static <R extends JceStruct> R call(int cmd, JceStruct request, R reply) {
        StandInServer.Reply answer = StandInServer.get().handle(cmd, request.toByteArray());
        if (answer.retCode != 0) {
            throw new AssertionError("command " + cmd + " failed: " + answer.retCode);
        }
        reply.readFrom(new JceInputStream(answer.body));
        return reply;
    }

    private static CommonInput as(ServerState.User user, ServerState.Corp corp) {
        CommonInput in = new CommonInput();
        in.userId = user.id;
        in.corpId = corp.id;
        return in;
    }

    /** user publishes a notice to every member of corp, as the app's publish does (9353); its nid. */
    protected static int publish(ServerState.User user, ServerState.Corp corp, String title, String content) {
        CSESecureReqUpdateNotify req = new CSESecureReqUpdateNotify();
        req.comInput = as(user, corp);
        req.cid = corp.id;
        req.creatorid = user.id;
        req.title = title;
        req.content = content;
        req.duration = -1;
        req.receiverlist = new ArrayList<Receiver>();
        for (ServerState.Staff member : StandInServer.get().state().staff) {
            if (member.corpId == corp.id) {
                req.receiverlist.add(new Receiver(member.userId, 2));
            }
        }
        req.vFIds = new ArrayList<Long>();
        SCESecureRplUpdateNotify rsp = call(9353, req, new SCESecureRplUpdateNotify());
        if (rsp.retVal.ret != 0) {
            throw new AssertionError(rsp.retVal.message);
        }
        return rsp.nid;
    }

    /** user reads notice nid (9352), as the detail page reports it. */
    protected static void markRead(ServerState.User user, ServerState.Corp corp, int nid) {
        CSESecureSetReadFlag req = new CSESecureSetReadFlag();
        req.comInput = as(user, corp);
        req.cid = corp.id;
        req.nid = nid;
        call(9352, req, new SCESecureRplSetReadFlag());
    }

    /** user deletes notice nid (9355); the server's return code. */
    protected static int delete(ServerState.User user, ServerState.Corp corp, int nid) {
        CSESecureDelNotify req = new CSESecureDelNotify();
        req.comInput = as(user, corp);
        req.cid = corp.id;
        req.nid = nid;
        return call(9355, req, new SCESecureRplSetReadFlag()).retVal.ret;
    }

    /** The notices user sees in corp, as the server lists them (9351, first page of 50). */
    protected static List<Notify> notices(ServerState.User user, ServerState.Corp corp) {
        CSESecureReqNotify req = new CSESecureReqNotify();
        req.comInput = as(user, corp);
        req.cid = corp.id;
        req.uid = user.id;
        req.num = 50;
        SCESecureRplNotify rsp = call(9351, req, new SCESecureRplNotify());
        List<Notify> out = new ArrayList<Notify>();
        for (Object o : rsp.vnotify) {
            out.add((Notify) o);
        }
        return out;
    }

    /** The titles user sees in corp, newest first. */
    protected static List<String> titles(ServerState.User user, ServerState.Corp corp) {
        List<String> out = new ArrayList<String>();
        for (Notify n : notices(user, corp)) {
            out.add(n.title);
        }
        return out;
    }

    /** The receivers of notice nid with their read flags (9354, asked by user). */
    protected static List<NotifyReadStatus> readers(ServerState.User user, ServerState.Corp corp, int nid) {
        CSESecureReqNotifyReadStatus req = new CSESecureReqNotifyReadStatus();
        req.comInput = as(user, corp);
        req.cid = corp.id;
        req.nid = nid;
        SCESecureRplNotifyReadStatus rsp = call(9354, req, new SCESecureRplNotifyReadStatus());
        List<NotifyReadStatus> out = new ArrayList<NotifyReadStatus>();
        for (Object o : rsp.vreadstatus) {
            out.add((NotifyReadStatus) o);
        }
        return out;
    }

    /** The list view of the notice list page. */
    protected ListView noticeList() {
        ListView list = ((ralmevel.view.view.pullrefresh.PullToRefreshListView) view(R.id.notice_listview1)).getRefreshableView();
        return list;
    }

    /** The row of the notice list on screen at this position. */
    protected View noticeRow(int position) {
        ListView list = noticeList();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("no row on screen at " + position);
        }
        return row;
    }

    /** The rows of the notice list, their titles in order on screen. */
    protected List<String> rowTitles() {
        List<String> out = new ArrayList<String>();
        ListView list = noticeList();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.app_corp_noticfication_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Picks the entry with this text in the bottom menu that is showing. */
    protected static void pickMenu(Dialog menu, String text) {
        ListView items = (ListView) menu.findViewById(R.id.menu_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.getAdapter().getView(i, null, items).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }
}
