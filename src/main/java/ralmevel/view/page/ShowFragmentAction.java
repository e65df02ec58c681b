/*
 * Shows the entry's fragment in the given transaction, but only if that fragment is already added.
 * For a cacheable entry, it registers the fragment in the host's cache under its class name,
 * whether or not it was shown.
 */
package ralmevel.view.page;

import android.support.v4.app.FragmentTransaction;

import ralmevel.view.fragment.BaseFragment;

class ShowFragmentAction extends FragmentOp {

    public FragmentId fragmentId;
    public PageHolder entry;
    final PageNavigator host;
    public ShowFragmentAction(PageNavigator host, FragmentId fragmentId, PageHolder entry) {
        super(host);
        this.host = host;
        this.fragmentId = fragmentId;
        this.entry = entry;
    }

    @Override
    public void apply(FragmentTransaction tx) {
        BaseFragment fragment = entry.fragment;
        // A fragment that is not yet added is left out of the transaction; only the caching step
        // below still runs.
        if (fragment.isAdded())
        {
            tx.show(fragment);
        }

        if (entry.cacheable)
        {
            this.host.cacheFragment(fragment.getClass().getName(), fragment);
        }
    }
}
