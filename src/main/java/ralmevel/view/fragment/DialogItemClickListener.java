/*
 * Handles a tap on one ListDialog row: it closes the menu dialog, then reports the row's position
 * and item to that dialog's callback.
 */
package ralmevel.view.fragment;

import android.view.View;

class DialogItemClickListener implements View.OnClickListener {

    DialogItemClickListener(ListDialog listDialog, int itemPosition) {
        super();
        dialog = listDialog;
        position = itemPosition;
    }

    @Override
    public void onClick(View view) {

        dialog.menuDialog.dismiss();
        if (dialog.menuDialog.callback != null) {
            // The two checks are independent, so a callback implementing both interfaces gets both
            // calls. For an EntrySelectListener the item must be a MenuEntry, or the cast throws
            // ClassCastException.
            if (dialog.menuDialog.callback instanceof ObjectSelectListener) {
                ((ObjectSelectListener) dialog.menuDialog.callback).onObjectSelected(position, dialog.getItem(position));
            }

            if (dialog.menuDialog.callback instanceof EntrySelectListener) {
                ((EntrySelectListener) dialog.menuDialog.callback).onEntrySelected(position, (MenuEntry) dialog.getItem(position));
            }
        }

    }

    final ListDialog dialog;
    final int position;
}
