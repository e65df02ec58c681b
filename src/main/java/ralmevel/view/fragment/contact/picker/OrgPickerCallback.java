/*
 * Passes the result list to the callback held by an EmpOrgPickerContext through
 * onSelectionChanged, with null as the second argument. The isSelected flag is not used, and a
 * null context or callback makes the call do nothing.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.model.data.SelectMemberCallback;

import java.util.List;

final class OrgPickerCallback implements SelectMemberCallback
{
    final EmpOrgPickerContext context;

    OrgPickerCallback(EmpOrgPickerContext context)
    {
        this.context = context;
    }

    public void onResult(boolean isSelected, List result)
    {
        if (context != null && context.getCallback() != null)
            context.getCallback().onSelectionChanged(result, null);
    }
}
