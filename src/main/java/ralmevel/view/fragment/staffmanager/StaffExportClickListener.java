/*
 * Handles the button that unregisters a staff member. It checks that no request is in flight,
 * reads and validates the typed ID, refuses the user's own ID, then sends an unregister request
 * with the corp id and device common input through the app's network queue. The fragment's
 * pendingRequest field is the shared guard: it is set only here, just before sending, so further
 * clicks are refused until something clears it.
 */
package ralmevel.view.fragment.staffmanager;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserUnreg;
import com.tencent.esecureshark.MESecure.SCESecureUserUnreg;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

// 注销员工按钮监听器
class StaffExportClickListener extends SafeClickListener {
    final FragmentAppStaffExport export;

    StaffExportClickListener(FragmentAppStaffExport export) {
        this.export = export;
    }

    @Override
    public void onSafeClick(View v) {
        if (export.pendingRequest != null) {
            // 有未完成的网络任务
            export.notifyText.setText(R.string.waiting_for_doing);
            return;
        }

        // ID
        String id;
        {
            Editable ed = export.idInput.getText();
            id = ed == null ? null : ed.toString();
        }
        // The ID is trimmed only after this check, so text such as " 42 " still parses as 42.
        if (StringUtils.isEmpty((CharSequence) id)) {
            export.notifyText.setText("请输入员工ID");
            return;
        }
        id = id.trim();

        // string -> int
        Integer idint = null;
        try {
            idint = Integer.valueOf(id);
        } catch (NumberFormatException e) {
        }
        // Integer.valueOf rejects non-digits and values beyond the int range, e.g. "abc" or
        // "3000000000", leaving idint null.
        if (idint == null) {
            export.notifyText.setText("请输入有效ID");
            export.pendingRequest = null;
            return;
        }

        // 是否本人
        final SharedPreferences sp = AccountSP.instance;
        // The stored uid defaults to 0 when absent, so without a stored uid an entered ID of 0 is
        // refused as the user's own.
        int uidint = sp.getInt("int_uid", 0);
        if (idint.intValue() == uidint) {
            // 注销员工不能是自己
            export.notifyText.setText("不能注销自己的账号，请重新输入");
            export.pendingRequest = null;
            return;
        }

        // 发送请求
        export.notifyText.setText(R.string.waiting_for_doing);
        // CID
        int cid = sp.getInt("int_cid", 0);

        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();// 获取应用网络队列实例
        CSESecureUserUnreg request = new CSESecureUserUnreg();
        request.corp_id = cid;
        request.user_id = idint;
        request.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureUserUnreg respond = new SCESecureUserUnreg();
        // The callback is stored before sendShark, so a second click during the call already sees
        // a pending request.
        export.pendingRequest = new SharkProtocolCallback(export, request);
        queue.sendShark(9002, request, respond, PushManager.maxNoticeCount,
                export.pendingRequest);
        return;
    }
}
