package ralmevel.view.fragment.contact;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button on the empty-organ screen. It uses the main activity's back navigation.
 */
class BackClickListener implements OnClickListener
{

    final FragmentAdminContactOrganIsEmpty activity;

    BackClickListener(FragmentAdminContactOrganIsEmpty activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mainActivity.back();
    }
}
