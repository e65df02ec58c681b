/*
 * Shows the create-organization dialog for the empty-organization fragment. An OrganAddHelper
 * built on the clicked view's context is kept as the fragment's requestTracker, given a title, and
 * given OK and cancel buttons that both report to the fragment.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.tencent.ralmevel.R;

class CreateOrganClickListener2 implements OnClickListener
{
    final FragmentAdminContactOrganIsEmpty activity;

    CreateOrganClickListener2(FragmentAdminContactOrganIsEmpty activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        activity.requestTracker = new OrganAddHelper(v.getContext());
        activity.requestTracker.setTitle(R.string.contact_create_organ);
        activity.requestTracker.setPositiveButton(R.string.ok, activity);
        activity.requestTracker.setNegativeButton(R.string.cancel, activity);
        ContactMenuView dialog = activity.requestTracker.create();
        // The keyboard is forced open so the name can be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }
}
