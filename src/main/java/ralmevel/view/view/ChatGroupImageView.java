/*
 * Lays out up to four UIDImageView avatars for a chat group from a list of Integer uids. The
 * inflated layout holds a top row, a bottom row and a single-image view. initView hides all three;
 * setImages then picks which of them to show by list size and fills the rows with newly created
 * views. Items past the fourth are not shown.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.ralmevel.R;

import ralmevel.model.util.ListUtil;

import java.util.List;

/**
 *  聊天组图片展示控件
 *
 */
public class ChatGroupImageView extends LinearLayout {

	/**
	 * These rows receive freshly created avatar views on each setImages call and are emptied at
	 * the start of it.
	 */
	private LinearLayout topLayout;
	private LinearLayout bottomLayout;
	/**
	 * Used only when the list has exactly one uid; this view is reused rather than recreated.
	 */
	private UIDImageView singleImage;

	public ChatGroupImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ChatGroupImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
        // Inflated without a parent, then added with MATCH_PARENT for both sizes, so the size
        // comes from the addView call below.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_chat_group_image, null, false);
        topLayout = (LinearLayout)rootView.findViewById(R.id.chat_group_image_top_layout);
        bottomLayout = (LinearLayout)rootView.findViewById(R.id.chat_group_image_bottom_layout);
        singleImage = (UIDImageView)rootView.findViewById(R.id.chat_group_image_signle);

        // All three parts start hidden, so the widget shows nothing until setImages gets a
        // non-empty list.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        singleImage.setVisibility(View.GONE);
        
        this.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

    /**
     * Each element must be an Integer uid, or the cast throws ClassCastException. A list that
     * ListUtil.isNotEmpty rejects only clears both rows and leaves each part's visibility as it
     * was, so a single image from an earlier call stays visible.
     */
    public void setImages(List images) {
		// Clearing first keeps repeated calls from stacking avatars on top of old ones.
		topLayout.removeAllViews();
		bottomLayout.removeAllViews();
		if (ListUtil.isNotEmpty(images)) {

			int size = images.size();
			if (size == 1) {
				singleImage.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				singleImage.setUid((Integer) images.get(0));
			}
			// With two uids, the avatars are stacked one per row and added with default params
			// rather than weights.
			if (size == 2) {
				singleImage.setVisibility(View.GONE);
				topLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);

				UIDImageView imageView1 = new UIDImageView(getContext());
				topLayout.addView(imageView1);
				imageView1.setUid((Integer) images.get(0));

				UIDImageView imageView2 = new UIDImageView(getContext());
				bottomLayout.addView(imageView2);
				imageView2.setUid((Integer) images.get(1));
			}
			// With three uids, one avatar goes on top and two share the bottom row through equal
			// weights.
			if (size == 3) {
				singleImage.setVisibility(View.GONE);
				topLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);

				UIDImageView imageView1 = new UIDImageView(getContext());
				topLayout.addView(imageView1);
				imageView1.setUid((Integer) images.get(0));
				
				UIDImageView imageView2 = new UIDImageView(getContext());
				bottomLayout.addView(imageView2, createWeightParams());
				imageView2.setUid((Integer) images.get(1));
				
				UIDImageView imageView3 = new UIDImageView(getContext());
				bottomLayout.addView(imageView3, createWeightParams());
				imageView3.setUid((Integer) images.get(2));
			}
			// Four or more uids fill a two-by-two grid; for six uids only indices 0 to 3 appear.
			if (size >= 4) {
				singleImage.setVisibility(View.GONE);
				topLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				
				UIDImageView imageView1 = new UIDImageView(getContext());
				topLayout.addView(imageView1, createWeightParams());
				imageView1.setUid((Integer)images.get(0));
				
				UIDImageView imageView2 = new UIDImageView(getContext());
				topLayout.addView(imageView2, createWeightParams());
				imageView2.setUid((Integer) images.get(1));
				
				UIDImageView imageView3 = new UIDImageView(getContext());
				bottomLayout.addView(imageView3, createWeightParams());
				imageView3.setUid((Integer) images.get(2));
				
				UIDImageView imageView4 = new UIDImageView(getContext());
				bottomLayout.addView(imageView4, createWeightParams());
				imageView4.setUid((Integer) images.get(3));
			}
		}
	}

    /**
     * Giving each sibling a weight of 1 splits its row evenly among them, which the three- and
     * four-item cases depend on.
     */
    private LinearLayout.LayoutParams createWeightParams() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1.0f;
		return layoutParams;
	}

}
