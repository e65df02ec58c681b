/*
 * When a non-null argument is present, this hands it to the entry's fragment through
 * onDataReceived. For a cacheable entry, it then registers the fragment again in the host's cache
 * under its class name. It never touches the transaction it is given.
 */
package ralmevel.view.page;

import android.support.v4.app.FragmentTransaction;

import ralmevel.view.fragment.BaseFragment;

class SetArgumentAction extends FragmentOp {
    public PageHolder entry;
    public Object argument;
    final PageNavigator host;
    public SetArgumentAction(PageNavigator host, PageHolder entry, Object argument) {
        super(host);
        this.host = host;
        this.entry = entry;
        this.argument = argument;
    }

    @Override
    public void apply(FragmentTransaction tx) {
        BaseFragment fragment = entry.fragment;
        // A null argument does nothing at all: there is no delivery and no cache update.
        if (this.argument != null)
        {
            fragment.onDataReceived(this.argument);

            // 更新缓存中的数据
            if (entry.cacheable)
            {
                this.host.cacheFragment(fragment.getClass().getName(), fragment);
            }
        }
    }
}
