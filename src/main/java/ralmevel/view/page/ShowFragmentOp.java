/*
 * A transaction step that puts a HidePageOption's fragment on screen. It sets custom animations if
 * an animation is given, then attaches the fragment if it is already added or replaces the
 * container's content with it otherwise, and finally caches it by class name when the holder is
 * cacheable.
 */
package ralmevel.view.page;

import android.support.v4.app.FragmentTransaction;

import ralmevel.view.fragment.BaseFragment;

class ShowFragmentOp extends FragmentOp {

    public HidePageOption page;
    final PageNavigator navigator3;

    public ShowFragmentOp(PageNavigator fm, HidePageOption page) {
        super(fm);
        this.navigator3 = fm;
        this.page = page;
    }

    @Override
    public void apply(FragmentTransaction ft) {
        // navigate queues this step only for a HidePageOption, which also makes hasSwitch true, so
        // ft is a real transaction here.
        BaseFragment newFragment = (page.page).fragment;
        PageAnim anim = page.option;
        if (anim != null) {
            ft.setCustomAnimations(anim.enterAnim, anim.exitAnim);
        }
        if (newFragment.isAdded()) {
            ft.attach(newFragment);
        } else {
            ft.replace(page.fragmentId.value, newFragment);
        }
        if (page.page.cacheable) {
            this.navigator3.cacheFragment(newFragment.getClass().getName(), newFragment);
        }
    }

}
