package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one device-contact row of the import list, kept in that row's tag.
 */
final class ContactImportHolder {
    ImageView headerView;
    TextView titleView;
    TextView mobileView;
    ImageView checkView;
    final ImportContactAdapter adapter;

    ContactImportHolder(ImportContactAdapter adapter) {
        this.adapter = adapter;
    }
}
