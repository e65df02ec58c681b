/*
 * Click handler whose only action is calling showAddOptions on the contact fragment. No list
 * refresh happens here.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.view.View.OnClickListener;

class ContactRefreshClickListener implements OnClickListener
{
    final FragmentAppAdminContactTableContact fragment;

    ContactRefreshClickListener(FragmentAppAdminContactTableContact fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.showAddOptions();
    }
}
