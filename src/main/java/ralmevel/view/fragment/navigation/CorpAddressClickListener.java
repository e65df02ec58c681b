/*
 * Opens the address editor page for the manager's corp, passing corpInfo.address as the page
 * argument.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

class CorpAddressClickListener implements View.OnClickListener {
	CorpAddressClickListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	@Override
	public void onClick(View view) {
		// corpInfo must be non-null when this runs, because its address field is read before the
		// page opens.
		manager.openPage(manager.corpInfo.address, FragmentAddressWriter.class,
				1);
	}
}
