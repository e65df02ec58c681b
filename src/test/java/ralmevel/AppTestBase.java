package ralmevel;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.ralmevel.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ralmevel.controller.activity.MainActivity;
import ralmevel.model.sp.AccountSaver;
import ralmevel.model.sp.AppSP;
import standin.server.FileHttpEndpoint;
import standin.server.StandInServer;

/**
 * Starts the app as a user would, from its launcher activity, against the stand-in server. The app keeps its
 * settings in static singletons, so each test starts from cleared settings and a fresh server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity activity;

    @Before
    public void resetAppAndServer() {
        settle();
        StandInServer.get().reset();
        // these dialogs are kept for the one activity of a process; each test starts a new activity
        org.robolectric.util.ReflectionHelpers.setStaticField(ralmevel.view.view.tips.TipDialog.class, "dialog", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(ralmevel.view.view.CalendarTimeDialog.class, "instance", null);
        // the contact screens keep their place in statics, as a process does; each test starts as a fresh process
        ralmevel.model.data.ContactDataContext.currentFragment = null;
        ralmevel.model.data.ContactDataContext.currentOrgId = 0;
        ralmevel.model.data.ContactDataContext.setSearchText("");
        ralmevel.model.data.ContactSelection.oid = 0;
        ralmevel.model.data.ContactSelection.cid = 0;
        // the app's users are in China: every test runs in its zone, whatever the machine's
        machineZone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+08:00"));
    }

    private java.util.TimeZone machineZone;

    @org.junit.After
    public void restoreZone() {
        java.util.TimeZone.setDefault(machineZone);
    }

    /** The loopback file endpoint the app's base URL points at, once a test has started it. */
    protected FileHttpEndpoint endpoint;

    /** Starts the file endpoint and points the app's base URL ("ralmevel.baseUrl") at it. */
    protected void startEndpoint() throws IOException {
        endpoint = FileHttpEndpoint.start();
        System.setProperty("ralmevel.baseUrl", endpoint.baseUrl());
    }

    @org.junit.After
    public void stopEndpoint() {
        System.clearProperty("ralmevel.baseUrl");
        if (endpoint != null) {
            endpoint.stop();
        }
        if (served != null) {
            served.stop(0);
        }
    }

    private com.sun.net.httpserver.HttpServer served;

    /** Starts a loopback server that answers every path under prefix with body; returns http://127.0.0.1:port. */
    protected String serve(String prefix, byte[] body) throws IOException {
        return serve(prefix, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Starts a loopback server that hands every request under prefix to handler; returns http://127.0.0.1:port. */
    protected String serve(String prefix, com.sun.net.httpserver.HttpHandler handler) throws IOException {
        served = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        served.createContext(prefix, handler);
        served.start();
        return "http://127.0.0.1:" + served.getAddress().getPort();
    }

    /** Clears every stored setting; firstRun false marks the intro as seen. */
    protected static void clearSettings(boolean firstRun) {
        AccountSaver.resetAllSp();
        AppSP.instance.edit().clear().putInt("int_introduce_version", firstRun ? 0 : 1).commit();
    }

    /** Launches MainActivity from the launcher intent and lets the start-up run until it leaves the splash page. */
    protected MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        for (int i = 0; i < 50 && current() instanceof ralmevel.view.fragment.FragmentStartup; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            settle();
        }
        return activity;
    }

    /** Types into the EditText with this id, as a user would. */
    protected void type(int id, String text) {
        android.widget.EditText edit = view(id);
        edit.requestFocus();
        edit.setText(text);
        settle();
    }

    /**
     * Starts the app without an account and signs in through the login screen with phone and SMS code, as a user
     * does; returns when the screen after the login is shown. The user must exist on the server (with a corp to
     * reach the main screen).
     */
    protected MainActivity signIn(String phone) {
        clearSettings(false);
        launch();
        type(R.id.fragment_login_fill_phone, phone);
        click(R.id.fragment_login_fill_verifycode_button);
        String code = StandInServer.get().verifyCode(phone);
        type(R.id.fragment_login_fill_verifycode_edittext, code);
        ((android.widget.CheckBox) view(R.id.agreed)).setChecked(true);
        settle();
        click(R.id.fragment_login_fill_confirm);
        for (int i = 0; i < 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            settle();
        }
        return activity;
    }

    /** Runs the network and the main looper until neither has work left. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            PELMELIXContextInternal.getSharkQueue().awaitIdle(5000);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            PELMELIXContextInternal.getSharkQueue().awaitIdle(5000);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The page shown in the activity's page container. */
    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framework_fragment);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void click(int id) {
        View v = view(id);
        v.performClick();
        settle();
    }

    /** Lets ms of clock time pass in steps of 100 ms, settling after each, so delayed work runs. */
    protected static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            settle();
        }
    }

    /** Every visible text of the window, for asserting what the screen shows. */
    protected List<String> texts() {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** Every visible text under v. */
    protected static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    /** The first TextView under v showing exactly text, or null. */
    protected static TextView findText(View v, String text) {
        return findText(v, text, false);
    }

    /** The first visible TextView under v showing exactly text, or null. */
    protected static TextView findShownText(View v, String text) {
        return findText(v, text, true);
    }

    private static TextView findText(View v, String text, boolean shownOnly) {
        if (shownOnly && v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of type under v, or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
