/*
 * Keeps a stack of PageFrames that mirrors the screen and turns FrameSpecs into fragment
 * transactions. navigate resolves a spec's pages, uses frameFor to pick or push the target frame,
 * records the pages as slots, and applies the queued FragmentOps. back and popTo rebuild the
 * previous frame as a spec of StackPages with offset -1 and pass it to navigate.
 */
package ralmevel.view.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.LruCache;

import ralmevel.controller.activity.MainActivity;
import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class PageNavigator {
    private Stack stack = new Stack();
    private LruCache cache = new LruCache(10);
    // Fragment管理器
    private FragmentManager fragmentManager;
    // 主Activity
    private MainActivity activity;

    public PageNavigator(MainActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public void navigate(FrameSpec frame) {
        Boolean fullscreen = frame.fullscreen;
        if (fullscreen != null) {
            activity.setFullsereen(fullscreen);
        }

        // Pages must be resolved before frameFor changes the stack, because StackPage indexes are
        // relative to the current top frame.
        frame.apply(stack, cache);
        // frameFor leaves the returned frame on top of the stack, so the currentFrame call further
        // down returns this same frame.
        final PageFrame f = frameFor(frame.frameType, frame.offset);
        f.fullscreen = fullscreen;
        final List actions = new ArrayList();
        final long l1 = System.currentTimeMillis();

        Iterator ite = frame.operations.iterator();
        while (ite.hasNext()) {
            final PageOperation op = (PageOperation) ite.next();
            // Each operation first gets a SetArgumentAction carrying its tag; actions run in list
            // order, so that action comes before the page's own step.
            actions.add(new SetArgumentAction(this, op.page, op.tag));
            // A HidePageOption is the case that queues a ShowFragmentOp, and it is also what makes
            // hasSwitch true.
            if (op instanceof HidePageOption) {
                HidePageOption hidePageOption = (HidePageOption) op;
                actions.add(new ShowFragmentOp(this, hidePageOption));
                PageSlot holder = new PageSlot(hidePageOption.fragmentId, op.page);
                f.put(hidePageOption.fragmentId.value, holder);
                continue;
            }

            if (!(op instanceof BasePageOption)) {
                if (op instanceof ShowPageOption) {
                    ShowPageOption showPageOption = (ShowPageOption) op;
                    actions.add(new HideFragmentOp(this, showPageOption.fragmentId, op.page));
                    PageSlot holder = new PageSlot(showPageOption.fragmentId, op.page);
                    f.put(showPageOption.fragmentId.value, holder);
                } else if (op instanceof ReplacePageOption) {
                    ReplacePageOption replacePageOption = (ReplacePageOption) op;
                    actions.add(new ShowFragmentAction(this, replacePageOption.fragmentId, op.page));
                    PageSlot holder = new PageSlot(replacePageOption.fragmentId, op.page);
                    f.put(replacePageOption.fragmentId.value, holder);
                }
            }
        }

        //如果有页面切换，将不在当前frame中的旧fragment remove掉
        if (frame.hasSwitch()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The sweep removes each managed fragment that is not in the new frame's slots, except
            // fragments in the framework_fragment container shared by Fullscreen, Topcontent and
            // Main.
            List fragments = fragmentManager.getFragments();
            if (ListUtil.isNotEmpty(fragments)) {
                PageFrame last = currentFrame();
                Iterator itr = fragments.iterator();
                while (itr.hasNext()) {
                    Fragment fragment = (Fragment) itr.next();
                    if (fragment != null && fragment.getId() != FragmentId.Fullscreen.value && !last.contains(fragment)) {
                        Logger.info("remove:" + fragment.toString());
                        fragmentTransaction.remove(fragment);
                    }
                }
            }

            final long l3 = System.currentTimeMillis();

            Iterator itr = actions.iterator();
            while (itr.hasNext()) {
                FragmentOp op = (FragmentOp) itr.next();
                op.apply(fragmentTransaction);
            }
            final FragmentTransaction ft = fragmentTransaction;
            // commitAllowingStateLoss does not throw after the activity state is saved, and
            // executePendingTransactions runs the transaction immediately, before navigate
            // returns.
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            final long l4 = System.currentTimeMillis();
        } else {
            // Without a switch no transaction exists, so each step receives null; HideFragmentOp
            // returns early in that case.
            Iterator itr = actions.iterator();
            while (itr.hasNext()) {
                FragmentOp op = (FragmentOp) itr.next();
                op.apply(null);
            }
        }
    }

    //回退一个界面
    public boolean back() {
        // Returns true when fewer than two frames exist, unless a page's args have fullscreen
        // false; in every other case it returns false.
        return popFrame(false);
    }

    //回退到某个页面界面
    public boolean popTo(Object target) {
        return popToImpl(target);
    }

    /**
     * Performs the same rebuild as popFrame without consulting FragmentArgs: target becomes the
     * tag of every operation, and MainTop is always given a Replace and a Hide option.
     */
    public boolean popToImpl(Object target) {
        int count = stackSize();
        if (count < 1)  // empty stack
        {
            return true;
        }

        PageFrame current = (PageFrame) stack.peek();
        int pagesize = current.size();
        Logger.error("Frame", "size=" + pagesize);

        PageAnim anim = null;
        // The first non-null animation from the current frame's pages is used for the non-MainTop
        // slots of the previous frame.
        for (int i = 0; i < pagesize; ++i) {
            PageSlot slot = current.getAt(i);
            BaseFragment frag = slot.page.fragment;
            if (anim == null) {
                anim = frag.createPageAnim();
            }

        }
        if (count < 2)
        {
            return true;
        } else {
            PageFrame prev = previousFrame();
            int size = prev.size();
            FrameSpec newFrame = new FrameSpec(prev.frameType, -1, prev.fullscreen, prev.name);
            for (int i = 0; i < size; ++i) {
                PageSlot slot = prev.getAt(i);
                StackPage page = new StackPage(-1, slot.id);


                // MainTop gets both a ReplacePageOption and a HidePageOption without animation;
                // the Hide option puts it back on screen through ShowFragmentOp.
                if (slot.id.name().equals("MainTop")) {
                    newFrame.add(new ReplacePageOption(page, target, page.id, null));
                    newFrame.add(new HidePageOption(page, target, page.id, null));
                } else {
                    newFrame.add(new HidePageOption(page, target, page.id, anim));
                }
            }
            // With offset -1, frameFor drops the top frame and reuses the one below, because the
            // frame types match.
            navigate(newFrame);

            return false;
        }
    }


    //回退一个Frame
    public boolean popFrame(boolean backstack) {
        int count = stackSize();
        if (count < 1)  // empty stack
        {
            return true;
        }

        PageFrame current = (PageFrame) stack.peek();
        int pagesize = current.size();
        Logger.error("Frame", "size=" + pagesize);
        boolean isFullScreen = true;
        HashMap data = new HashMap();
        PageAnim anim = null;
        // The backstack argument is overwritten by the last page that returns non-null
        // FragmentArgs, and data maps each page's data to its target.
        for (int i = 0; i < pagesize; ++i) {
            PageSlot slot = current.getAt(i);
            BaseFragment frag = slot.page.fragment;
            Logger.error("Frame", "tag=" + frag.getClassName());
            FragmentArgs farg = frag.createFrame();
            if (anim == null) {
                anim = frag.createPageAnim();
            }
            if (farg != null) {
                backstack = farg.backstack;
                if (farg.data != null) {
                    data.put(farg.data, farg.target);
                }
                // Any page whose args have fullscreen false makes the method return false without
                // navigating; for example, pages with true and false give false.
                isFullScreen = isFullScreen && farg.fullscreen;
            }
        }
        if (!isFullScreen)
        {
            return false;
        } else if (count < 2)
        {
            return true;
        } else {
            PageFrame prev = previousFrame();
            int size = prev.size();
            FrameSpec newFrame = new FrameSpec(prev.frameType, -1, prev.fullscreen, prev.name);
            for (int i = 0; i < size; ++i) {
                PageSlot slot = prev.getAt(i);
                StackPage page = new StackPage(-1, slot.id);
                // The collected map, or null when no page supplied data, becomes the tag of every
                // operation in the rebuilt frame.
                Object tag = data.isEmpty() ? null : data;
                if (slot.id.name().equals("MainTop")) {
                    // With backstack set, MainTop gets only a ShowPageOption; otherwise it gets
                    // the same Replace and Hide pair as in popToImpl.
                    if (backstack) {
                        newFrame.add(new ShowPageOption(page, tag, page.id, null));
                    } else {
                        newFrame.add(new ReplacePageOption(page, tag, page.id, null));
                        newFrame.add(new HidePageOption(page, tag, page.id, null));
                    }
                } else {
                    newFrame.add(new HidePageOption(page, tag, page.id, anim));
                }
            }
            navigate(newFrame);
            return false;
        }
    }

    public void clearCache() {
        // After this the stack is empty, so the next navigate needs offset 1 or frameFor throws.
        cache.evictAll();
        stack.removeAllElements();
    }

    private PageFrame frameFor(FrameType type, int offset) {
        if (type == null)
            throw new IllegalArgumentException("FrameType is null");
        int count = stackSize();
        // The offset must be at most 1 and must leave at least one frame: with 2 frames, offset -2
        // leaves 0 and throws, as does offset 0 on an empty stack.
        if (offset > 1 || (count + offset) < 1) {
            throw new IllegalArgumentException("IllegalArgument:offset > 1 || (stackSize + offset < 1)");
        }

        PageFrame current = this.currentFrame();

        PageFrame f;
        switch (offset) {
            // Offset 0 reuses the top frame when the type matches; otherwise a new empty frame
            // takes its place.
            case 0:
                if (current != null &&
                        type == current.frameType) {
                    f = current;
                } else {
                    f = new PageFrame(type);
                    stack.set(count - 1, f);
                }
                break;
            // Offset 1 pushes a new frame; if the type matches, the new frame starts with the
            // current slots, so slots the spec does not name stay as they were.
            case 1:
                f = new PageFrame(type);
                if (current != null &&
                        type == current.frameType) {
                    int pagesize = current.size();
                    for (int i = 0; i < pagesize; i++) {
                        PageSlot slot = current.getAt(i);
                        f.put(slot.id.value, slot);
                    }
                }
                stack.add(f);
                break;
            default:
                // Negative offsets truncate the stack: 4 frames with offset -1 keep 3 and reuse
                // the new top, unless its type differs, in which case it is replaced by an empty
                // frame.
                count = stackSize();
                stack.setSize(count + offset);
                f = (PageFrame) stack.peek();
                if (f.frameType != type) {
                    f = new PageFrame(type);
                    count = stackSize();
                    stack.set(count - 1, f);
                }
                break;
        }

        return f;
    }

    private PageFrame previousFrame() {
        int count = stackSize();
        if (count < 2)
            return null;
        return (PageFrame) stack.get(count - 2);
    }

    public PageFrame currentFrame() {
        return this.stack.isEmpty() ? null : (PageFrame) stack.peek();
    }

    public int stackSize() {
        return stack == null ? 0 : stack.size();
    }

    public BaseFragment cacheFragment(String name, BaseFragment f) {
        // The cache holds one entry per class name, so caching another fragment of the same class
        // replaces the earlier one; the previous value is returned.
        return (BaseFragment) cache.put(name, f);
    }
}
