/*
 * Trims the inputs and strips separators from the mobile, then checks the name before the mobile;
 * the first failure shows a toast and returns without sending anything. After that,
 * ContactDataContext.viewMode picks the branch, and any value other than 0 or 2 takes the
 * existing-member path. The requests and callbacks are stored on the editor, whose handleResult
 * later matches each reply by its callback.
 */
package ralmevel.view.fragment.contact;

import android.view.Gravity;
import android.view.View;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.EmpWorkingInfo;
import com.tencent.esecureshark.MESecure.OED_WorkingInfo;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpEdit;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;

/**
 * "确定" on the staff editor. A new member (view mode 0) is added (OrgEmpAdd); an imported contact
 * (mode 2) takes the typed values back to the import list; an existing member (mode 1) is saved:
 * the edit (9208), the lock state (9210) and the user update (9003), after which the editor's
 * handleResult closes the page. The name and a valid mobile are required.
 */
class TopbarConfirmListener implements View.OnClickListener {
    /**
     * The command id for adding a staff member; the edit below sends its own id, 9208, directly.
     */
    static final int CMD_ORG_EMP_ADD = 9204;

    final StaffDetailEditor editor;

    TopbarConfirmListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        String name = editor.fullNameInput.getText().toString().trim();
        // Only the mobile goes through stripSeparators rather than trim, so that validation sees
        // the bare number.
        String mobile = FragmentContactImportFromDevice.stripSeparators(
                editor.mobileInput.getText().toString());
        String mail = editor.mailInput.getText().toString().trim();
        String wx = editor.wxInput.getText().toString().trim();
        String qq = editor.qqInput.getText().toString().trim();
        if (name.length() == 0) {
            TipsToast.showToast(editor.mainActivity, 0, "请输入员工姓名", Gravity.BOTTOM, 3000L);
            return;
        }
        if (!ContactIdValidator.isValid(mobile)) {
            TipsToast.showToast(editor.mainActivity, 0, "请输入正确的手机号码", Gravity.BOTTOM, 3000L);
            return;
        }
        // The keyboard is hidden only after both checks pass; a failed check leaves it open for
        // correction.
        editor.mainActivity.hideSoftInput();

        if (ContactDataContext.viewMode == 0) {
            // All three entries are always sent, even when a field is blank, each with an empty
            // middle value.
            ArrayList<EmpWorkingInfo> works = new ArrayList<EmpWorkingInfo>();
            works.add(new EmpWorkingInfo("mail", "", mail));
            works.add(new EmpWorkingInfo("wx", "", wx));
            works.add(new EmpWorkingInfo("qq", "", qq));
            editor.addRequest = new CSESecureOrgEmpAdd(name, mobile, editor.corpId, editor.oid, 0,
                    DeviceInfo.getInstance().commonInput, editor.role, works);
            // The callback keeps the request, so the reply handler can read back what was sent.
            editor.addTask = new SharkCallback(editor, editor.addRequest);
            PELMELIXContextInternal.getSharkQueue().sendShark(CMD_ORG_EMP_ADD, editor.addRequest,
                    new SCESecureOrgEmpAdd(), PushManager.maxNoticeCount, editor.addTask);
        } else if (ContactDataContext.viewMode == 2) {
            StaffNode contact = ContactDataContext.currentContact;
            // With no current contact nothing is stored, but the page still goes back.
            if (contact != null) {
                contact.name = name;
                contact.fullName = mobile;
                contact.mobile = mail;
                contact.position = wx;
                contact.department = qq;
                contact.staffType = editor.oid;
            }
            editor.mainActivity.backWithHideMainTop(true);
        } else {
            // The edit request takes OED_WorkingInfo, while the add request above takes
            // EmpWorkingInfo.
            ArrayList<OED_WorkingInfo> works = new ArrayList<OED_WorkingInfo>();
            works.add(new OED_WorkingInfo("mail", "", mail));
            works.add(new OED_WorkingInfo("wx", "", wx));
            works.add(new OED_WorkingInfo("qq", "", qq));
            // The edit request carries no mobile; the mobile is passed to sendUserUpdate below.
            editor.editRequest = new CSESecureOrgEmpEdit();
            editor.editRequest.uid = editor.uid;
            editor.editRequest.cid = editor.corpId;
            editor.editRequest.uName = name;
            editor.editRequest.empRole = editor.role;
            editor.editRequest.workingInfo = works;
            editor.editRequest.comInput = DeviceInfo.getInstance().commonInput;
            editor.editTask = new SharkCallback(editor, editor.editRequest);
            PELMELIXContextInternal.getSharkQueue().sendShark(9208, editor.editRequest,
                    new SCESecureOrgEmpEdit(), PushManager.maxNoticeCount, editor.editTask);
            // The edit, lock and user update are sent one after another without waiting for any
            // reply. The lock follows pendingStatus, so 3 locks the member and any other value
            // unlocks it.
            editor.sendLock(editor.pendingStatus == 3);
            editor.sendUserUpdate(mobile);
        }
    }
}
