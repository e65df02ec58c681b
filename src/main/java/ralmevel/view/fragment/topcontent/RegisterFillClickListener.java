/*
 * Handles taps on the register form's next button. It validates the company and admin names, then
 * builds a corp-registration request from the session and device info and sends it through the
 * shark queue as command 9062. The fragment's pendingRequest field serves as a guard and also
 * holds the SharkProtocolCallback that takes the reply. Either helper returning null stops the
 * click before anything is sent.
 */
package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureCorpRegAfterBind;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class RegisterFillClickListener extends SafeClickListener {
    final FragmentRegisterFill fragment;

    /**
     * Returns the trimmed name when its length is 2 to 16 inclusive, otherwise null with a toast;
     * for example, 1 character fails, 16 passes and 17 fails.
     */
    private String getCompanyName() {
        String companyName = null;
        Editable nameEditor = fragment.nameInput.getText();
        String name = null;
        if (nameEditor != null)
            name = nameEditor.toString();

        if (StringUtils.isEmpty(name)) {
            TipsToast.showToast(AppInfo.mainActivity, 0, "请输入企业名称", 80,
                    3000L);
        } else {
            name = name.trim();
            int len = name.length();
            if (len < 2 || len > 16) {
                companyName = null;
                TipsToast.showToast(AppInfo.mainActivity, 0, "请输入长度大于1、小于16的企业名称", 80,
                        3000L);
            } else {
                companyName = name;
            }
        }
        return companyName;
    }

    /**
     * Applies the same rules as getCompanyName to the admin input: trimmed length 2 to 16,
     * otherwise a toast and null.
     */
    private String getAdminName() {
        String adminName = null;
        Editable phoneEditor = fragment.adminInput.getText();
        String name = null;
        if (phoneEditor != null)
            name = phoneEditor.toString();
        String str = name;

        if (StringUtils.isEmpty(str)) {
            TipsToast.showToast(AppInfo.mainActivity, 0, "请输入管理员真实姓名", 80,
                    3000L);
        } else {
            str = str.trim();
            int len = str.length();
            if (len < 2 || len > 16) {
                adminName = null;
                TipsToast.showToast(AppInfo.mainActivity, 0, "请输入长度大于1、小于16的姓名", 80,
                        3000L);
            } else {
                adminName = str;
            }
        }
        return adminName;
    }

    RegisterFillClickListener(FragmentRegisterFill fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        // Proceeds only for nextButton while no request is outstanding; any other view, or a
        // pending request, makes the click a no-op.
        if (!(fragment.pendingRequest != null || view != fragment.nextButton)) {
            fragment.hideKeyboard(fragment.nameInput);
            fragment.hideKeyboard(fragment.adminInput);
            String companyName = getCompanyName();
            if (companyName == null)
                return;
            String adminName = getAdminName();
            if (adminName == null)
                return;

            UserSession session = UserSession.getInstance();
            String phone = session.phone;
            String email = session.email;
            int corpId = session.corpId;
            int userId = session.userId;


            SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
            CSESecureCorpRegAfterBind req = new CSESecureCorpRegAfterBind();
            SCESecureCorpRegAfterBind rsp = new SCESecureCorpRegAfterBind();

            req.fullname = companyName;
            req.desc = "corp description here";
            req.username = adminName;
            req.mobile = phone;
            req.mail = email;
            // Bind automatically when there is no account yet, or the only one has no corp
            boolean isAutoBind = false;
            // Because && binds tighter than ||, this reads as (exactly one account and corpId 0)
            // or no accounts; two or more accounts never auto-bind.
            if (AccountSP.instance.getAccountList().size() == 1 && UserSession.getInstance().corpId == 0 ||
                    AccountSP.instance.getAccountList().size() == 0)
                isAutoBind = true;
            req.autoBind = isAutoBind;
            // comInput refers to DeviceInfo's commonInput object, so the userId and corpId writes
            // below also change that object.
            req.comInput = DeviceInfo.getInstance().commonInput;
            req.comInput.userId = userId;
            req.comInput.corpId = corpId;


            String loading = AppInfo.mainActivity.getString(R.string.waiting_for_doing);
            fragment.showLoading(loading, false);

            // The callback is stored in pendingRequest before sending, so the guard above ignores
            // further taps until it is cleared.
            fragment.pendingRequest = new SharkProtocolCallback(fragment, req);
            sharkQueue.sendShark(9062, req, rsp, PushManager.maxNoticeCount,
                    fragment.pendingRequest, 5000L);
        }
    }
}
