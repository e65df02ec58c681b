/*
 * Opens the website editor page for the manager's corp, passing corpInfo.website; corpInfo must be
 * non-null when clicked.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

class CorpWebsiteClickListener implements View.OnClickListener {
	CorpWebsiteClickListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
	@Override
	public void onClick(View view) {
		manager.openPage(manager.corpInfo.website, FragmentHomesiteWriter.class,
				1);
	}
}
