package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one staff row of the invite dialog, kept in that row's tag.
 */
final class ContactViewHolder {
    ImageView headerView;
    TextView titleView;
    ImageView checkView;
    final InviteContactAdapter adapter;

    ContactViewHolder(InviteContactAdapter adapter) {
        this.adapter = adapter;
    }
}
