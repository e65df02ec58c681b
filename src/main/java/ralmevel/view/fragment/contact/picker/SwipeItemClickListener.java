/*
 * Handles taps on a row's swipe menu. For index 0, the delete action, it removes the row's item
 * from the viewer's members or groups list depending on its type, then redraws the list. The
 * adapter reads those lists directly, so the redraw shows the shorter list.
 */
package ralmevel.view.fragment.contact.picker;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.GroupRecord;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener;

class SwipeItemClickListener implements SwipeMenuItemClickListener {
    final ContactInlistViewer viewer;

    SwipeItemClickListener(ContactInlistViewer viewer) {
        this.viewer =  viewer;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // getItemAtPosition goes through the adapter, so the same order applies: members first,
        // then groups.
        Object obj = this.viewer.listView.getItemAtPosition(position);
        if(obj instanceof DailyMember){
            switch (index) {
                case 0:
                    this.viewer.members.remove(obj);
                    break;
            }
        }else if(obj instanceof GroupRecord){
            switch (index) {
                case 0:
                    this.viewer.groups.remove(obj);
                    break;
            }
        }
        // The redraw runs for every index and type, even when nothing was removed.
        this.viewer.adapter.notifyDataSetChanged();
    }
}
