/*
 * Caches the views of one notice row so getView can refill a recycled row without repeated
 * findViewById calls; the adapter stores it in the row's tag.
 */
package ralmevel.view.fragment.corpnotification;

import android.widget.ImageView;
import android.widget.TextView;

public final class NoticeViewHolder {
	public NoticeViewHolder(CorpNoticeAdapter adapter) {
		this.adapter = adapter;
	}

	final CorpNoticeAdapter adapter;
	public TextView timeText;
	public TextView titleText;
	public TextView summaryText;
	public TextView durationText;
	public ImageView picture;
	public TextView sendTimeText;


}
