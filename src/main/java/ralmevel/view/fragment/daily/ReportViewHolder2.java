/*
 * Caches the child views of one daily report row, each looked up once by id in the constructor, so
 * they can be reused when the row is filled. The fields hold the member header, the last, this and
 * next cycle sections, and the summary, suggestion and note sections. They also hold the praise
 * and comment controls, a parallel set of those controls suffixed Mine, and a LinearLayout for
 * temp reports.
 */
package ralmevel.view.fragment.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.view.UIDImageView;

class ReportViewHolder2 {
    /**
     * Pager supplied by the caller, fixed for the life of the holder.
     */
    final FragmentDailyPager pager;
    /**
     * Starts false for each new holder, and nothing in this class changes it.
     */
    boolean reportSelected;
    /**
     * Header views: the row background, the member icon that carries a uid, the name and the last
     * update time.
     */
    View itemBackground;
    UIDImageView userIcon;
    TextView userName;
    TextView lastUpdateTime;


    /**
     * Each cycle section and the summary keep a label, a text view and a layout view; the
     * suggestion and note sections below keep only text and layout.
     */
    TextView lastCycleLabel;
    TextView lastCycleText;
    View lastCycleLayout;

    TextView thisCycleLabel;
    TextView thisCycleText;
    View thisCycleLayout;

    TextView nextCycleLabel;
    TextView nextCycleText;
    View nextCycleLayout;

    TextView summaryLabel;
    TextView summaryText;
    View summaryLayout;

    TextView suggestText;
    View suggestLayout;

    TextView noteText;
    View noteLayout;

    /**
     * Praise and comment controls with their divider and margin views; the fields ending in Mine
     * are a parallel set looked up from separate ids.
     */
    View praiseCommentLayout;
    TextView praiseText;
    TextView commentText;
    ImageView commitButton;
    ImageView praiseCommentShowerButton;
    TextView praiseButton;
    TextView commentButton;
    View praiseButtonView;
    View commentButtonView;
    View praiseCommentButtonLayout;
    View noCommentMargin;
    View commentPraiseDivider;
    ImageView praiseCommentShowerButtonMine;
    TextView praiseButtonMine;
    TextView commentButtonMine;
    View praiseButtonViewMine;
    View commentButtonViewMine;
    View praiseCommentButtonLayoutMine;
    View commentPraiseLayoutMine;
    /**
     * Cast to LinearLayout, so the row layout must declare temp_reports_layout as one or the cast
     * fails.
     */
    LinearLayout tempReportsLayout;

    /**
     * Binds every field from view. findViewById yields null for an id absent from this row, and a
     * cast throws ClassCastException if the found view has another type.
     */
    public ReportViewHolder2(final FragmentDailyPager pager, View view) {
        this.pager = pager;
        this.reportSelected = false;
        itemBackground	= view.findViewById(R.id.item_background);
        userIcon 			= (UIDImageView) view.findViewById(R.id.user_icon);
        userName		 	= (TextView) view.findViewById(R.id.user_name);
        lastUpdateTime 	= (TextView) view.findViewById(R.id.last_update_time);

        lastCycleLabel 	= (TextView) view.findViewById(R.id.last_cycle_label);
        lastCycleText 	= (TextView) view.findViewById(R.id.last_cycle_txt);
        lastCycleLayout = view.findViewById(R.id.last_cycle_layout);


        thisCycleLabel	= (TextView) view.findViewById(R.id.this_cycle_label);
        thisCycleText    = (TextView) view.findViewById(R.id.this_cycle_txt);
        thisCycleLayout = view.findViewById(R.id.this_cycle_layout);


        nextCycleLabel	= (TextView) view.findViewById(R.id.next_cycle_label);
        nextCycleText         	= (TextView) view.findViewById(R.id.next_cycle_txt);
        nextCycleLayout        	 = view.findViewById(R.id.next_cycle_layout);

        summaryLabel	= (TextView) view.findViewById(R.id.summary_label);
        summaryText         	= (TextView) view.findViewById(R.id.summary_txt);
        summaryLayout        	 = view.findViewById(R.id.summary_layout);


        suggestText        	= (TextView) view.findViewById(R.id.suggest_txt);
        suggestLayout        	 = view.findViewById(R.id.suggest_layout);

        noteText                = (TextView) view.findViewById(R.id.note_txt);
        noteLayout                 = view.findViewById(R.id.note_layout);

        praiseCommentLayout        = view.findViewById(R.id.praise_comment_layout);

        praiseText            = (TextView) view.findViewById(R.id.praise_txt);
        commentText            = (TextView) view.findViewById(R.id.comment_txt);
        commitButton            = (ImageView) view.findViewById(R.id.commit_button);
        praiseCommentShowerButton = (ImageView) view
                .findViewById(R.id.prise_comment_shower_button);
        praiseButton            = (TextView) view.findViewById(R.id.praise_button);
        commentButton            = (TextView) view
                .findViewById(R.id.comment_button);
        praiseButtonView        = view.findViewById(R.id.praise_button_view);
        commentButtonView        = view.findViewById(R.id.comment_button_view);
        praiseCommentButtonLayout  = view
                .findViewById(R.id.praise_comment_button_layout);
        // These two are read as plain View, so any widget type declared under these ids works.
        noCommentMargin = view.findViewById(R.id.no_comment_margin);
        commentPraiseDivider = view.findViewById(R.id.comment_praise_divider);

        /**
         * 自己的布局
         */
        praiseCommentShowerButtonMine = (ImageView) view
                .findViewById(R.id.prise_comment_shower_button_mine);
        praiseButtonMine            = (TextView) view
                .findViewById(R.id.praise_button_mine);
        commentButtonMine            = (TextView) view
                .findViewById(R.id.comment_button_mine);
        praiseButtonViewMine        = view
                .findViewById(R.id.praise_button_view_mine);
        commentButtonViewMine        = view
                .findViewById(R.id.comment_button_view_mine);
        praiseCommentButtonLayoutMine  = view
                .findViewById(R.id.praise_comment_button_layout_mine);
        commentPraiseLayoutMine = view.findViewById(R.id.comment_praise_layout_mine);
        tempReportsLayout = (LinearLayout) view.findViewById(R.id.temp_reports_layout);
    }
}
