package ralmevel.view.fragment.contact.picker;

import android.widget.CompoundButton;

import ralmevel.model.data.SelectableMember;

/**
 * Keeps a selectable's tick in step with its row's box. The box's id is the row's position, set
 * before each bind.
 */
class ScopeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ScopeAdapter adapter;

    ScopeCheckListener(ScopeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelectableMember entry = adapter.getScopeEntry(buttonView.getId());
        if (entry != null) {
            entry.selected = isChecked;
        }
    }
}
