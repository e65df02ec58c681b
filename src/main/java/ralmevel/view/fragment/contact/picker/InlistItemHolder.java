package ralmevel.view.fragment.contact.picker;

import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

/**
 * One row of InlistAdapter: avatar and name.
 */
class InlistItemHolder {
    UIDImageView header;
    TextView title;

    final InlistAdapter adapter;

    InlistItemHolder(InlistAdapter adapter) {
        this.adapter = adapter;
    }
}
