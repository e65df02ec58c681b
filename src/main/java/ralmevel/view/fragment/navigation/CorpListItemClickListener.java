/*
 * Handles a row click by opening FragmentCorpInformation for the corp captured when
 * CorpListAdapter bound the row, reaching openPage through the adapter's manager.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;

import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

class CorpListItemClickListener implements View.OnClickListener {
	CorpListItemClickListener(CorpListAdapter adapter, SC_CorpInfo_Login corp) {
		this.adapter = adapter;
		this.corp = corp;
	}
	
	final CorpListAdapter adapter;
	final SC_CorpInfo_Login corp;
	
	@Override
	public void onClick(View view) {
		adapter.manager.openPage(corp, FragmentCorpInformation.class,
				1);
	}
}
