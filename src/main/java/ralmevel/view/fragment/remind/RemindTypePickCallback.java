package ralmevel.view.fragment.remind;

import ralmevel.view.fragment.AppSelectionListener;
import ralmevel.view.fragment.AppMarketListItem;

/**
 * Applies the remind type picked in the dialog.
 */
class RemindTypePickCallback implements AppSelectionListener {

    final RemindTypeClickListener owner;

    RemindTypePickCallback(RemindTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(int selectedIds, AppMarketListItem args) {
        // The cast holds because RemindTypeClickListener only offers StaffExceptAdapter items.
        owner.owner.remindType = ((StaffExceptAdapter) args).remindType;
        owner.owner.remindTypeText.setText(owner.owner.remindType.getRemindTypeString());
        owner.owner.updateRemindTypeView();
    }

    /**
     * Cancelling keeps the current type.
     */
    @Override
    public void onCancel() {

    }

}
