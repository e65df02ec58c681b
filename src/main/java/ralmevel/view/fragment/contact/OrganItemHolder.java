package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

/**
 * Cached child views of one department or staff row of the contact list, kept in that row's tag.
 */
final class OrganItemHolder {
    UIDImageView headerView;
    ImageView roleView;
    TextView titleView;
    TextView subtitleView;
    TextView inactiveView;
    ImageView arrowView;
    final ContactListAdapter adapter;

    OrganItemHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
