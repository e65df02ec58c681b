/*
 * A transaction step that hides a page's fragment if the fragment is added and, when the holder is
 * cacheable, stores it in the navigator's cache under its class name. It does nothing when the
 * fragment is unresolved or when no transaction is given.
 */
package ralmevel.view.page;

import android.support.v4.app.FragmentTransaction;

import ralmevel.view.fragment.BaseFragment;

class HideFragmentOp extends FragmentOp {

    public PageHolder page;
    public FragmentId id;
    final PageNavigator navigator2;

    public HideFragmentOp(PageNavigator fm, FragmentId id, PageHolder page) {
        super(fm);
        this.navigator2 = fm;
        this.id = id;
        this.page = page;
    }

    @Override
    public void apply(FragmentTransaction ft) {
        BaseFragment current = page.fragment;
        if (current == null || ft == null)
            return;

        if (current.isAdded()) {
            ft.hide(current);
        }
        if (page.cacheable) {
            this.navigator2.cacheFragment(current.getClass().getName(), current);
        }
    }

}
