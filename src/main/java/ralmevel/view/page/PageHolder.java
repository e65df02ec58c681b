/*
 * Base holder for a page's fragment and its cacheability. This resolve returns null, so a holder
 * built with a fragment keeps that fragment, while subclasses override resolve to fill the field.
 */
package ralmevel.view.page;

import android.util.LruCache;

import ralmevel.view.fragment.BaseFragment;

import java.util.Stack;

//对页面的包装，包装Fragment的类名Class或者对应的StackPage
public class PageHolder {
    public PageHolder(BaseFragment f, boolean cacheable) {
        this.fragment = f;
        this.cacheable = cacheable;
    }

    public PageHolder(BaseFragment f) {
        this.fragment = f;
    }

    //如果fragment为null，则试图将其初始化
    BaseFragment resolve(Stack s, LruCache cache) {
        return null;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    BaseFragment fragment;

    boolean cacheable;
}
