/*
 * Confirms the picker's selection: the checked members go into the shared SelectMemberDataContext,
 * the registered default callback, if any, gets them, and the picker then navigates back.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.data.SelectMemberDataContext;

class ConfirmClickListener2 implements View.OnClickListener
{
    final ContactScopePicker picker;

    ConfirmClickListener2(ContactScopePicker picker)
    {
        this.picker = picker;
    }

    public void onClick(View v)
    {
        // return values.
        SelectMemberDataContext.selectedMembers = picker.getSelectedMembers();
        
        // The callback is optional; without one the result is only left in the shared static
        // field.
        if (SelectMemberDataContext.defaultCallback != null)
        {
            SelectMemberDataContext.defaultCallback.onResult(true, SelectMemberDataContext.selectedMembers);
        }

        picker.navigator.back();        
    }

    
}
