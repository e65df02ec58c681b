/*
 * Checks the shared contact picker as it is reached from the daily-report creator. The helper
 * signs in as the admin, opens the home entry whose AppInfoBean id is 2001, and starts a new
 * report. Pressing the participants field then opens the picker. Rows are ticked through their
 * checkboxes, the selection is trimmed in the in-list viewer, and what is left travels back to the
 * picker and then into the creator's participants field. The private helpers find checkboxes and
 * texts inside list rows and click the nearest clickable view.
 */
package ralmevel.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.AppInfoBean;
import ralmevel.view.fragment.contact.picker.ContactInlistViewer;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;
import ralmevel.view.fragment.daily.FragmentDailyCreator;

/** The shared contact picker, opened from the daily creator's participants. */
public class ContactPickerTest extends ContactTestBase {

    private void openDailyCreatorAs() {
        signIn(admin.phone);
        ListView home = view(R.id.main_page_list);
        // Every entry whose id is 2001 gets clicked, because the loop keeps going after a match.
        for (int i = 0; i < home.getCount(); i++) {
            if (((AppInfoBean) home.getItemAtPosition(i)).id == 2001) {
                home.performItemClick(home.getChildAt(i), i, home.getItemIdAtPosition(i));
            }
        }
        // Six pass(200) calls give the opened entry time to load before its create button is
        // pressed.
        for (int i = 0; i < 6; i++) {
            pass(200);
        }
        press(R.id.daily_create_button);
        // The create button offers the report types in a dialog.
        tapInDialog("日报");
        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyCreator);
    }

    /** Ticks the row titled name in the picker's list. */
    private void tick(String name) {
        // Only rows that are laid out, reached through getChildAt, are searched, so the name has
        // to be visible on screen.
        ListView list = find(R.id.picker_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.dept_item_title)).getText())) {
                // the adapter gives each row's box its position as id
                checkBoxOf(row).setChecked(true);
                settle();
                return;
            }
        }
        // The failure message carries every visible text to show what was on screen.
        throw new AssertionError("no " + name + " in " + texts());
    }

    @Test
    public void pickerShowsTheCorpAndHandsBackThePicked() {
        seed();
        openDailyCreatorAs();
        press(R.id.mems);
        assertTrue(String.valueOf(current()), current() instanceof ContactScopePicker);
        assertTrue(texts().containsAll(Arrays.asList("张三", "李四", "王五")));
        tick("李四");
        tick("王五");
        // The selected-count bar opens the in-list viewer, which lists the picks in the order they
        // were ticked.
        press(R.id.picker_show_selected);
        assertTrue(String.valueOf(current()), current() instanceof ContactInlistViewer);
        assertEquals(Arrays.asList("李四", "王五"), titlesOf(find(R.id.inlist_list)));
        // the swipe menu's delete drops 王五; going back hands the rest to the picker
        tapIn(rowOf(find(R.id.inlist_list), 1), "删除");
        assertEquals(Arrays.asList("李四"), titlesOf(find(R.id.inlist_list)));
        activity.onBackPressed();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof ContactScopePicker);
        // After one pick is removed, the bar reports a single remaining pick.
        assertTrue(texts().toString(), texts().contains("已选择 1 人，点此查看"));
        // Confirming returns to the creator with the remaining pick written into the participants
        // field.
        press(R.id.topbar_txtbtn_right);
        assertTrue(String.valueOf(current()), current() instanceof FragmentDailyCreator);
        assertEquals("李四", ((TextView) find(R.id.mems)).getText().toString());
    }

    /** Clicks the view showing text inside root (or its nearest clickable parent). */
    private static void tapIn(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        // The walk climbs until it reaches a clickable view. If no View parent is left, it clicks
        // whatever it reached.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /**
     * A depth-first search that returns the first CheckBox in v or under it, or null if there is
     * none.
     */
    private static CheckBox checkBoxOf(View v) {
        if (v instanceof CheckBox) {
            return (CheckBox) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                CheckBox box = checkBoxOf(g.getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    private static java.util.List<String> titlesOf(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String row : rows(list)) {
            // rows() joins a row's texts with "|", so the first field is the title; split takes a
            // regex, which is why the pipe is escaped.
            out.add(row.split("\\|")[0]);
        }
        return out;
    }
}
