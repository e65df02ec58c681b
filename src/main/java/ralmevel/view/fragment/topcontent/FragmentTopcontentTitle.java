/*
 * Shows a title bar whose text and background colour come from onDataReceived. An Integer is read
 * as a string resource id and a String as literal text, and both get a white background. An
 * IndexPair supplies a string resource in row and a background resource in column. Data that
 * arrives before the view exists is kept in fields and applied when onCreateView first inflates
 * the view.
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

public class FragmentTopcontentTitle extends BaseFragment {
	private String titleText;
	private Integer titleColor;
	private TextView titleView;
	
	@Override
	public void onDataReceived(Object data) {
		if (data != null) {
			if (data instanceof Integer) {
				titleText = this.mainActivity.getString(((Integer) data).intValue());
				titleColor = android.R.color.white;
			} else if (data instanceof String) {
				titleText = (String) data;
				titleColor = android.R.color.white;
			} else if (data instanceof IndexPair) {
				IndexPair pair = (IndexPair) data;
				titleText = mainActivity.getString(pair.row);
				titleColor = pair.column;
			}
			
			// Before onCreateView runs, titleView and rootView are null. The background update
			// waits for rootView, and onCreateView applies both saved values again.
			TextViewUtil.setText(titleView, titleText);
			if (rootView != null && titleColor != null) {
				rootView.setBackgroundResource(titleColor);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_topcontent_title, null);
			titleView = (TextView) rootView.findViewById(R.id.framgent_topcontent_title);
			TextViewUtil.setText(titleView, titleText);
			if (titleColor != null) {
				rootView.setBackgroundResource(titleColor);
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
