package ralmevel.view.fragment.contact;

import android.widget.Button;

/**
 * Cached button of one row of the group menu, kept in that row's tag.
 */
final class ViewHolder {
    Button button;
    final GroupMenuAdapter adapter;

    ViewHolder(GroupMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
