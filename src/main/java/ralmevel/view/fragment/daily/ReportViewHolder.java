/*
 * Caches the child views of one inflated report row, so getView looks them up once and later binds
 * go straight to them. ReportAdapter.getView fills the fields and bindReport reads them.
 */
package ralmevel.view.fragment.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReportViewHolder{
	final ReportAdapter adapter;

	ReportViewHolder(ReportAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	public TextView dayText;

	public TextView timeText;

	/**
	 * Holds the section panels. A template report replaces its children with text views, after
	 * which cyclePanel has no parent and getView inflates a fresh row.
	 */
	public LinearLayout contentPanel;

	public LinearLayout cyclePanel;

	public TextView cycleLabel;

	public TextView cycleContent;

	public LinearLayout reviewPanel;

	public TextView reviewLabel;

	public TextView reviewContent;

	public LinearLayout nextPanel;

	public TextView nextLabel;

	public TextView nextContent;

	public LinearLayout remarkPanel;

	public TextView remarkLabel;

	public TextView remarkContent;

	public LinearLayout advicePanel;

	public TextView adviceLabel;

	public TextView adviceContent;

	/**
	 * Shown only when the viewer is the report's member. Otherwise it is INVISIBLE, so it still
	 * keeps its space.
	 */
	public ImageView postImage;

	public RelativeLayout praiseCommentLayout;

	public RelativeLayout praiseLayout;

	public TextView likeMembers;

	public View splitter;

	public LinearLayout commentPanel;
}
