/*
 * Opens the join status page for one company row when its name is tapped. It turns the row's
 * search data into a CorpInfo and asks the main activity to show a full-screen page.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpInfo;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;

class CorpItemClickListener implements View.OnClickListener {

	final CorpListAdapter adapter;
	final WFC_CorpInfo info;

	CorpItemClickListener(CorpListAdapter adapter, WFC_CorpInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// Copies the company id and name and the owner id, name and mobile from the row; the
		// literals 4, 3 and false are passed as they stand.
		CorpInfo corpInfo = new CorpInfo(info.cid, info.cName, info.uid, info.uName, info.uMobile, 4, 3, false);

		FrameSpec target = new FrameSpec(FrameType.Fullscreen, 1, false, null);

		ClassPage page = new ClassPage(FragmentJoinCorpStatus.class);

		// The company id goes in with the page option, so the opened FragmentJoinCorpStatus gets
		// this row's company.
		target.add(new HidePageOption(page, corpInfo.corpId, FragmentId.Fullscreen, null));

		AppInfo.getMainActivity().act(target);

	}
}
