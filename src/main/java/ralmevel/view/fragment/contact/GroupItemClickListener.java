/*
 * Item click listener for the group list that keeps its fragment reference but does nothing on a
 * tap, since onItemClicked has an empty body.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.view.AdapterItemClickListener;

class GroupItemClickListener extends AdapterItemClickListener {
    final FragmentAppContactTableGroup fragment;

    GroupItemClickListener(FragmentAppContactTableGroup fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int i, long l) {
    }
}
