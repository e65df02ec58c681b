/*
 * Collects the page operations for one navigation, together with the frame type, stack offset,
 * full-screen flag and tag. PageNavigator first calls apply to resolve every operation's page,
 * then queues transaction steps, and uses hasSwitch to decide whether a real fragment transaction
 * is opened.
 */
package ralmevel.view.page;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

//界面布局指令
//offset可以指定操作的frame的位置
//offset 为相对当前最顶层frame的偏移
public class FrameSpec {
    public FrameSpec(FrameType type, int offset, Boolean fullscreen, String tag) {
        this.frameType = type;
        this.offset = offset;
        this.fullscreen = fullscreen;
        this.tag = tag;
    }

    public Boolean fullscreen;
    public String tag;
    public FrameType frameType;
    //新frame和当前顶层fram的偏移，一般为1
    public int offset = 1;
    public List operations = new ArrayList();

    public void add(PageOperation op) {
        this.operations.add(op);
    }

    /**
     * This constructor leaves fullscreen and tag null, so navigate leaves full-screen mode
     * unchanged.
     */
    public FrameSpec(FrameType type, int offset) {
        this.frameType = type;
        this.offset = offset;
    }

    /**
     * Each resolved fragment is stored on its holder; the return value is not used, because later
     * steps read page.fragment.
     */
    void apply(Stack s, LruCache cache) {
        Iterator ite = operations.iterator();
        while(ite.hasNext()) {
            PageOperation op = (PageOperation) ite.next();
            op.page.resolve(s, cache);
        }
    }

    public boolean hasSwitch() {
        Iterator itr = operations.iterator();
        while (itr.hasNext()) {
            if (((PageOperation) itr.next()) instanceof HidePageOption)
                return true;
        }
        return false;
    }

}
