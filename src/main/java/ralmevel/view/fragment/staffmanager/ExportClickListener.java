/*
 * Handles the submit tap on the staff removal page: it checks the typed employee id, refuses the
 * signed-in user's own id, and sends an unregister command through the shared SharkQueue. The
 * fragment's pendingRequest field is the one in-flight marker. This listener sets it just before
 * sending and ignores taps while it is non-null, and FragmentAppStaffExport.handleResult clears it
 * when the matching reply arrives.
 */
package ralmevel.view.fragment.staffmanager;

import ralmevel.model.session.UserSession;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserUnreg;
import com.tencent.esecureshark.MESecure.SCESecureUserUnreg;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class ExportClickListener extends SafeClickListener
{
    final FragmentAppStaffExport fragment;

    ExportClickListener(FragmentAppStaffExport fragment)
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

        // 验证用户id
        Editable idArray = fragment.idEditText.getText();
        String idString = idArray != null ? idArray.toString() : null;
        // StringUtils.isEmpty covers both a missing Editable, passed as null, and empty text,
        // before trim is reached.
        if (StringUtils.isEmpty((CharSequence) idString))
        {
            fragment.notifyTextView.setText("请输入员工ID");
            return;
        }

        idString = idString.trim();
        Integer id = null;
        try
        {
            // Integer.valueOf throws for non-digit text or values beyond int range, such as "abc"
            // or "3000000000", which leaves id null. Trimming first means " 42 " parses to 42.
            id = Integer.valueOf(idString);
        } catch (NumberFormatException e)
        {
        }
        if (id == null)
        {
            fragment.notifyTextView.setText("请输入有效ID");
            fragment.pendingRequest = null;
            return;
        }

        SharedPreferences sp = AccountSP.instance;
        // With no stored uid the default 0 is compared, so an entered id of 0 is then refused as
        // the user's own.
        int uid = sp.getInt("int_uid", 0);
        if (id.intValue() == uid)
        {
            fragment.notifyTextView.setText("不能注销自己的账号，请重新输入");
            fragment.pendingRequest = null;
            return;
        }

        // 正在注销
        fragment.notifyTextView.setText(R.string.waiting_for_doing);

        int cid = sp.getInt("int_cid", 0);
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        CSESecureUserUnreg cmd = new CSESecureUserUnreg();
        cmd.corp_id = cid;
        cmd.user_id = id.intValue();
        cmd.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureUserUnreg respond = new SCESecureUserUnreg();
        // pendingRequest is set before sendShark, so a second tap is blocked at once. handleResult
        // matches replies against this exact object and reads the user id back from its tag.
        fragment.pendingRequest = new SharkCallback(fragment, cmd);
        sharkQueue.sendShark(9002, cmd, respond, PushManager.maxNoticeCount, fragment.pendingRequest);
    }
}
