package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Cached child views of one row of the department selector, kept in that row's tag.
 */
final class OrganViewHolder {
    ToggleButton checkbox;
    ImageView headerView;
    TextView titleView;
    TextView subtitleView;
    ImageView arrowView;
    final OrganSelectorAdapter adapter;

    OrganViewHolder(OrganSelectorAdapter adapter) {
        this.adapter = adapter;
    }
}
