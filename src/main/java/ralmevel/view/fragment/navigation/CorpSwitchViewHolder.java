/*
 * Holds the views of one corp switch row, so CorpSwitchAdapter can rebind a recycled row without
 * looking them up again.
 */
package ralmevel.view.fragment.navigation;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CorpSwitchViewHolder {
	public CorpSwitchViewHolder(CorpSwitchAdapter adapter) {
		this.adapter = adapter;
	}
	
	final CorpSwitchAdapter adapter;

	public TextView nameView; 
    TextView typeView; 
    RelativeLayout wholeLayout;
    ImageView lockedIcon;
    ImageView checkedIcon;
}
