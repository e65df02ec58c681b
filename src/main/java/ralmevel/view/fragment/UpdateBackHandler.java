/*
 * Returns to the previous page through FragmentUpdate's mainActivity, with the click delivered
 * through SafeClickListener's onSafeClick.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.view.view.SafeClickListener;

class UpdateBackHandler extends SafeClickListener
{

    UpdateBackHandler(FragmentUpdate fragment)
    {
        super();
        update = fragment;
    }

    @Override
    public void onSafeClick(View view)
    {
        update.mainActivity.back();
    }

    final FragmentUpdate update;
}
