/*
 * Click listener that passes every click, from whatever view it is on, to the fragment's retry.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class StatusRetryClickListener implements View.OnClickListener {
    final FragmentJoinCorpStatus fragment;

    StatusRetryClickListener(FragmentJoinCorpStatus fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retry();
    }
}
