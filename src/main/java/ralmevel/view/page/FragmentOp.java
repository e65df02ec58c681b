/*
 * Base class for the fragment transaction steps that PageNavigator queues; apply receives null
 * when the frame spec contains no page switch.
 */
package ralmevel.view.page;

import android.support.v4.app.FragmentTransaction;

abstract class FragmentOp {
    //页面界面管理类
    final PageNavigator navigator;

    FragmentOp(PageNavigator navigator) {
        this.navigator = navigator;
    }

    public abstract void apply(FragmentTransaction ft);
    
}
