package ralmevel.contacts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.ralmevel.R;

import ralmevel.AppTestBase;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ContactSelection;
import standin.server.ContactHandlers;
import standin.server.ServerState;
import standin.server.StandInServer;

/**
 * A corp "示例企业" whose owner 张三 is its admin, with the departments 研发 and 测试 under the root and a member in
 * each (李四 in 研发, 王五 in 测试); helpers to open the contacts from the drawer and to work the lists and dialogs.
 */
public abstract class ContactTestBase extends AppTestBase {

    protected ServerState state;
    protected ServerState.User admin;
    protected ServerState.User member;
    protected ServerState.User tester;
    protected ServerState.Corp corp;
    protected ServerState.Department rd;
    protected ServerState.Department qa;

    /** The contact screens keep their place in statics, as a process does; each test starts as a fresh process
     * (the loading dialog is kept in a static and would still belong to the last test's window). */
    @Before
    public void freshContactState() {
        ContactDataContext.currentOrgId = 0;
        ContactDataContext.setSearchText("");
        ContactSelection.oid = 0;
        ContactSelection.cid = 0;
        try {
            java.lang.reflect.Field tip = ralmevel.view.view.tips.TipDialog.class.getDeclaredField("dialog");
            tip.setAccessible(true);
            tip.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void seed() {
        state = StandInServer.get().state();
        admin = state.addUser("13800000001", "张三");
        corp = state.addCorp("示例企业", admin);
        rd = state.addDepartment(corp.id, "研发", corp.rootDeptId);
        qa = state.addDepartment(corp.id, "测试", corp.rootDeptId);
        member = state.addUser("13800000002", "李四");
        state.addStaff(corp.id, member, "李四", rd.id, ServerState.ROLE_MEMBER);
        tester = state.addUser("13800000003", "王五");
        state.addStaff(corp.id, tester, "王五", qa.id, ServerState.ROLE_MEMBER);
    }

    /** Signs in as user and opens the drawer's contact entry. */
    protected void openContactsAs(ServerState.User user) {
        signIn(user.phone);
        click(R.id.contact);
        pass(500);
    }

    /** A view of the current page (pages lower in the stack may hold the same ids). */
    protected <T extends View> T find(int id) {
        return current().getView().findViewById(id);
    }

    /** Clicks the view with this id on the current page, which must be on screen as a user sees it. */
    protected void press(int id) {
        View v = find(id);
        if (v == null || !v.isShown()) {
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id) + " in " + texts());
        }
        v.performClick();
        settle();
    }

    /** The current page's contact list. */
    protected ListView list() {
        return find(R.id.dept_list_view);
    }

    /** The texts of each row of the list, joined with "|". */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.join("|", textsOf(adapter.getView(i, null, list))));
        }
        return out;
    }

    /** The row titles (first text) of the current page's list. */
    protected List<String> titles() {
        List<String> out = new ArrayList<>();
        for (String row : rows(list())) {
            out.add(row.split("\\|")[0]);
        }
        return out;
    }

    private static int position(ListView list, String title) {
        List<String> all = rows(list);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).split("\\|")[0].equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no row " + title + " in " + all);
    }

    private static View rowView(ListView list, int pos) {
        View child = list.getChildAt(pos - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(pos, null, list);
    }

    /** Taps the row whose title is title. */
    protected void tapRow(String title) {
        ListView list = list();
        int pos = position(list, title);
        list.performItemClick(rowView(list, pos), pos, list.getAdapter().getItemId(pos));
        settle();
    }

    /** The view of row pos of list, as shown. */
    protected static View rowOf(ListView list, int pos) {
        return rowView(list, pos);
    }

    /** Taps the row whose title is title in the latest dialog's list with id listId. */
    protected static void tapDialogRow(int listId, String title) {
        ListView list = dialog().findViewById(listId);
        int pos = position(list, title);
        list.performItemClick(rowView(list, pos), pos, list.getAdapter().getItemId(pos));
        settle();
    }

    /** The row view whose title is title in the latest dialog's list with id listId. */
    protected static View dialogRow(int listId, String title) {
        ListView list = dialog().findViewById(listId);
        return rowView(list, position(list, title));
    }

    /** Long-presses the row whose title is title. */
    protected void longPressRow(String title) {
        ListView list = list();
        int pos = position(list, title);
        list.getOnItemLongClickListener().onItemLongClick(list, rowView(list, pos), pos, list.getAdapter().getItemId(pos));
        settle();
    }

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return d;
    }

    /** Every visible text of the latest dialog. */
    protected static List<String> dialogTexts() {
        return textsOf(dialog().getWindow().getDecorView());
    }

    /** Clicks the view showing text (or its nearest clickable parent) in the latest dialog. */
    protected static void tapInDialog(String text) {
        View v = findShownText(dialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Clicks the view showing text (or its nearest clickable parent) on the current page. */
    protected void tapText(String text) {
        View v = findShownText(current().getView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The view showing text in the latest dialog. */
    protected static View withTextInDialog(String text) {
        View v = findShownText(dialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
        return v;
    }

    /** The work details (mail, wx, qq) the server keeps for user. */
    protected java.util.Map<String, String> workInfo(ServerState.User user) {
        return state.area(ContactHandlers.ContactState.class).workInfo(corp.id, user.id);
    }

    /** Sends request as another device of user would, straight to the server; returns the server's reply code. */
    protected int sendAs(ServerState.User user, int cmd, JceStruct request, CommonInput in) {
        in.userId = user.id;
        in.corpId = corp.id;
        return StandInServer.get().handle(cmd, request.toByteArray()).retCode;
    }

    /** The width of the picture view shows (0 for none). */
    protected static int widthOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    /** Lets the uploads and downloads run until done holds (5 s at most). */
    protected static void whileNot(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
    }

    protected ServerState.Staff staff(ServerState.User user) {
        return state.staffOf(corp.id, user.id);
    }

    protected ServerState.Department deptNamed(String name) {
        for (ServerState.Department d : state.departments.values()) {
            if (d.corpId == corp.id && d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }
}
