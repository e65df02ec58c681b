/*
 * Field holder caching one row's layout, avatar and name views, plus two image views, icon and
 * badge.
 */
package ralmevel.view.fragment.contact.picker;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

final class PickerRowHolder {
    LinearLayout row;
    UIDImageView avatar;
    TextView nameText;
    ImageView icon;
    ImageView badge;
}
