/*
 * Callback that receives a dialog, the pressed button, a type code and text content.
 */
package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

public abstract interface DialogResultCallback {

    public abstract void onResult(final DialogInterface dialogInterface, int which, final int type, final String content);

}
