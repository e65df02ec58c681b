/*
 * One entry of the navigator's stack. It maps container view ids to page slots and remembers the
 * order in which ids were first added, so getAt walks the slots in insertion order.
 */
package ralmevel.view.page;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

//对切换的页面的抽象
public class PageFrame {
    public FrameType frameType;
    public String name;
    //是否全屏
    public Boolean fullscreen;
    private SparseArray fragments = new SparseArray();

    public PageFrame(FrameType type) {
        this.frameType = type;
    }
    public PageSlot get(Integer fragmentId) {
        return (PageSlot) fragments.get(fragmentId);
    }
    public PageSlot getAt(int index) {
        return this.get((Integer)order.get(index));
    }

    private List order = new ArrayList();

    /**
     * Putting an id that is already present replaces its slot but keeps its position; for example,
     * putting A, then B, then A again leaves the order A, B.
     */
    public void put(Integer fragmentId,PageSlot holder) {
        int count = fragments.size();
        fragments.put(fragmentId, holder);
        if(fragments.size() > count) {
            order.add(fragmentId);
        }
    }

    /**
     * Matches by fragment identity, not by equals.
     */
    public boolean contains(Fragment f) {
        if(f == null)
            throw new IllegalArgumentException("fragment is null");
        int count = this.size();
        for (int i = 0; i < count; i++) {
            PageSlot page = (PageSlot) fragments.valueAt(i);
            if (page != null && page.page.fragment == f) {
                return true;
            }
        }
        return false;
    }

    public int size() {
        return fragments.size();
    }
}
