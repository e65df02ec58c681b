/*
 * Shows a navigation bar with cancel and confirm buttons and a title for notice content editing.
 * The title is kept in a field, so it can arrive through onDataReceived before or after the view
 * exists. It is applied both when it is received and when the view is first inflated, and that
 * view is reused on later onCreateView calls.
 */
package ralmevel.view.fragment.corpnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.view.TextViewUtil;

import java.util.Stack;

/**
 * 内容编辑导航区
 */
public class FragmentAppCorpNoticeContentNav extends BaseFragment {

	private TextView cancelText;

	private TextView confirmText;

	private String title;

	private TextView titleText;

	private Stack historyStack = new Stack();


	@Override
	public void onDataReceived(Object data) {
		// Null data is ignored. An Integer is turned into text by StringUtils.getString2 and a
		// String is used as is, while any other type leaves the stored title unchanged.
		if (data != null) {
			if (data instanceof Integer) {
				title = StringUtils.getString2(((Integer) data).intValue());
			} else if (data instanceof String) {
				title = (String) data;
			}
			TextViewUtil.setText(titleText, title);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentTopcontentTop.class, "view==" + rootView);
		// rootView survives between calls, so inflation and listener setup happen only once.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_app_corp_notification_content_nav, null);

			cancelText = (TextView) rootView
					.findViewById(R.id.topcontent_top_nav_cancel);
			cancelText.setOnClickListener(new NavClickListener(this));

			confirmText = (TextView) rootView
					.findViewById(R.id.topcontent_top_nav_confirm);
			confirmText.setOnClickListener(new NavClickListener(this));
			titleText = (TextView) rootView
					.findViewById(R.id.topcontent_top_nav_title);
			TextViewUtil.setText(titleText, title);
		} else {
			// An Android view can have only one parent, so a reused rootView is detached from its
			// old container before it is returned.
			ViewGroup vb = (ViewGroup) rootView.getParent();
			if (vb != null) {
				vb.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}
}
