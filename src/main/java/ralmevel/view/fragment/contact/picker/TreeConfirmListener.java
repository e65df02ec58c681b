/*
 * Copies the builder's picked members on click and passes the copy, with true, to whichever
 * receivers are non-null, so both share one list.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;

import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.SelectMemberCallback;

import java.util.ArrayList;

/**
 * The company tree's confirm button: hands the ticked members (DailyMembers) to the listener
 * given to ContactInlistViewer.openPicker or showMemberPicker.
 */
class TreeConfirmListener implements DialogInterface.OnClickListener {
    ContactPickerDialogBuilder builder;
    final DataLoadListener loadListener;
    final SelectMemberCallback memberCallback;

    TreeConfirmListener(DataLoadListener loadListener, SelectMemberCallback memberCallback) {
        this.loadListener = loadListener;
        this.memberCallback = memberCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The constructor does not set builder, so it must be assigned before any click.
        ArrayList picked = new ArrayList(builder.selectedMembers);
        if (loadListener != null) {
            loadListener.onDataLoaded(true, picked);
        }
        // Runs after loadListener, so it sees the list after any change loadListener made to it.
        if (memberCallback != null) {
            memberCallback.onResult(true, picked);
        }
    }
}
