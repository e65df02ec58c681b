/*
 * Caches one staff row's header image, its name and mobile text views, its check icon and the
 * adapter that created it, so recycled rows skip view lookups.
 */
package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

public final class StaffItemHolder {

    public ImageView header;
    public TextView title;
    public TextView mobile;

    /**
     * 成员选择列表项的选择指示器
     */
    public ImageView checkIcon;

    final ImportStaffAdapter adapter;

    public StaffItemHolder(final ImportStaffAdapter adapter) {
        this.adapter = adapter;
    }
}
