package ralmevel.view.fragment.wifiattendance;

import android.view.View;
import android.widget.Toast;

import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

/**
 * Handles the remark input page. savedButton records which button closed the page, so the caller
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
            String remark = host.remarkTextView.getText().toString();
            host.savedButton = host.confirmButton;
            // The length limit is checked on the trimmed text, but the untrimmed text is what gets
            // saved. Text over the limit keeps the page open and leaves remarkText unchanged.
            if (remark != null && !remark.isEmpty() && StringUtils.gbkLength(remark.trim()) > 200) {
                Toast.makeText(host.pageHost, "备注内容最多只能输入100个中文或者200个英文数字", Toast.LENGTH_SHORT).show();
                return;
            }
            host.remarkText = remark;
            host.pageHost.back();
        }
        if (v == host.cancelButton) {
            // Cancel leaves remarkText unchanged.
            host.savedButton = host.cancelButton;
            host.pageHost.back();
        }
    }

}
