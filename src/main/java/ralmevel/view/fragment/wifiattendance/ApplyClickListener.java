package ralmevel.view.fragment.wifiattendance;

import android.content.DialogInterface;

import com.tencent.esecureshark.MESecure.AttendStaffCfgInfo;

import ralmevel.controller.function.push.PushManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Saves the staff picked as exempt from attendance: each one is sent with attendance time -1
 * (StaffCfgUpdate); the reply comes back to the title bar's onResult as a status code, or as the
 * CallbackResult on a refusal.
 */
class ApplyClickListener implements DialogInterface.OnClickListener {

    final WifiAttendTopNav host;

    ApplyClickListener(WifiAttendTopNav that) {
        host = that;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList cfgs = new ArrayList();
        for (Iterator iterator = host.pickerBuilder.getSelectedMembers().iterator(); iterator.hasNext();) {
            AttendStaffCfgInfo cfg = new AttendStaffCfgInfo();
            cfg.UId = ((Integer) iterator.next()).intValue();
            cfg.attendancetimeId = -1;
            cfgs.add(cfg);
        }
        host.attendanceManager.requestStaffCfgUpdate(cfgs, PushManager.maxNoticeCount);
        dialog.dismiss();
    }
}
