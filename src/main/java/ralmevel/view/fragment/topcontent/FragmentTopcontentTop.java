/*
 * Shows a top bar with a back button and a title. onDataReceived sets the title and background: an
 * Integer is a string resource id and a String is literal text, both on white. A SelectionState
 * gives a string resource in start and a background resource in end. Values received before the
 * view exists are stored and applied when onCreateView first inflates the view, and the inflated
 * view is kept and reused afterwards.
 */
package ralmevel.view.fragment.topcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.TextViewUtil;

public class FragmentTopcontentTop extends BaseFragment {
	private String titleText;
	private Integer titleColor;
	private TextView titleView;
	private View backButton;
	
	@Override
	public void onDataReceived(Object data) {
		if (data != null) {
			if (data instanceof Integer) {
				titleText = mainActivity.getString(((Integer) data).intValue());
				titleColor = android.R.color.white;
			} else if (data instanceof String) {
				titleText = (String) data;
				titleColor = android.R.color.white;
			} else if (data instanceof SelectionState) {
				SelectionState state = (SelectionState) data;
				titleText = this.mainActivity.getString(state.start);
				titleColor = state.end;
			}
			
			TextViewUtil.setText(titleView, titleText);
			if (rootView != null && titleColor != null) {
				// intValue unboxes the stored colour. A null titleColor is skipped, which happens
				// when the data was of another type and no earlier value had been set.
				rootView.setBackgroundResource(titleColor.intValue());
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_topcontent_top, null);
			backButton = rootView.findViewById(R.id.framgent_topcontent_back);
			backButton.setOnClickListener(new TopcontentBackClickListener(this));
			titleView = (TextView) rootView.findViewById(R.id.framgent_topcontent_title);
			TextViewUtil.setText(titleView, titleText);
			if (titleColor != null) {
				rootView.setBackgroundResource(titleColor.intValue());
			}
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		
		return rootView;
	}
}
