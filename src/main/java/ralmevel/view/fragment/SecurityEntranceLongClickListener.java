package ralmevel.view.fragment;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.security.FragmentAppSecurityEntrance;
import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class SecurityEntranceLongClickListener
    implements android.view.View.OnLongClickListener
{

    SecurityEntranceLongClickListener(FragmentAbout fragmentabout)
    {
        super();
    	about = fragmentabout;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The entrance page sits under the title bar, whose item it sets in its onResume.
        FrameSpec frame = new FrameSpec(FrameType.Topcontent, 1, false, null);
        ClassPage page = new ClassPage(FragmentTopcontent.class, true);
        frame.add(new HidePageOption(page, null, FragmentId.Topcontent, null));
        page = new ClassPage(FragmentTopcontentTop.class, true);
        frame.add(new HidePageOption(page, Integer.valueOf(R.string.app_security), FragmentId.TopcontentTop, null));
        page = new ClassPage(FragmentAppSecurityEntrance.class);
        frame.add(new HidePageOption(page, null, FragmentId.TopcontentContent, null));
        about.mainActivity.act(frame);
        return true;
    }

    final FragmentAbout about;
}
