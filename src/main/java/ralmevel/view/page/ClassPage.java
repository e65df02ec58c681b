/*
 * A page holder that creates its fragment from a class. resolve returns the instance it already
 * holds; otherwise, when cacheable, it looks one up in the cache by class name; otherwise it
 * builds a new instance.
 */
package ralmevel.view.page;

import android.util.LruCache;

import ralmevel.view.fragment.BaseFragment;

import java.util.Stack;

public class ClassPage extends PageHolder {

    public Class pageClass;

    public ClassPage(Class c, boolean cacheable) {
        super(null, cacheable);
        this.pageClass = c;
    }

    public ClassPage(Class c) {
        super(null);
        this.pageClass = c;
    }

    @Override
    BaseFragment resolve(Stack s, LruCache cache) {
        if(this.fragment != null) {
            return this.fragment;
        }

        if (this.cacheable) {
            this.fragment = (BaseFragment)cache.get(pageClass.getName());
        }

        // newInstance needs an accessible no-argument constructor; if reflection fails, the stack
        // trace is printed and resolve returns null.
        if(this.fragment == null) {
            try {
                this.fragment = (BaseFragment) pageClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return this.fragment;
    }
}
