/*
 * Handles the submit tap on the staff import page. It trims and checks the name and the mobile
 * number, then sends a registration command with the stored corp id through the shared SharkQueue.
 * Taps are refused while the fragment's pendingRequest is non-null. That field is set here just
 * before sending and cleared by FragmentAppStaffImport when the matching reply arrives.
 */
package ralmevel.view.fragment.staffmanager;

import ralmevel.model.session.UserSession;
import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserReg;
import com.tencent.esecureshark.MESecure.SCESecureUserReg;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class ImportClickListener extends SafeClickListener
{
    final FragmentAppStaffImport fragment;

    ImportClickListener(FragmentAppStaffImport fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v)
    {
        // 当前正在请求
        if (fragment.pendingRequest != null)
        {
            fragment.notifyTextView.setText(R.string.waiting_for_doing);
            return;
        }

        // 验证用户名称
        Editable nameArray = fragment.nameEditText.getText();
        String nameString = nameArray != null ? nameArray.toString() : null;
        // isEmpty is checked before trim, so a null Editable never reaches the trim call.
        if (StringUtils.isEmpty((CharSequence) nameString))
        {
            fragment.notifyTextView.setText("请输入员工姓名");
            return;
        }

        nameString = nameString.trim();
        int nameLength = nameString.length();
        // The trimmed length must be 2 to 16 inclusive. For example, "  ab  " trims to length 2
        // and passes, and a one-character name is refused.
        if (nameLength < 2 || nameLength > 16)
        {
            fragment.notifyTextView.setText("请输入长度大于2、小于16的用户名");
            return;
        }

        // 验证手机号码
        Editable phoneArray = fragment.phoneEditText.getText();
        String phoneString = phoneArray != null ? phoneArray.toString() : null;
        if (StringUtils.isEmpty((CharSequence) phoneString))
        {
            fragment.notifyTextView.setText("请输入手机号");
            return;
        }

        phoneString = phoneString.trim();
        // Only the length is checked after trimming, so any 11 characters pass. For example, "
        // 12345678901 " is accepted as "12345678901".
        if (phoneString.length() != 11)
        {
            fragment.notifyTextView.setText("请输入11位手机号");
            return;
        }

        // 正在导入
        fragment.notifyTextView.setText(R.string.waiting_for_doing);

        // 发送请求
        int cid = AccountSP.instance.getInt("int_cid", 0);
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        CSESecureUserReg cmd = new CSESecureUserReg();
        SCESecureUserReg respond = new SCESecureUserReg();
        cmd.fullname = nameString;
        cmd.mobile = phoneString;
        // cid falls back to 0 when no corp id is stored in AccountSP.
        cmd.cid = cid;
        cmd.comInput = DeviceInfo.getInstance().commonInput;
        // The marker is set before sendShark so that a second tap is refused immediately.
        // handleResult later reads fullname back from this callback's tag.
        fragment.pendingRequest = new SharkCallback(fragment, cmd);
        sharkQueue.sendShark(9001, cmd, respond, PushManager.maxNoticeCount, fragment.pendingRequest);
    }
}
