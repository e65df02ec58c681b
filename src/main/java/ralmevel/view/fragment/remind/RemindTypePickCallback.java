/*
 * Applies the type chosen in the dialog opened by RemindTypeClickListener: it stores the type on
 * the form, shows its label and refreshes the type-dependent view.
 */
package ralmevel.view.fragment.remind;

import ralmevel.view.fragment.EntrySelectListener;
import ralmevel.view.fragment.MenuEntry;

class RemindTypePickCallback implements EntrySelectListener {

    final RemindTypeClickListener owner;

    RemindTypePickCallback(RemindTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEntrySelected(int selectedIds, MenuEntry args) {
        // The cast holds because that dialog is filled only with StaffExceptAdapter entries.
        owner.owner.remindType = ((StaffExceptAdapter) args).remindType;
        owner.owner.remindTypeText.setText(owner.owner.remindType.getRemindTypeString());
        owner.owner.updateRemindTypeView();
    }

    @Override
    public void onAction() {

    }

}
