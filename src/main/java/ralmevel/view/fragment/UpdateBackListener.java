/*
 * Plain click listener that steps FragmentUpdate's mainActivity back one page.
 */
package ralmevel.view.fragment;

import android.view.View;

class UpdateBackListener implements View.OnClickListener
{

    UpdateBackListener(FragmentUpdate fragment)
    {
        super();
        update = fragment;
    }

    @Override
    public void onClick(View view)
    {
        update.mainActivity.back();
    }

    final FragmentUpdate update;
}
