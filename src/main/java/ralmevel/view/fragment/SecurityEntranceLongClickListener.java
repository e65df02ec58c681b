package ralmevel.view.fragment;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.security.FragmentAppSecurityEntrance;

class SecurityEntranceLongClickListener
    implements android.view.View.OnLongClickListener
{

    SecurityEntranceLongClickListener(FragmentAbout fragment)
    {
        super();
    	about = fragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The entrance page sits under the title bar, whose item it sets in its onResume.
        FragmentIndex.newNavigationRunnable(R.string.app_security, FragmentAppSecurityEntrance.class, null).run();
        return true;
    }

    final FragmentAbout about;
}
