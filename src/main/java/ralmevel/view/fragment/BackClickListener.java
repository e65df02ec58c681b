/*
 * Click handler that turns any tap on its view into a back navigation on the owning corporation
 * fragment's activity.
 */
package ralmevel.view.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    BackClickListener(FragmentCorporation fragment) {
        corporation = fragment;
    }
    public void onClick(View view)
    {
        corporation.mainActivity.back();
    }

    final FragmentCorporation corporation;
}
