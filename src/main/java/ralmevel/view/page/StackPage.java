/*
 * A page holder that borrows its fragment from a frame already on the stack. index is relative to
 * the top frame and id picks the slot, so index -1 with MainTop takes the MainTop fragment of the
 * frame just below the top.
 */
package ralmevel.view.page;

import android.util.LruCache;

import ralmevel.view.fragment.BaseFragment;

import java.util.Stack;

//相对PageFrame的索引引用页面
public class StackPage extends PageHolder {

    public FragmentId id;
    public int index;

    public StackPage(int index, FragmentId id, boolean cacheable) {
        super(null, cacheable);
        this.index = index;
        this.id = id;
    }

    public StackPage(int index, FragmentId id) {
        super(null);
        this.index = index;
        this.id = id;
    }

    @Override
    BaseFragment resolve(Stack s, LruCache cache) {
        if (this.fragment != null) {
            return this.fragment;
        }

        // With a stack of size 3 and index -1, this reads element 1; an index outside the stack
        // throws.
        PageFrame f = (PageFrame) s.elementAt(s.size() - 1 + index);

        PageSlot slot = f.get(this.id.value);

        if(slot == null)
            return null;

        PageHolder holder = slot.page;
        if(holder == null)
            return null;
        this.fragment = holder.fragment;
        return this.fragment;
    }
}
