package ralmevel.view.fragment.contact.picker;

import android.view.View;

/**
 * Leaves the scope picker without handing on a result.
 */
class PickerBackClickListener implements View.OnClickListener {
    final ContactScopePicker picker;

    PickerBackClickListener(ContactScopePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.navigator.back();
    }
}
