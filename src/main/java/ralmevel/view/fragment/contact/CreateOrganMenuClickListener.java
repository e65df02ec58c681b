/*
 * Opens the create-organization dialog from the menu of the empty-organization fragment. The
 * fragment's requestTracker becomes a new OrganAddHelper on the clicked view's context, with a
 * title and OK and cancel buttons routed back to the fragment.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.tencent.ralmevel.R;

class CreateOrganMenuClickListener implements OnClickListener
{
    final FragmentAdminContactOrganIsEmpty activity;

    CreateOrganMenuClickListener(FragmentAdminContactOrganIsEmpty activity)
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
        // The keyboard is kept visible so input can start immediately.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

}
