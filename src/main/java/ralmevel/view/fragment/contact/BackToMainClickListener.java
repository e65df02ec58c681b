/*
 * Click handler that steps back through the main activity obtained from AppInfo, passing true to
 * backWithHideMainTop.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.session.AppInfo;

class BackToMainClickListener implements View.OnClickListener
{
    final FragmentAppAdminApply fragment;

    BackToMainClickListener(FragmentAppAdminApply fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppInfo.getMainActivity().backWithHideMainTop(true);
    }
}
