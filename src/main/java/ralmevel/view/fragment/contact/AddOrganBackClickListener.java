/*
 * Click handler that leaves the add-organization fragment by calling back() on that fragment's
 * main activity.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

class AddOrganBackClickListener implements View.OnClickListener
{

    final FragmentAppAdminContactTableAddOrgan fragment;

    AddOrganBackClickListener(FragmentAppAdminContactTableAddOrgan fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mainActivity.back();
    }
}
