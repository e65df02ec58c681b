package ralmevel.view.fragment.contact.picker;

import android.widget.CompoundButton;

import ralmevel.model.data.OwnerSortKey;

/**
 * Keeps a scope member's tick (isTop) in step with its row's box. The box's id is the row's
 * position, set before each bind.
 */
class MemberCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MemberPickerAdapter adapter;

    MemberCheckedChangeListener(MemberPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OwnerSortKey key = adapter.getMember(buttonView.getId());
        if (key != null) {
            key.isTop = isChecked;
        }
    }
}
