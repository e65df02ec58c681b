/*
 * Sends the text typed into the homesite writer through CorpManager.sendHomesite. It hides the
 * keyboard and shows a sending popup first, and SafeClickListener routes clicks here through
 * onSafeClick.
 */
package ralmevel.view.fragment.navigation;

import android.text.Editable;
import android.view.View;

import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

class HomesiteSendClickListener extends SafeClickListener {
	HomesiteSendClickListener(FragmentHomesiteWriter writer) { this.writer = writer; }
	
	final FragmentHomesiteWriter writer;
	
	@Override
	public void onSafeClick(View view) {
		submitText();
	}
	
	/**
	 * send entered text if it is not empty
	 */
	private void submitText() {
		// Nothing is sent once the writer has a dataHolder, and null or empty text is also
		// skipped.
		if (this.writer.dataHolder == null) {
			if (this.writer.dataHolder == null) {
				Editable edit = this.writer.contentEdit.getText();
				if (edit != null) {
					String text = edit.toString();
					if (!StringUtils.isEmpty(text)) {
						writer.mainActivity.hideSoftInput();
						
						// popup "sending" dialog
						writer.loadingDialog = TipsToast.showProgressPopup(writer.mainActivity,
								writer.rootView, "正在发送");
						
						// send
						CorpManager.getInstance().sendHomesite(this.writer, text);
					}
				}
			}
		}
	}
}
