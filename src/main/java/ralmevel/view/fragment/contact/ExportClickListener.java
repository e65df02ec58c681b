/*
 * On click, passes the staff values held in ContactDataContext to ContactExporter with the
 * application context, then shows a toast at the bottom of the screen.
 */
package ralmevel.view.fragment.contact;

import android.view.Gravity;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.ContactDataContext;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.tips.TipsToast;

public class ExportClickListener implements View.OnClickListener {

    final StaffDetail detail;

    public ExportClickListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {

        // Passes the name and the mobile (kept in fullName) that StaffDetail.refreshView loaded.
        ContactExporter.export(AppInfo.application,
                ContactDataContext.name,
                ContactDataContext.fullName);

        // The success toast lasts 3000 ms and is shown right after the export call returns,
        // without checking any result from it.
        TipsToast.showToast(AppInfo.mainActivity, 0, R.string.contact_export_success,
                Gravity.BOTTOM, 3000L);
    }
}
