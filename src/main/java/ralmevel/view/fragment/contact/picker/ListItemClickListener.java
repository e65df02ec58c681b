/*
 * Item click handler for the viewer's list; its body is empty, so tapping a row does nothing here.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ContactInlistViewer viewer;

    ListItemClickListener(ContactInlistViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
    }
}
