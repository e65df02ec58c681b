/*
 * Displays a title that can arrive before or after the view exists. onDataReceived stores the
 * title and sets it on the text view, and onCreateView applies any stored title when it first
 * builds the cached view.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.view.view.TextViewUtil;

public class FragmentTitle extends BaseFragment {
	private String title;
	private TextView titleView;

	@Override
	public void onDataReceived(Object data) {
		if (data == null)
			return;
		// An Integer is read as a string resource id and a String is used as is. Any other type
		// keeps the previous title, which is then set again.
		if (data instanceof Integer)
			title = getString((Integer)data);
		else if (data instanceof String)
			title = (String)data;
		TextViewUtil.setText(titleView, title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		super.onCreateView(inflater, container, savedState);
		Logger.infoForClass(FragmentTitle.class, "view==" + rootView);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_title, null);
			titleView = (TextView)rootView.findViewById(R.id.framgent_title_title);
			if (title != null)
				TextViewUtil.setText(titleView, title);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentTitle.class, "container == parent:" + (container == parent));
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}
		return rootView;
	}
}
