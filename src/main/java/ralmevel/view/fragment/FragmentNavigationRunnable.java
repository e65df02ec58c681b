/*
 * Opens a target fragment when run, choosing one of four frame layouts by exact class match. The
 * notice list and project navigation open full screen with the stored argument and a forward
 * animation. The wifi attendance timeline gets a top-content frame with its own tab header. Every
 * other class gets the standard top-content frame: a header, plus a body that receives the
 * argument.
 */
package ralmevel.view.fragment;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.corpnotification.FragmentCorpNoticeList;
import ralmevel.view.fragment.security.FragmentAppSecurity;
import ralmevel.view.fragment.task.FragmentProjectNavigation;
import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendTimeLine;
import ralmevel.view.fragment.wifiattendance.WifiAttendTopNav;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.PageAnim;

final class FragmentNavigationRunnable implements Runnable
{
    /**
     * The int is boxed and passed as the argument of whichever header page the chosen layout uses;
     * the full-screen layouts ignore it.
     */
    FragmentNavigationRunnable(Class targetClass, Object obj, int i) {
        target = targetClass;
        args = obj;
        tabIndex = i;
    }

    public void run()
    {
        // equals on a Class object matches only that exact class, so a subclass of a listed target
        // falls through to the last branch.
        if (target.equals(FragmentCorpNoticeList.class))
        {
            FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
            ClassPage page = new ClassPage(FragmentCorpNoticeList.class);
            frame.add(new HidePageOption(page, args, FragmentId.Fullscreen, new PageAnim(ralmevel.view.page.AnimType.Forward)));
            AppInfo.getMainActivity().act(frame);
        } else
        if (target.equals(FragmentAppWifiAttendTimeLine.class))
        {
            FrameSpec frame = new FrameSpec(FrameType.Topcontent, 1, false, null);
            ClassPage page = new ClassPage(FragmentTopcontent.class);
            frame.add(new HidePageOption(page, null, FragmentId.Topcontent, null));
            page = new ClassPage(WifiAttendTopNav.class);
            // Here the header takes tabIndex and the forward animation, while the timeline body
            // gets no argument.
            frame.add(new HidePageOption(page, Integer.valueOf(tabIndex), FragmentId.TopcontentTop, new PageAnim(ralmevel.view.page.AnimType.Forward)));
            page = new ClassPage(target);
            frame.add(new HidePageOption(page, null, FragmentId.TopcontentContent, null));
            AppInfo.getMainActivity().act(frame);
        } else
        if (target.equals(FragmentProjectNavigation.class))
        {
            FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
            ClassPage page = new ClassPage(target);
            frame.add(new HidePageOption(page, args, FragmentId.Fullscreen, new PageAnim(ralmevel.view.page.AnimType.Forward)));
            AppInfo.getMainActivity().act(frame);
        } else
        {
            if (target.equals(FragmentAppSecurity.class))
            {
            }
            // Default layout: a container, a header given tabIndex, then the target body given
            // args, with no page animation.
            FrameSpec frame = new FrameSpec(FrameType.Topcontent, 1, false, null);
            ClassPage page = new ClassPage(FragmentTopcontent.class);
            frame.add(new HidePageOption(page, null, FragmentId.Topcontent, null));
            page = new ClassPage(FragmentTopcontentTop.class, true);
            frame.add(new HidePageOption(page, Integer.valueOf(tabIndex), FragmentId.TopcontentTop, null));
            page = new ClassPage(target);
            frame.add(new HidePageOption(page, args, FragmentId.TopcontentContent, null));
            AppInfo.getMainActivity().act(frame);
        }
    }

    final Class target;
    /**
     * Passed unchanged to the target page in every layout except the wifi timeline, whose body
     * receives null.
     */
    final Object args;
    final int tabIndex;
}
