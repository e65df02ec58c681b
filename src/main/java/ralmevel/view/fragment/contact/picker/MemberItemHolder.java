package ralmevel.view.fragment.contact.picker;

import android.widget.CheckBox;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

/**
 * One checkable row of MemberPickerAdapter: box, avatar, name and a subtitle kept hidden.
 */
class MemberItemHolder {
    CheckBox checkBox;
    UIDImageView avatar;
    TextView title;
    TextView subtitle;

    final MemberPickerAdapter adapter;

    MemberItemHolder(MemberPickerAdapter adapter) {
        this.adapter = adapter;
    }
}
