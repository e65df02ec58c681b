/*
 * Click handler on the corp information screen. Each click creates and shows a new
 * CorpDestroyDialog for the corp info given to the constructor.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import ralmevel.model.data.CorpInfo;
import ralmevel.view.fragment.navigation.dialog.CorpDestroyDialog;

class CorpInfoClickListener implements View.OnClickListener {
	final FragmentCorpInformation fragment;
	final CorpInfo corpInfo;

	CorpInfoClickListener(FragmentCorpInformation fragment,CorpInfo corpInfo) {
		this.fragment = fragment;
		this.corpInfo = corpInfo;
	}

	@Override
	public void onClick(View view) {

		new CorpDestroyDialog(corpInfo).show();
	}
}
