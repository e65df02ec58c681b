/*
 * Lists employees' join applications in a swipe list that an admin can approve or deny.
 * onDataReceived stores the fetched SCESecureOrgEmpGetApplyList and resets each applicant's status
 * to NONE in a static map. The accept, reject and error callbacks hide the loading indicator and
 * either mark the row in ApplyListAdapter or show the message. The view is inflated fresh on each
 * onCreateView call instead of being cached.
 */
package ralmevel.view.fragment.contact;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.mgr.apply.FragmentCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.swipelistview.SwipeListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentAppAdminApply extends BaseFragment implements FragmentCallback {
	private ImageView backButton;
	SwipeListView applyListView;
	private ApplyListAdapter applyAdapter;
	SCESecureOrgEmpGetApplyList applyList;
	/**
	 * Raw map from applicant uid to ApplyStatus, static and so shared by every instance; in this
	 * class only onDataReceived adds entries.
	 */
	static final Map applyStatusMap;

	static {
		// Built once when the class loads; the clear runs on a map that is still empty.
		applyStatusMap = new HashMap();
		applyStatusMap.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_admin_apply_users, container, false);

		// get the screen width
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the display through AppInfo.mainActivity, which must already be set when this view
		// is created.
		AppInfo.mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// initiate the view
		this.applyListView = (SwipeListView) contentView.findViewById(R.id.apply_list_view);
		// The left offset leaves one swipe button's width visible: on a 1080 px wide screen with a
		// 200 px button, rows slide to 880 px.
		this.applyListView.setOffsetLeft(dm.widthPixels - this.getResources().getDimension(R.dimen.swipe_button_width));
		this.applyListView.setOnItemLongClickListener(new ApplyItemLongClickListener(this));
		this.backButton = (ImageView) contentView.findViewById(R.id.framgent_topcontent_back);
		this.backButton.setOnClickListener(new BackToMainClickListener(this));
		
		this.applyAdapter = new ApplyListAdapter(this);
		this.applyListView.setAdapter(this.applyAdapter);
		
		return contentView;
	}

	@Override
	public void onDataReceived(Object data) {
		// A null payload or a payload of any other type is ignored, and the previous applyList
		// stays.
		if (data != null && data instanceof SCESecureOrgEmpGetApplyList) {
			this.applyList = (SCESecureOrgEmpGetApplyList) data;
			// initiate the status map
			ArrayList<OEGAL_ApplyItem> appliesList = this.applyList.applies;
			// Every uid in the new list is put back to NONE, overwriting any status kept from
			// earlier data; a repeated uid leaves a single entry.
			for (OEGAL_ApplyItem raw : appliesList)
				this.applyStatusMap.put(raw.uid, ApplyStatus.NONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public FragmentArgs createFrame() {
		return new FragmentArgs(true, null, null, true);
	}

	@Override
	public void onApplyAccepted(int position) {
		this.hideLoading();
		this.applyAdapter.markApproved(position);
	}

	@Override
	public void onApplyRejected(int position) {
		this.hideLoading();
		this.applyAdapter.markDenied(position);
	}

	@Override
	public void onApplyError(String errorMsg) {
		this.hideLoading();
		this.showMessage(errorMsg);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		String str = "test";
		outState.putString("test", str);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {
			String str = savedInstanceState.getString("test");
		}
	}

	/**
	 * Review state of one application; NONE means no decision has been made yet.
	 */
	enum ApplyStatus {
		NONE,
		APPROVED,
		DENIED
	}

	/**
	 * Pairs a raw application with its review status, which starts at NONE, and with the fragment
	 * that owns it.
	 */
	static class ApplyItem implements Serializable {
		final FragmentAppAdminApply owner;
		public ApplyStatus status;
		public OEGAL_ApplyItem item;

		public ApplyItem(FragmentAppAdminApply owner, OEGAL_ApplyItem applyItem) {
			this.owner = owner;

			this.status = ApplyStatus.NONE;
			this.item = applyItem;
			this.status = ApplyStatus.NONE;
		}

	}
}
