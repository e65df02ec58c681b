package ralmevel.corp;

import android.app.Dialog;
import android.view.View;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.CommonInput;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import ralmevel.AppTestBase;
import ralmevel.model.session.UserSession;
import standin.server.CorpHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/** Helpers for the corp jobs: time passing, toasts, dialogs, clicks by text, and what the server holds. */
public abstract class CorpTestBase extends AppTestBase {

    protected final ServerState state = StandInServer.get().state();

    /**
     * A fresh process: the session keeps the last user's name in memory when the stored one is
     * empty (UserSession.saveSession), and the session outlives a test.
     */
    @Before
    public void freshProcess() {
        if (UserSession.getInstance() != null) {
            UserSession.getInstance().userName = "";
        }
    }

    /** Lets delayed work (the drawer's 400 ms clicks, page animations) run. */
    protected void later() {
        for (int i = 0; i < 4; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            settle();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the visible view showing text (in the latest dialog if one shows, else in the window). */
    protected void clickText(String text) {
        tapText(text);
        settle();
        later();
    }

    /** As clickText, but runs nothing after the click: replies and posted work wait. */
    protected void tapText(String text) {
        Dialog d = dialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        View v = findShownText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Presses and releases back while d has the focus. */
    protected static void pressBack(Dialog d) {
        d.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** The server's applications and rooms (the corp commands' area). */
    protected CorpHandlers.CorpState corps() {
        return state.area(CorpHandlers.CorpState.class);
    }

    /** Sends cmd to the stand-in server as another client would. */
    protected static void serverCall(int cmd, JceStruct request) {
        StandInServer.Reply reply = StandInServer.get().handle(cmd, request.toByteArray());
        if (reply.retCode != 0) {
            throw new AssertionError("server answered " + reply.retCode);
        }
    }

    /** The admin approves (or rejects) a waiting application through 9214, from the admin's own phone. */
    protected static void answerApplication(ServerState.Corp corp, int adminId, int applicantId, boolean approve) {
        CSESecureOrgEmpApproveApply request = new CSESecureOrgEmpApproveApply();
        request.comInput = new CommonInput();
        request.comInput.corpId = corp.id;
        request.comInput.userId = adminId;
        request.approvedUIds = new ArrayList();
        request.deniedUIds = new ArrayList();
        (approve ? request.approvedUIds : request.deniedUIds).add(applicantId);
        serverCall(9214, request);
    }
}
