/*
 * On a click of a row's detail button, builds a fragment configuration for the enterprise info
 * screen with that row's approval info.
 */
package ralmevel.view.fragment.approve;

import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;

import ralmevel.controller.frame.FragmentConfig;
import ralmevel.model.data.ApproveInfoWrapper;
import ralmevel.model.memory.ReferenceType;
import ralmevel.view.fragment.enterprise.FragmentCommonEnterpriseInfo;
import ralmevel.view.page.ContentType;
import ralmevel.view.view.SafeClickListener;

// 进入企业信息界面
class EnterpriseDetailClickListener extends SafeClickListener {

	final EnterpriseListAdapter adapter;
	final int position;

	EnterpriseDetailClickListener(EnterpriseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSafeClick(View v) {
		// Three title ids: the app title twice, then the enterprise info title.
		int[] titleIds = new int[] { R.string.app, R.string.app,
				R.string.app_approve_enterprize_info };
		// The row's item is read from the adapter's list at click time, not when the listener was
		// made.
		new FragmentConfig(FragmentCommonEnterpriseInfo.class, titleIds,
				ContentType.App, ReferenceType.WEAK,
				true,
				new ApproveInfoWrapper((CGAL_ApproveInfo) adapter.items
						.get(position), 0));
	}
}
