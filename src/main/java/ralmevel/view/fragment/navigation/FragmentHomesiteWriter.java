/*
 * Edits a single text that arrives through onDataReceived and saves it from the topbar's right
 * button, which HomesiteSendClickListener handles. The view is inflated once and reused, and
 * pendingText is written into contentEdit on every onCreateView. The SharkListener callbacks close
 * loadingDialog and show a toast; only success goes back to the previous page.
 */
package ralmevel.view.fragment.navigation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.corp.SharkListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentHomesiteWriter extends BaseFragment implements
		SharkListener {

	private RalmeVelTopbar topbar;
	EditText contentEdit;
	SharkCallback dataHolder;
	BasePopupWindow loadingDialog;
	private String pendingText;

	/**
	 * Called from onViewCreated, so the title and save button are set again each time the view is
	 * created.
	 */
	private void setupTopbar() {
		topbar.setTitle("官网");
		topbar.setRightText("保存", new HomesiteSendClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentHomesiteWriter.class, "view==" + rootView);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_corp_writer, null, false);
			topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);

			contentEdit = (EditText) rootView
					.findViewById(R.id.main_feedback_content);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentHomesiteWriter.class, "container == parent:"
					+ (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		// Runs on both paths, so a re-created view always shows the latest received text; a null
		// pendingText shows an empty field.
		contentEdit.setText(pendingText);

		return rootView;
	}

	@Override
	public void onDataReceived(Object data) {
		// Any data that is not a String throws ClassCastException here.
		pendingText = (String) data;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupTopbar();
	}

	@Override
	public void onSaveSuccess(boolean result) {

		// loadingDialog is dismissed without a null check, so it must be set before either save
		// callback arrives.
		loadingDialog.dismiss();
		TipsToast.showToast(mainActivity, 0, "成功", Gravity.BOTTOM,
				3000L);
		AppInfo.getMainActivity().back();
	}

	@Override
	public void onSaveFailed(String arg) {
		loadingDialog.dismiss();
		TipsToast.showToast(mainActivity, 0, "失败", Gravity.BOTTOM,
				3000L);
	}

}
