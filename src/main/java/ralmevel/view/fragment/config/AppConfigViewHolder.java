/*
 * Holds the icon and title views of one list row so AppConfigAdapter can rebind a recycled row
 * without lookups.
 */
package ralmevel.view.fragment.config;

import android.widget.ImageView;
import android.widget.TextView;

class AppConfigViewHolder {

    final AppConfigAdapter outerAdapter;

    AppConfigViewHolder(AppConfigAdapter adapter) {
        outerAdapter = adapter;
    }

    public ImageView icon;
    public TextView title;
}
