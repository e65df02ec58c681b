/*
 * Retries on the join status page by calling submitJoinRequest again on each click.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class JoinCorpStatusReloadListener implements View.OnClickListener{

	final FragmentJoinCorpStatus parent;

	JoinCorpStatusReloadListener(FragmentJoinCorpStatus parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.submitJoinRequest();
	}

}
