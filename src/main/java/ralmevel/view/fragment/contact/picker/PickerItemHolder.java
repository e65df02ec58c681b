/*
 * Field holder caching a picker row's layout, checkbox, avatar and name views.
 */
package ralmevel.view.fragment.contact.picker;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

final class PickerItemHolder {
    RelativeLayout row;
    CheckBox checkBox;
    UIDImageView avatar;
    TextView nameText;
}
