/*
 * Dialog button listener that dismisses the dialog on any button click and ignores which button it
 * was.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int whichButton) {
        	dialog.dismiss();
        }
}
