package ralmevel.view.fragment.wifiattendance;

import android.view.View;
import android.widget.Toast;

import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

/**
 * Handles the remark input page. okButton records which button closed the page, so the caller
 * can tell confirm from cancel.
 */
class RemarkClickListener extends SafeClickListener {

    final FragmentAppWifiAtndRemarkInput host;

    RemarkClickListener(FragmentAppWifiAtndRemarkInput that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (v == host.confirmButton) {
            String remark = host.remarkText.getText().toString();
            host.okButton = host.confirmButton;
            // The length limit is checked on the trimmed text, but the untrimmed text is what gets
            // saved. Text over the limit keeps the page open and leaves remark unchanged.
            if (remark != null && !remark.isEmpty() && StringUtils.gbkLength(remark.trim()) > 200) {
                Toast.makeText(host.mainActivity, "备注内容最多只能输入100个中文或者200个英文数字", Toast.LENGTH_SHORT).show();
                return;
            }
            host.remark = remark;
            host.mainActivity.back();
        }
        if (v == host.cancelButton) {
            // Cancel leaves remark unchanged.
            host.okButton = host.cancelButton;
            host.mainActivity.back();
        }
    }

}
