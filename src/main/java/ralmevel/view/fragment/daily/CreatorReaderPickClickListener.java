/*
 * Opens the employee-only contact picker for the daily's readers and hands the result to
 * ReaderPickResultCallback, which rewrites the reader list.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;

import java.util.ArrayList;

class CreatorReaderPickClickListener implements View.OnClickListener {

    final FragmentDailyCreator creator;

    CreatorReaderPickClickListener(FragmentDailyCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        // The current reader ids are converted so the picker opens with them already checked.
        ArrayList selected = creator.toDailyMembers(creator.daily.ReaderIdList);
        ContactScopePicker.pick(new EmpOrgPickerContext(selected, null, EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly, true, false,
                                                     true, new ReaderPickResultCallback(this)));
    }

}
