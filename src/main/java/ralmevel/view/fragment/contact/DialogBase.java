/*
 * Abstract interface adding no members to the platform DialogInterface.
 */
package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

public abstract interface DialogBase extends DialogInterface {

}
