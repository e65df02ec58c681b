/*
 * Marker interface adding no members to the platform DialogInterface.
 */
package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

public interface ContactDialog extends DialogInterface {
}
