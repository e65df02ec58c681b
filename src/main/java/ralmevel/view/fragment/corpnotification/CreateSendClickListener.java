/*
 * On send, forwards the click to the fragment first and then validates the form. Non-empty
 * validation text is shown as a short toast of everything before its last newline, and nothing is
 * sent. Otherwise the built notice, stamped with the current rank, opens in the preview page.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.Toast;

import ralmevel.model.data.DailyNewItem;
import ralmevel.model.session.AppInfo;

class CreateSendClickListener implements View.OnClickListener {
	CreateSendClickListener(FragmentCorpNoticeCreate outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeCreate outer;

	@Override
	public void onClick(View v) {
		outer.onViewClicked(v);

		String validateInfo = outer.validate();
		if (validateInfo.length() > 0) {
			String text = validateInfo.substring(0,
					validateInfo.lastIndexOf("\n"));
			Toast.makeText(AppInfo.mainActivity, text, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		DailyNewItem data = outer.buildNotice();
		data.rank = outer.noticeRank;
		outer.openPage(data, FragmentCorpNoticePreview.class, 1);
	}

}
