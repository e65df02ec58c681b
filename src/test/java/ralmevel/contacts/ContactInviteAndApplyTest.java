/*
 * Covers joining a company from the admin side: the batch SMS invite from a department's create
 * menu, and the applications list where the admin accepts or denies. phoneWithSms must run before
 * the invite so that the sandbox declares SMS messaging and has an SMS service; the sent text is
 * then read back from Robolectric's SmsManager shadow. apply() writes pending applications
 * straight into the server's corp state before the admin opens contacts. This lets the badge count
 * and the list show them the first time the screen appears.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IInterface;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.contact.FragmentAppAdminApply;
import standin.server.CorpHandlers;
import standin.server.ServerState;

/** The batch SMS invite; approving and denying join applications. */
public class ContactInviteAndApplyTest extends ContactTestBase {

    @Test
    public void adminInvitesADepartmentBySms() {
        // This is installed before the screens open, so that the SMS service is already there when
        // the invite is sent.
        phoneWithSms();
        seed();
        openContactsAs(admin);
        tapRow("示例企业");
        tapRow("研发");
        press(R.id.topbar_imgbtn_right);
        tapInDialog("邀请同事加入");
        // The invite dialog lists the members of the department who will get the text.
        assertTrue(dialogTexts().containsAll(Arrays.asList("批量短信邀请", "李四")));
        dialog().findViewById(R.id.confirm_textview).performClick();
        settle();
        // Confirming sends a multipart text; the shadow keeps only the last one, which goes to the
        // department's only member.
        ShadowSmsManager.TextMultipartParams sent = Shadows.shadowOf(SmsManager.getDefault())
                .getLastSentMultipartTextMessageParams();
        assertEquals("13800000002", sent.getDestinationAddress());
        // The parts are joined because the message may have been split across several parts.
        assertTrue(String.join("", sent.getParts()), String.join("", sent.getParts()).contains("示例企业"));
        assertEquals("邀请短信已发送", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A phone with an SMS service: the sandbox has none, and SmsManager asks it for the subscription before
     * dividing a text. Sending itself goes to Robolectric's SmsManager shadow.
     */
    @SuppressWarnings("unchecked")
    private static void phoneWithSms() {
        // Turning on the messaging feature makes the package manager report the device as able to
        // send SMS.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        try {
            // The interface is loaded by name; if it is absent the test fails with an
            // AssertionError instead of being skipped.
            Class<? extends IInterface> sms = (Class<? extends IInterface>) Class.forName("com.android.internal.telephony.ISms");
            Binder binder = new Binder();
            // The dynamic proxy answers every interface method. asBinder returns one fixed Binder,
            // int methods return 1, boolean methods return false, other primitives return 0, and
            // object methods return null.
            IInterface service = (IInterface) Proxy.newProxyInstance(sms.getClassLoader(), new Class<?>[] {sms},
                    (proxy, method, args) -> {
                        if (method.getName().equals("asBinder")) {
                            return binder;
                        }
                        Class<?> type = method.getReturnType();
                        if (type == int.class) {
                            return 1;
                        }
                        return type == boolean.class ? Boolean.FALSE : type.isPrimitive() ? 0 : null;
                    });
            // It is registered under "isms", so platform lookups of that service get the proxy.
            ShadowServiceManager.addBinderService("isms", sms, service);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Adds a user and a join application for the seeded company. The application is keyed by corp
     * id, a colon and user id, so corp 1 and user 7 give "1:7", the same pair later passed to
     * application(corpId, userId).
     */
    private ServerState.User apply(String phone, String name) {
        ServerState.User user = state.addUser(phone, name);
        CorpHandlers.CorpState.Application application = new CorpHandlers.CorpState.Application();
        application.corpId = corp.id;
        application.userId = user.id;
        application.name = name;
        application.joinType = 2;
        application.status = 5;
        state.area(CorpHandlers.CorpState.class).applications.put(corp.id + ":" + user.id, application);
        return user;
    }

    @Test
    public void adminAcceptsAndDeniesApplications() {
        seed();
        ServerState.User qian = apply("13800000007", "钱七");
        ServerState.User sun = apply("13800000008", "孙八");
        openContactsAs(admin);
        // Two pending applications make the badge read "2".
        assertEquals("2", ((TextView) find(R.id.add_user_count)).getText().toString());
        press(R.id.admin_apply_user_layout);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppAdminApply);
        ListView list = find(R.id.apply_list_view);
        // Each row reads deny button, name, phone, accept button, in the order the applications
        // were added.
        assertEquals(Arrays.asList("拒绝|钱七|13800000007|接受", "拒绝|孙八|13800000008|接受"), rows(list));

        rowOf(list, 0).findViewById(R.id.apply_button).performClick();
        settle();
        // Accepting the first row creates a staff record for that applicant.
        assertNotNull(state.staffOf(corp.id, qian.id));
        rowOf(list, 1).findViewById(R.id.denied_button).performClick();
        settle();
        // Denying creates no staff record, and the application's status is expected to change to
        // 6.
        assertNull(state.staffOf(corp.id, sun.id));
        assertEquals(6, state.area(CorpHandlers.CorpState.class).application(corp.id, sun.id).status);
        // Both rows stay in the list, and the accept side of each now shows the outcome.
        assertEquals(Arrays.asList("拒绝|钱七|13800000007|已通过", "拒绝|孙八|13800000008|已拒绝"), rows(list));
    }
}
