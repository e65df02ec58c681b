/*
 * Click handler that any BaseFragment can use to step back, by calling back() on that fragment's
 * main activity.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.view.View.OnClickListener;

import ralmevel.view.fragment.BaseFragment;

class BackClickListener implements OnClickListener
{

    final BaseFragment activity;

    BackClickListener(BaseFragment activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.mainActivity.back();
    }
}
