package ralmevel.view.fragment.wifiattendance;

import android.view.View;
import android.widget.Toast;

import ralmevel.model.database.AttendanceManager;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

/**
 * Handles the remark page of an abnormal day: confirm saves the typed remark on the server
 * (9404), and the page closes when the reply arrives in onResult; cancel closes it unchanged.
 */
class RemarkSaveClickListener extends SafeClickListener {

    final FragmentAppWifiAttendRemark host;

    RemarkSaveClickListener(FragmentAppWifiAttendRemark that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.confirmButton) {
            String remark = host.remarkText.getText().toString();
            // Same limit as the check-out remark: 100 CJK or 200 Latin characters.
            if (remark.trim().isEmpty() || StringUtils.gbkLength(remark.trim()) > 200) {
                Toast.makeText(host.mainActivity, "备注内容最多只能输入100个中文或者200个英文数字", Toast.LENGTH_SHORT).show();
                return;
            }
            host.okButton = host.confirmButton;
            if (host.dbLoader == null) {
                host.dbLoader = AttendanceManager.withAttendListener(host);
            }
            host.dbLoader.requestAbnormalRemarkUpdate(host.remarkData, host.remarkData.attendId,
                    host.remarkData.attendanceTimeId, remark);
        }
        if (v == host.cancelButton) {
            host.okButton = host.cancelButton;
            host.mainActivity.back();
        }
    }
}
