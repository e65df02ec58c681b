package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.model.app.AppContext;
import ralmevel.model.data.CorpInfo;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.PageFrame;
import ralmevel.view.page.PageRequest;
import ralmevel.view.page.PageTarget;

/**
 * opens the join status page fullscreen for the tapped search entry
 */
class CorpItemClickListener implements View.OnClickListener {

	final CorpListAdapter adapter;
	final WFC_CorpInfo info;

	CorpItemClickListener(CorpListAdapter adapter, WFC_CorpInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		CorpInfo corpInfo = new CorpInfo(info.cid, info.cName, info.uid, info.uName, info.uMobile, 4, 3, false);

		PageFrame target = new PageFrame(FrameType.Fullscreen, 1, false, null);

		PageTarget page = new PageTarget(FragmentJoinCorpStatus.class);

		// the page request carries the corp id of the tapped entry
		target.setRequest(new PageRequest(page, corpInfo.corpId, FragmentId.Fullscreen, null));

		AppContext.getNavigator().act(target);

	}
}
