/*
 * Opens a text-input dialog for a new department name. An OrganAddHelper is stored on the fragment
 * as listHelper and configured with a title, plain-text input, a hint, and OK and cancel buttons
 * that both report back to the fragment. A ContactMenuView dialog is then created from it and
 * shown.
 */
package ralmevel.view.fragment.contact;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import com.tencent.ralmevel.R;

class CreateDepartmentClickListener implements View.OnClickListener
{
    final FragmentAppAdminContactTableContact fragment;

    CreateDepartmentClickListener(FragmentAppAdminContactTableContact fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.listHelper = new OrganAddHelper(fragment.context);
        fragment.listHelper.setTitle(R.string.contact_create_organ);
        fragment.listHelper.setInputType(InputType.TYPE_CLASS_TEXT);
        fragment.listHelper.setHint("部门名称");
        fragment.listHelper.setPositiveButton(R.string.ok, fragment);
        fragment.listHelper.setNegativeButton(R.string.cancel, fragment);

        ContactMenuView dialog = fragment.listHelper.create();
        // Forcing the soft keyboard visible lets the user type the name as soon as the dialog
        // appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }
}
