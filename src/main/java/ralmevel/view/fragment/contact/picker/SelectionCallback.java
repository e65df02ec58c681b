/*
 * Callback that reports a selection change as a list of removed ids and a list of added ids.
 */
package ralmevel.view.fragment.contact.picker;

import java.util.List;

public interface SelectionCallback {
    public void onSelectionChanged( List removedIds, List addedIds);
}
