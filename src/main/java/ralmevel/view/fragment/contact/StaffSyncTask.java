/*
 * Sends staff edit and staff lock requests through the shared network queue and handles every
 * reply in onSharkResult. Each request stores its own callback object in a field. onSharkResult
 * identifies a reply by comparing r.callback with those fields, then clears the field, updates
 * ContactLocalDb and notifies the save or lock callback. Org, user info and employee info sync
 * replies each set a done flag, and checkAllSynced fires syncDoneCallback once all three flags are
 * true.
 */
package ralmevel.view.fragment.contact;

import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.OED_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEIIS_EmpInfo;
import com.tencent.esecureshark.MESecure.OEIIS_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEL_LockItem;
import com.tencent.esecureshark.MESecure.OEL_ResultItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpInfoIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureUserInfoIncSyn;
import com.tencent.esecureshark.MESecure.UIIS_UserInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.app.App;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.DeviceInfo;

import java.util.ArrayList;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class StaffSyncTask implements SharkCallbackable {
    static int sFlag = 0;

    /**
     * The org reply's ver is compared with this request's ver, and org changes are applied only
     * when the reply is newer.
     */
    private CSESecureOrgIncSyn orgIncSyn;

    /**
     * Kept after sending so the edit reply can read back the uid, cid, role and workingInfo that
     * were sent.
     */
    private CSESecureOrgEmpEdit empEdit;

    private CSESecureOrgEmpLock empLock;

    private StaffSaveCallback saveCallback;

    private SyncDoneCallback syncDoneCallback;

    private StaffLockCallback lockCallback;

    /**
     * These three flags are set true by their sync replies, even null or failed ones, and nothing
     * in this class resets them; checkAllSynced needs all three to be true.
     */
    private boolean orgSynced = false;

    private boolean userSynced = false;

    private boolean empInfoSynced = false;

    /**
     * Each reply is matched by reference against these fields. Setting a field to null after its
     * reply means a repeated delivery of that callback no longer matches.
     */
    private SharkProtocolCallback orgSyncRequest;

    private SharkProtocolCallback userInfoRequest;

    private SharkProtocolCallback empInfoRequest;

    private SharkProtocolCallback empEditRequest;

    private SharkProtocolCallback lockRequest;

    /**
     * Builds a one-item lock list for the given cid, uid and state, attaches the device's common
     * input and queues the request. The reply reaches onSharkResult, which reports each result
     * item to staffLockCallback.
     */
    public void lockStaff(StaffLockCallback staffLockCallback, int cid, int uid, boolean state) {
        this.lockCallback = staffLockCallback;
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        
        SCESecureOrgEmpLock request = new SCESecureOrgEmpLock();
        empLock = new CSESecureOrgEmpLock();
        ArrayList<OEL_LockItem> l = new ArrayList<OEL_LockItem>();
        OEL_LockItem lockitem = new OEL_LockItem(cid, uid, state);
        l.add(lockitem);
        empLock.lockList = l;

        empLock.comInput = DeviceInfo.getInstance().commonInput;

        // A fresh callback object is stored in lockRequest before sending so that onSharkResult
        // can recognise this reply.
        lockRequest = new SharkProtocolCallback(this, empLock);
        sharkQueue.sendShark(9210, empLock, request, PushManager.maxNoticeCount, lockRequest, 3000L);
    }

    /**
     * Sends a staff edit that carries only cid, uid, role, the common input and the fixed
     * editMask, and keeps the request in empEdit for the reply handler.
     */
    public void editStaff(StaffSaveCallback staffSaveCallback, int cid, int uid, int role) {
        
        this.saveCallback = staffSaveCallback;
        ContactLocalDb.getEmployee(cid, uid);
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();

        SCESecureOrgEmpEdit request = new SCESecureOrgEmpEdit();
        empEdit = new CSESecureOrgEmpEdit();
        empEdit.cid = cid;
        empEdit.empRole = role;
        empEdit.uid = uid;
        empEdit.comInput = DeviceInfo.getInstance().commonInput;
        empEdit.editMask = 0x00000004;
        // Calling editStaff again before the reply arrives replaces both empEdit and
        // empEditRequest, so the earlier reply no longer matches any branch.
        empEditRequest = new SharkProtocolCallback(this, this.empEdit);
        sharkQueue.sendShark(9208, empEdit, request, PushManager.maxNoticeCount, empEditRequest);
    }

    /**
     * Fires onAllSynced(1) only when all three flags are set and a callback exists. Because the
     * flags stay true, it can fire again on each later reply that reaches the final call.
     */
    private void checkAllSynced() {
        if (orgSynced && userSynced && empInfoSynced && this.syncDoneCallback != null) {
            this.syncDoneCallback.onAllSynced(1);
        }
    }

    @Override
    public void onSharkResult(SharkResult r) {

        // For a lock reply, a null response calls RespondUtil.showErrorToast and leaves
        // lockRequest set. Otherwise the return code and retVal decide success, and the branch
        // returns without calling checkAllSynced.
        if (lockRequest == r.callback) {
            SCESecureOrgEmpLock response = (SCESecureOrgEmpLock) r.response;
            if (response == null) {
                RespondUtil.showErrorToast(r);
            } else {
                RespondResult respondResult = null;
                ReturnValue returnValue = response == null ? null : response.retVal;
                respondResult = RespondUtil.parseResult(r.retCode, returnValue);

                // On success, each result item updates its stored status and is reported to
                // lockCallback, so a reply with two items makes two onStaffLocked calls.
                if (respondResult.success) {
                    lockRequest = null;
                    ArrayList<OEL_ResultItem> results = response.results;
                    for (OEL_ResultItem resultItem : results) {
                        //操作修改数据库
                        ContactLocalDb.updateEmployStatus(resultItem.uid, resultItem.cid, resultItem.status);
                        this.lockCallback.onStaffLocked(resultItem.cid, resultItem.uid, resultItem.status);
                    }
                } else {
                    RespondUtil.showResultError(r, respondResult);
                    lockRequest = null;
                }
            }
            return;
        } else if (orgSyncRequest == r.callback) {
            // The flag is set before the null check, so an empty or failed org reply still counts
            // toward checkAllSynced.
            orgSynced = true;
            SCESecureOrgIncSyn response = (SCESecureOrgIncSyn) r.response;
            if (response == null) {
                checkAllSynced();
                return;
            }

            RespondResult respondResult = null;
            ReturnValue returnValue = response == null ? null : response.retVal;
            respondResult = RespondUtil.parseResult(r.retCode, returnValue);

            if (respondResult.success) {
                orgSyncRequest = null;

                // Changes are applied only for a newer version: reply ver 12 against sent ver 10
                // applies them, while 10 against 10 leaves the database unchanged.
                if (response.ver > this.orgIncSyn.ver) {
                    ContactLocalDb.applyOrgChanges(response.ver, response.changes);
                }
            } else {
                orgSyncRequest = null;
            }

            checkAllSynced();
            return;
        } else if (userInfoRequest == r.callback) {
            // As with org sync, a null reply still marks user info as synced.
            userSynced = true;
            SCESecureUserInfoIncSyn response = (SCESecureUserInfoIncSyn) r.response;

            if (response == null) {
                checkAllSynced();
                return;
            }

            RespondResult respondResult = null;
            ReturnValue returnValue = response == null ? null : response.retVal;
            respondResult = RespondUtil.parseResult(r.retCode, returnValue);

            if (respondResult.success) {
                userInfoRequest = null;

                final ArrayList<UIIS_UserInfo> changes = response.changeUser;
                if (changes != null) {
                    for (final UIIS_UserInfo changeItems : changes) {
                        // The corpId comes from the device's common input rather than from the
                        // reply item, and each changed user's status, mobile and portrait are
                        // stored under it.
                        ContactLocalDb.upsertEmployeePortrait(
                                DeviceInfo.getInstance().commonInput.corpId, changeItems.uid, changeItems.status, changeItems.mobile, changeItems.portrait);
                    }
                }
                // The version is stored after the changed rows are applied.
                ContactLocalDb.setUserVersion(response.sLastUpTime);
            } else {
                userInfoRequest = null;
            }
        } else if (empEditRequest == r.callback) {
            final SCESecureOrgEmpEdit response = (SCESecureOrgEmpEdit) r.response;
            if (response == null) {
                return;
            }
            RespondResult respondResult = null;
            ReturnValue returnValue = response == null ? null : response.retVal;
            respondResult = RespondUtil.parseResult(r.retCode, returnValue);
            if (respondResult.success) {
                empEditRequest = null;
                String displayPhone = null;
                String displayEmail = null;
                String displayWechat = null;
                String displayQQ = null;
                // The phone, mail, wx and qq entries of the sent workingInfo are picked out by
                // type. Other types are skipped, and when a type repeats, the last value wins.
                if (empEdit.workingInfo != null) {
                    for (final OED_WorkingInfo workingInfo : (ArrayList<OED_WorkingInfo>) empEdit.workingInfo) {
                        if (workingInfo.type.equals("phone")) {
                            displayPhone = workingInfo.info;
                        } else if (workingInfo.type.equals("mail")) {
                            displayEmail = workingInfo.info;
                        } else if (workingInfo.type.equals("wx")) {
                            displayWechat = workingInfo.info;
                        } else if (workingInfo.type.equals("qq")) {
                            displayQQ = workingInfo.info;
                        }
                    }
                }

                // The role stored locally is the one that was sent, not a value read from the
                // reply.
                ContactLocalDb.upsertEmployeeRole(empEdit.uid, empEdit.cid, empEdit.empRole);

                if (saveCallback != null) {
                    saveCallback.onSaveSucceeded(empEdit.uid, empEdit.cid, displayPhone, displayEmail, displayWechat, displayQQ, empEdit.empRole);
                }
            } else {
                // 失败
                SharkErrorUtil.parseResponse(r);
                // On failure the error is parsed, the contact_failed string is shown as a short
                // toast, and saveCallback is then told the save failed.
                Toast.makeText(App.getApplication(), App.getApplication().getResources().getString(
                        R.string.contact_failed), Toast.LENGTH_SHORT).show();

                if (saveCallback != null) {
                    saveCallback.onSaveFailed();
                }

                empEditRequest = null;

            }
        } else if (this.empInfoRequest == r.callback) {
            // Employee info sync follows the same pattern as the org and user syncs: it sets the
            // flag first and parses afterwards.
            empInfoSynced = true;
            SCESecureOrgEmpInfoIncSyn response = (SCESecureOrgEmpInfoIncSyn) r.response;
            if (response == null) {
                checkAllSynced();
                return;
            }

            RespondResult respondResult = null;
            ReturnValue returnValue = response == null ? null : response.retVal;

            respondResult = RespondUtil.parseResult(r.retCode, returnValue);
            if (respondResult.success) {
                empInfoRequest = null;

                final ArrayList<OEIIS_EmpInfo> changes = response.changeEmp;
                if (changes != null) {
                    // Each changed employee is written in three steps under the device's corpId:
                    // contact details and role, then status, then name.
                    for (final OEIIS_EmpInfo changeItems : changes) {
                        String displayPhone = null;
                        String displayEmail = null;
                        String displayWechat = null;
                        String displayQQ = null;
                        // Work info entries map to the four contact fields the same way as in the
                        // edit reply, and any field with no entry is passed as null.
                        if (changeItems.workInfo != null) {
                            for (final OEIIS_WorkingInfo workingInfo : (ArrayList<OEIIS_WorkingInfo>) changeItems.workInfo) {
                                if (workingInfo.type.equals("phone")) {
                                    displayPhone = workingInfo.info;
                                } else if (workingInfo.type.equals("mail")) {
                                    displayEmail = workingInfo.info;
                                } else if (workingInfo.type.equals("wx")) {
                                    displayWechat = workingInfo.info;
                                } else if (workingInfo.type.equals("qq")) {
                                    displayQQ = workingInfo.info;
                                }
                            }
                        }
                        ContactLocalDb.upsertEmployeeContact(
                                changeItems.userId, DeviceInfo.getInstance().commonInput.corpId, displayPhone, displayEmail, displayWechat, displayQQ, changeItems.role);
                        ContactLocalDb.updateEmployStatus(
                                changeItems.userId, DeviceInfo.getInstance().commonInput.corpId, changeItems.status);
                        ContactLocalDb.upsertEmployeeName(DeviceInfo.getInstance().commonInput.corpId, changeItems.userId, changeItems.uName);

                    }
                }
                ContactLocalDb.setEmployeeVersion(response.sLastUpTime);
            } else {
                empInfoRequest = null;
            }
        }

        // Reached by user info, edit and employee info replies and by replies that match no field;
        // org and lock replies have already returned.
        checkAllSynced();
    }
}
