/*
 * Caches one checked-staff row's image and text views, plus the adapter that created it, so
 * recycled rows skip view lookups.
 */
package ralmevel.view.fragment.contact;

import android.widget.ImageView;
import android.widget.TextView;

public final class CheckedItemHolder {

    public ImageView header;
    public TextView title;
    public TextView mobile;

    final ImportCheckedAdapter adapter;

    public CheckedItemHolder(final ImportCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}
