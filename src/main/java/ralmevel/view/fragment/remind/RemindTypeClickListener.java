/*
 * Shows a two-option dialog for choosing a public or private reminder. Each option entry carries
 * its RemindType and a flag that is true only for the type currently set. The choice comes back
 * through RemindTypePickCallback.
 */
package ralmevel.view.fragment.remind;

import android.view.View;

import ralmevel.view.fragment.MenuEntry;
import ralmevel.view.fragment.remind.FragmentRemindCreate.RemindType;

import java.util.ArrayList;
import java.util.List;

class RemindTypeClickListener implements View.OnClickListener {

    final FragmentRemindCreate owner;

    RemindTypeClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        List<MenuEntry> items = new ArrayList<MenuEntry>();
        items.add(new StaffExceptAdapter(owner, RemindType.Public, owner.remindType == RemindType.Public));
        items.add(new StaffExceptAdapter(owner, RemindType.Private, owner.remindType == RemindType.Private));
        owner.showOptionDialog(items, new RemindTypePickCallback(this));
    }
}
