package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one picked-contact row of the import's second step, kept in that row's tag.
 */
final class CheckedContactHolder {
    ImageView headerView;
    TextView titleView;
    TextView mobileView;
    final CheckedContactAdapter adapter;

    CheckedContactHolder(CheckedContactAdapter adapter) {
        this.adapter = adapter;
    }
}
