/*
 * Handles the button that registers a new staff member. It refuses while the fragment has a
 * request pending, validates the name and then the phone field, and sends a registration request
 * carrying both, plus the corp id from account preferences and the device's common input. Each
 * validation failure writes a message to notifyText and returns before any network work, and
 * pendingRequest is set only when a request is actually sent.
 */
package ralmevel.view.fragment.staffmanager;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserReg;
import com.tencent.esecureshark.MESecure.SCESecureUserReg;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

// 导入员工按钮监听器
class StaffImportClickListener extends SafeClickListener {
    final FragmentAppStaffImport importer;

    StaffImportClickListener(FragmentAppStaffImport importer) {
        this.importer = importer;
    }

    @Override
    public void onSafeClick(View v) {
        if (importer.pendingRequest != null) {
            // 有未完成的网络任务
            importer.notifyText.setText(R.string.waiting_for_doing);
            return;
        }

        // 姓名
        String name = null;
        // 手机号
        String phone = null;

        // 姓名
        {
            Editable ed = importer.nameInput.getText();
            name = ed == null ? null : ed.toString();
        }
        if (StringUtils.isEmpty((CharSequence) name)) {
            importer.notifyText.setText("请输入员工姓名");
            return;
        }
        name = name.trim();
        int len = name.length();
        // Length is measured after trimming and both bounds are accepted, so 2 to 16 characters
        // pass, e.g. "Li" passes and a 17-character name fails.
        if (len < 2 || len > 16) {
            importer.notifyText.setText("请输入长度大于2、小于16的用户名");
            return;
        }

        // 手机号
        {
            Editable ed = importer.phoneInput.getText();
            phone = ed == null ? null : ed.toString();
        }
        if (StringUtils.isEmpty((CharSequence) phone)) {
            importer.notifyText.setText("请输入手机号");
            return;
        }
        phone = phone.trim();
        // Only the trimmed length is checked, so any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            importer.notifyText.setText("请输入11位手机号");
            return;
        }

        // 发送请求
        importer.notifyText.setText(R.string.waiting_for_doing);

        // CID
        final SharedPreferences sp = AccountSP.instance;
        // A missing corp id is sent as 0 rather than stopping the request.
        int cid = sp.getInt("int_cid", 0);
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();// 获取应用网络队列实例
        CSESecureUserReg request = new CSESecureUserReg();
        SCESecureUserReg respond = new SCESecureUserReg();

        request.fullname = name;
        request.mobile = phone;
        request.cid = cid;
        request.comInput = DeviceInfo.getInstance().commonInput;
        // Storing the callback before sending makes the check at the top refuse repeat clicks
        // while this request is outstanding.
        importer.pendingRequest = new SharkProtocolCallback(importer, request);
        queue.sendShark(9001, request, respond, PushManager.maxNoticeCount,
                importer.pendingRequest);
        return;
    }
}
