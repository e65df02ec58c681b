/*
 * Opens FragmentSelfInformationEdit with no page argument when the self information view is
 * clicked.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

class SelfInfoEditClickListener implements View.OnClickListener {
	SelfInfoEditClickListener(FragmentSelfInformation fragment) {
		this.fragment = fragment;
	}
	
    final FragmentSelfInformation fragment;
    
	public void onClick(View v) {
		this.fragment.openPage(null, FragmentSelfInformationEdit.class,
                1);
	}
}
