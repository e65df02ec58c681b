/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.DialogInterface;

final class DialogCloseListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int whichButton) {
        	dialog.dismiss();
        }
}
