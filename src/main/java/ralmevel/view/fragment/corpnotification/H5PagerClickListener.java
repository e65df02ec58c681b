/*
 * Handles clicks on the H5 notice pager. Back returns through the main activity. Redirect
 * assembles a top-content frame spec ending in the corp notice list and passes it to the main
 * activity's act.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;

class H5PagerClickListener extends SafeClickListener {
	H5PagerClickListener(FragmentNoticeH5Pager outer) {
		this.outer = outer;
	}

	final FragmentNoticeH5Pager outer;

	@Override
	public void onSafeClick(View v) {
		if (v == outer.backButton) {
			outer.mainActivity.back();
		}
		if (v == outer.redirectButton) {
			// Three hide-page options are added in sequence: the top bar labelled with the
			// notification title, the top-content host, and the notice list in the
			// TopcontentContent slot.
			FrameSpec spec = new FrameSpec(FrameType.Topcontent, 1, false, null);
			ClassPage page = new ClassPage(FragmentTopcontentTop.class, true);
			spec.add(new HidePageOption(
					page, R.string.app_corp_notification,
					FragmentId.TopcontentTop, null));
			page = new ClassPage(FragmentTopcontent.class);
			spec.add(new HidePageOption(page, null, FragmentId.Topcontent,
					null));
			page = new ClassPage(FragmentCorpNoticeList.class);
			spec.add(new HidePageOption(page, null, FragmentId.TopcontentContent,
					null));

			outer.mainActivity.act(spec);
		}
	}

}
