/*
 * Edits one employee's contact card, or creates or imports one, depending on
 * ContactDataContext.viewMode: 0 is a new employee, 2 is an import, and any other value edits the
 * employee already shown. The employee is read from ContactLocalDb into the inputs, toggles and
 * role icon. Lock, user-update, edit, delete, add and move requests go through the shared
 * SharkQueue, and each is tagged with its own SharkCallback field. handleResult tells the replies
 * apart by comparing the callback holder with those fields, writes the outcome to the local
 * database and cache, and sometimes leaves the page through goBack. A picked photo goes to a clip
 * page, comes back through onDataReceived, and is uploaded under the employee's uid.
 */
package ralmevel.view.fragment.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.CSESecureUserUpdate;
import com.tencent.esecureshark.MESecure.OED_WorkingInfo;
import com.tencent.esecureshark.MESecure.OEL_LockItem;
import com.tencent.esecureshark.MESecure.OEL_ResultItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpEdit;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.SCESecureUserUpdate;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ContactDataContext.WHICHFRAGMENT;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;
import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.common.FragmentClipPhoto;
import ralmevel.view.fragment.fileshare.FileUpload;
import ralmevel.view.fragment.fileshare.FileUploadListener;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.PhotoChooseDialog;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.tips.TipsToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * 员工信息编辑，可以创建新员工，也可以编辑当前员工信息
 * */
public class StaffDetailEditor extends BaseFragment implements SyncListener, StaffSaveCallback {

    /**
     * Log tag for Logger calls in this class.
     */
    private final String tag = StaffDetailEditor.class.getSimpleName();

    /**
     * Taken from the parent container in onCreateView; createFrame later casts it to Activity to
     * reach the window, so it must be set before the page is left.
     */
    Context context;
    private RalmeVelTopbar topbar;
    private Button deleteButton;
    private TextView organNameText;
    private ToggleButton lockToggle;
    
    //企业ID
    public int corpId = 0;
    //组织id，顶层组织id=0
    public int oid = 0;
    //员工id
    public int uid = 0;

    private RelativeLayout organRow;
    private RelativeLayout moveToRow;
    TextView lockText;
    private RelativeLayout lockRow;

    private RelativeLayout adminRow;
    private ToggleButton adminToggle;
    private TextView adminHintText;
    UIDImageView headImage;
    private PortraitClickListener headClickListener;
    
    private ImageView roleIcon;

    private CheckBox inviteCheckBox;
    private View inviteCheckboxText;
    
    /**
     * Listeners created at field initialisation with a reference to this page, so they exist
     * before the view is inflated and onCreateView only has to attach them.
     */
    private DeleteClickListener deleteClickListener = new DeleteClickListener(this);
    
    private LockClickListener lockClickListener = new LockClickListener(this);

    private ImageButton clearFullNameButton;
    private ImageButton clearMobileButton;
    private ImageButton clearMailButton;
    private ImageButton clearWxButton;
    private ImageButton clearQqButton;
    /**
     * The same listener serves both the organ row and the move-to row, so both rows start the same
     * department-choosing flow.
     */
    private OrganClickListener organClickListener = new OrganClickListener(this);
    
    //员工姓名输入框
    EditText fullNameInput;
    
    //手机号码输入框
    EditText mobileInput;
    
    //邮箱输入框
    EditText mailInput;
    
    //微信号
    EditText wxInput;
    
    //QQ号
    EditText qqInput;

    /**
     * 新增员工请求
     * */
    CSESecureOrgEmpAdd addRequest;
    /**
     * 删除员工请求
     * */
    CSESecureOrgEmpDel deleteRequest;
    /**
     * 编辑员工信息
     * */
    CSESecureOrgEmpEdit editRequest;
    /**
     * 移动员工信息
     * */
    CSESecureOrgEmpMov moveRequest;

    /**
     * 锁定员工请求
     * */
    private CSESecureOrgEmpLock lockRequest;

    /**
     * 当移动员工所属部门时
     * */
    SharkCallback moveTask;
    
    /**
     * 当锁定员工状态
     * */
    private SharkCallback lockTask;

    /**
     * 当保存编辑后的属性结果
     * */
    SharkCallback editTask;
    /**
     * 当删除员工属性结果
     * */
    SharkCallback deleteTask;
    /**
     * 当新增员工属性结果
     * */
    SharkCallback addTask;
    /**
     * Kept after sending so that the success branch of handleResult can write this request's id,
     * status and mobile into the local database instead of reading them from the reply.
     */
    private CSESecureUserUpdate userUpdateRequest;

    /**
     * Identity key for user-update replies; handleResult clears it on a parsed success or failure,
     * but not when the reply is null.
     */
    private SharkCallback selfUpdateTask;

    private SharkCallback updateTask;
    /**
     * onActivityResult asks it for the photo URI when the camera or gallery result carries no
     * intent.
     */
    PhotoChooseDialog photoPicker;

    /**
     * 发送邀请时使用的员工姓名（要到用户更新成功后才发送邀请）
     */
    String pendingPhone;

    /**
     * 记录要保持在当前窗口
     */
    enum stayHere {
        /**
         * unknown means the next onResume reloads everything from ContactDataContext; here means
         * later resumes keep what is on screen. createFrame and goBack reset it to unknown.
         */
        unknown, here,
    }

    /**
     * Completion flags set by individual replies. In edit mode the page returns only when
     * userUpdated, editSaved and lockDone are all true; in new mode the edit reply checks
     * addSaved, editSaved and lockDone.
     */
    boolean userUpdated = false;
    boolean editSaved = false;
    boolean lockDone = false;
    boolean addSaved = false;

    /**
     * Starts as unknown, so the first onResume after the page is opened fills the form.
     */
    stayHere stayState = stayHere.unknown;
    
    /**
     * Chooses in createFrame whether the FragmentArgs for staff and me-tab exits carry the
     * "portraitPhotoKey" entry.
     */
    boolean hasPhoto;
    
    //员工角色，管理员or非管理员or被锁定
    int role = 1;
    
    //员工状态，已激活or未激活or被锁定
    int pendingStatus;

    /**
     * Builds a lock request with exactly one item for (corpId, uid, locked) and sends it as
     * command 9210. Because lockTask is replaced on each call, a reply to an earlier lock request
     * no longer matches in handleResult and is ignored.
     */
    public void sendLock(boolean locked) {
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        
        // Empty reply object of the type that the lock branch of handleResult casts
        // vResult.response to.
        SCESecureOrgEmpLock lockResponse = new SCESecureOrgEmpLock();
        
        lockRequest = new CSESecureOrgEmpLock();
        ArrayList<OEL_LockItem> lockList = new ArrayList<OEL_LockItem>();
        lockList.add(new OEL_LockItem(corpId, uid, locked));
        lockRequest.lockList = lockList;
        // Every request on this page carries the device-wide common input from DeviceInfo.
        lockRequest.comInput = DeviceInfo.getInstance().commonInput;
        lockTask = new SharkCallback(this, lockRequest);
        sharkQueue.sendShark(9210, lockRequest, lockResponse, PushManager.maxNoticeCount, lockTask,
                3000);

    }

    /**
     * The view is inflated only once and cached in rootView. When the fragment is shown again, the
     * cached view is detached from its old parent, because Android refuses to add a view that
     * still has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater vInflater, ViewGroup vParentView, Bundle vSavedInstanceState) {
        super.onCreateView(vInflater, vParentView, vSavedInstanceState);
        Logger.debugWithTag(tag, "view==" + rootView);
        
        context = vParentView.getContext();
        //顶层组织id为0
        oid = 0;
        // oid was just reset to 0, the top-level organisation; onResume later replaces it with the
        // value from ContactDataContext or the stored record.
        if (rootView == null) {
            rootView = vInflater.inflate(R.layout.contact_staffeditor, null, false);
            
            //删除员工按钮（新增时不可见；编辑时可见）
            deleteButton = (Button)rootView.findViewById(R.id.delete_button);
            deleteButton.setOnClickListener(deleteClickListener);
            
            inviteCheckboxText = rootView.findViewById(R.id.invite_checkbox_text);

            topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
            topbar.setTitle("");
            // Back and confirm in the top bar are handled by separate listener classes that hold a
            // reference to this page.
            topbar.setBackListener(new TopbarBackListener(this));

            topbar.setRightText("确定", new TopbarConfirmListener(this));

            //头像与员工角色图标
            this.headImage = (UIDImageView)rootView.findViewById(R.id.staff_head_img);
            this.roleIcon = (ImageView)rootView.findViewById(R.id.role);
            this.adminHintText = (TextView)rootView.findViewById(R.id.contact_tobe_admin_textview);

            headClickListener = new PortraitClickListener(this);
            headImage.setOnClickListener(headClickListener);

            //是否被锁定行
            lockRow = (RelativeLayout)rootView.findViewById(R.id.editor_lock_rl);
            //是否被锁定
            lockToggle = (ToggleButton)rootView.findViewById(R.id.lock_toggle);
            lockToggle.setOnClickListener(lockClickListener);
            // Both toggles start unchecked; refreshView later sets their real state from the
            // stored employee record.
            lockToggle.setChecked(false);

            //锁定与解锁字眼
            lockText = (TextView)rootView.findViewById(R.id.lock_textview);
            lockText.setText(R.string.contact_lock);

            //设置为员工/管理员
            adminToggle = (ToggleButton)rootView.findViewById(R.id.tobe_admin_toggle);
            adminToggle.setOnClickListener(new AdminToggleListener(this));
            
            adminToggle.setChecked(false);
            //仅管理员行
            adminRow = (RelativeLayout)rootView.findViewById(R.id.contact_tobe_admin);

            inviteCheckBox = (CheckBox)rootView.findViewById(R.id.invite_CheckBox);
            //当编辑邀请复选框时
            inviteCheckBox.setOnCheckedChangeListener(new InviteCheckedListener(this));

            clearFullNameButton = (ImageButton)rootView.findViewById(R.id.clear_fullname);
            clearFullNameButton.setOnClickListener(new ClearFullNameListener(this));

            clearMobileButton = (ImageButton)rootView.findViewById(R.id.clear_mobile);
            clearMobileButton.setOnClickListener(new ClearMobileListener(this));

            clearMailButton = (ImageButton)rootView.findViewById(R.id.clear_mail);
            clearMailButton.setOnClickListener(new ClearMailListener(this));

            clearWxButton = (ImageButton)rootView.findViewById(R.id.clear_wx);
            clearWxButton.setOnClickListener(new ClearWxListener(this));

            clearQqButton = (ImageButton)rootView.findViewById(R.id.clear_qq);
            clearQqButton.setOnClickListener(new ClearQqListener(this));

            //显示头像
            headImage.setUidWithFallback(ContactDataContext.uid);
            
            //邮箱输入框
            mailInput = (EditText)rootView.findViewById(R.id.input_mail_number);
            // The mail, WeChat and QQ inputs are prefilled from ContactDataContext.mobile,
            // position and department. refreshView uses the same mapping, so the fields look the
            // same before and after a reload.
            mailInput.setText(ContactDataContext.mobile);
            
            //微信号输入框
            wxInput = (EditText)rootView.findViewById(R.id.input_wx_number);
            wxInput.setText(ContactDataContext.position);
            
            //QQ号输入框
            qqInput = (EditText)rootView.findViewById(R.id.input_qq_number);
            qqInput.setText(ContactDataContext.department);
            
            //fullname
            fullNameInput = (EditText)rootView.findViewById(R.id.fullname);
            // Focus on the name input; onResume requests it again in new and import mode.
            fullNameInput.requestFocus();
            
            //手机号码输入框
            mobileInput = (EditText)rootView.findViewById(R.id.input_mobile_number);
            
            //组织名字，即所属部门
            organNameText = (TextView)rootView.findViewById(R.id.staff_organ_name);

            //选择部门行
            organRow = (RelativeLayout)rootView.findViewById(R.id.editor_organ_rl);
            organRow.setOnClickListener(organClickListener);
            
            //移动员工行
            moveToRow = (RelativeLayout)rootView.findViewById(R.id.editor_moveto_rl);
            // The move-to row reuses organClickListener, so picking a department works the same
            // from either row.
            moveToRow.setOnClickListener(organClickListener);

        } else {
            // Returning from the cached view needs it detached first; if it has no parent, it is
            // returned as is.
            ViewGroup parent = (ViewGroup)rootView.getParent();
            Logger.infoForClass(FragmentAppContactTableContact.class, "container == parent:" + (vParentView == parent));
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }
    
    /**
     * 处理各网络请求的返回结果
     * */
    @Override
    public void handleResult(CallbackResult vResult) {
        // Replies are matched by reference equality against the task fields. Each branch clears
        // its field after a parsed result, so a second reply for the same request falls through
        // every branch.
        Object t = vResult.callbackHolder;

        // Lock reply: on success the local status is updated and lockDone is set, but this branch
        // itself never navigates.
        if (lockTask == t) {
            SCESecureOrgEmpLock response = (SCESecureOrgEmpLock)vResult.response;
            // A null response means no usable reply arrived. The error toast is shown and the task
            // field is left set, unlike the parsed-failure path below.
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }

            ReturnValue rv = (response == null) ? null : response.retVal;
            // parseResult turns the sub-command and the server return value into a success flag;
            // on failure showResultError reports that parsed result.
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                lockDone = true;
                lockTask = null;
                // Each result item updates the stored status. ContactDataContext.status ends with
                // the last item's status, which with the single-item request from sendLock is this
                // employee's status.
                for (OEL_ResultItem r : (ArrayList<OEL_ResultItem>)response.results) {
                    ContactLocalDb.updateEmployStatus(r.uid, r.cid, r.status);
                    ContactDataContext.status = r.status;
                    ContactLocalDb.clearCache();
                }
                

            } else {
                RespondUtil.showResultError(vResult, rr);
                lockTask = null;
            }
        }

        else if (selfUpdateTask == t) {
            // User-update reply: the stored record is updated from the values of the request that
            // was sent, not from the reply.
            SCESecureUserUpdate response = (SCESecureUserUpdate)vResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }

            ReturnValue rv = (response == null) ? null : response.retVal;
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                selfUpdateTask = null;

                ContactLocalDb.upsertEmployeeBasic(DeviceInfo.getInstance().commonInput.corpId,
                        userUpdateRequest.id, userUpdateRequest.status, userUpdateRequest.mobile);

                ContactLocalDb.clearCache();
                if (userUpdateRequest.id == UserSession.getInstance().userId) {
                }

                // The invite is queued with pendingPhone as the name and the mobile from the
                // request, and only while the invite box is ticked.
                if (inviteCheckBox.isChecked()) {
                    EmployeeTable.addInvite(pendingPhone, userUpdateRequest.mobile);
                }
                
                // Only edit mode (viewMode 1) takes part in the three-flag gate. Because the lock
                // branch never calls goBack, the page returns in whichever of the user-update or
                // edit replies completes the set.
                if (ContactDataContext.viewMode == 1) {
                    userUpdated = true;

                    if (userUpdated && editSaved && lockDone) {
                        goBack(1);
                    }
                }

            } else {
                RespondUtil.showResultError(vResult, rr);
                selfUpdateTask = null;
            }
        }

        else if (editTask == t) {
            // Edit reply: the saved values are taken from editRequest.workingInfo, the list that
            // was sent.
            SCESecureOrgEmpEdit response = (SCESecureOrgEmpEdit)vResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }

            ReturnValue rv = (response == null) ? null : response.retVal;
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                editTask = null;

                String phone = null;
                String mail = null;
                String wx = null;
                String qq = null;

                // Each item is routed by its type string, "phone", "mail", "wx" or "qq"; other
                // types are skipped, and a type that is absent leaves its value null.
                for (OED_WorkingInfo item : (ArrayList<OED_WorkingInfo>)editRequest.workingInfo) {
                    if (item.type.equals("phone")) {
                        phone = item.info;
                    } else if (item.type.equals("mail")) {
                        mail = item.info;
                    } else if (item.type.equals("wx")) {
                        wx = item.info;
                    } else if (item.type.equals("qq")) {
                        qq = item.info;
                    }
                }

                // Contact fields and role are stored, then the name. The cache is cleared
                // afterwards so that later reads see the new rows.
                ContactLocalDb.upsertEmployeeContact(editRequest.uid, editRequest.cid, phone, mail, wx, qq, editRequest.empRole);
                ContactLocalDb.upsertEmployeeName(editRequest.cid, editRequest.uid, editRequest.uName);
                ContactLocalDb.clearCache();
                // When the edited employee is the signed-in user, the account preferences mirror
                // the change. Empty phone, mail or wx values do not overwrite stored ones, wx is
                // stored under "string_duty", and the QQ number is not stored.
                if (editRequest.uid == UserSession.getInstance().userId) {
                    SharedPreferences.Editor ed = AccountSP.instance.edit();

                    ed.putString("string_uname", editRequest.uName);
                    if (StringUtils.notEmpty(phone))
                        ed.putString("string_phone", phone);
                    if (StringUtils.notEmpty(mail))
                        ed.putString("string_email", mail);
                    if (StringUtils.notEmpty(wx))
                        ed.putString("string_duty", wx);
                    ed.putInt("int_mode", editRequest.empRole);
                    // commit writes synchronously, so the preferences are on disk before
                    // SessionLoader.loadSession runs.
                    ed.commit();
                    SessionLoader.loadSession();
                }

                // ContactDataContext is pointed at the saved employee so that later pages and the
                // portrait upload use this uid.
                ContactDataContext.uid = editRequest.uid;
                ContactDataContext.corpId = editRequest.cid;
                //在保存编辑,使其可返回
                if (ContactDataContext.viewMode == 0) {
                    // New mode: without a portrait only the success toast is shown; with one, the
                    // bitmap is displayed and, if a file path exists, uploaded under the
                    // employee's uid.
                    if (this.portrait == null) {
                        TipsToast.showToast(AppInfo.application, 0, "新建员工 成功", Gravity.BOTTOM, 3000);
                    } else {
                        int newUid = ContactDataContext.uid;
                        headImage.setImageBitmap(this.portrait);

                        if (!TextUtils.isEmpty(this.portraitPath)) {
                            uploadPortrait(this.portrait, this.portraitPath, newUid);
                        }
                    }

                    //提交新建员工联系人后，成功为true
                    editSaved = true;

                    // Returns only once the add reply, this edit reply and the lock reply have all
                    // succeeded.
                    if (addSaved && editSaved && lockDone) {
                        goBack(1);

                    }

                }

                // Edit mode joins the three-flag gate. Any other mode returns one page as soon as
                // a portrait is held, whatever the flags say.
                if (ContactDataContext.viewMode == 1) {
                    editSaved = true;

                    if (userUpdated && editSaved && lockDone) {
                        TipsToast.showToast(AppInfo.application, 0, "编辑员工 成功", Gravity.BOTTOM, 3000);
                        goBack(1);
                    }
                } else {

                    if (this.portrait != null) {
                        goBack(1);
                    }

                }
            } else {
                RespondUtil.showResultError(vResult, rr);
                editTask = null;
            }
        }
        //删除
        else if (deleteTask == t) {
            // Delete reply: on success the row is removed, a toast is shown, the cache is cleared,
            // the form is refreshed and two pages are popped.
            SCESecureOrgEmpDel response = (SCESecureOrgEmpDel)vResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }

            ReturnValue rv = (response == null) ? null : response.retVal;
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                deleteTask = null;
                ContactLocalDb.deleteEmployee(deleteRequest.cid, deleteRequest.uid);
                TipsToast.showToast(AppInfo.application, 0, R.string.contact_del_success, Gravity.BOTTOM, 3000);
                ContactLocalDb.clearCache();
                refreshView();
                // goBack(2) runs its loop twice against the same currentFragment. For example,
                // WF_LIST gives two backWithHideMainTop(true) calls, and WF_BACK_2TIMES gives
                // four.
                goBack(2);

            } else {
                RespondUtil.showResultError(vResult, rr);
                deleteTask = null;
            }
        } else if (updateTask == t) {

        }
        //新建
        else if (addTask == t) {
            // Add reply: the new employee's uid comes from the response, while every other stored
            // field comes from addRequest.
            SCESecureOrgEmpAdd response = (SCESecureOrgEmpAdd)vResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }
            ReturnValue rv = (response == null) ? null : response.retVal;
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                addTask = null;

                addSaved = true;
                if (inviteCheckBox.isChecked()) {
                    EmployeeTable.addInvite(addRequest.fullname, addRequest.mobile);
                }

                // Updates the row if one already exists for the new uid and corp, otherwise
                // inserts it, so repeating an add does not duplicate rows.
                if (ContactLocalDb.hasEmployee(response.uid, addRequest.cid)) {
                    ContactLocalDb.upsertEmployee(response.uid, addRequest.cid, addRequest.oid, addRequest.flag,
                            addRequest.fullname, addRequest.mobile, addRequest.empRole);
                } else {
                    ContactLocalDb.insertEmployee(addRequest.cid, response.uid, addRequest.fullname, addRequest.mobile,
                            addRequest.oid, addRequest.flag, addRequest.empRole);
                }
                ContactLocalDb.clearCache();

                ContactDataContext.uid = response.uid;
                // applyPortrait skips the upload while this flag is true. Clearing it here lets
                // the photo picked before the uid existed be uploaded now under response.uid.
                portraitUploading = false;
                //用新员工的uid上传之前选择的头像
                applyPortrait(extraData);

                goBack(1);
            } else {
                RespondUtil.showResultError(vResult, rr);
                addTask = null;
            }

        }
        /**
         * 移动员工所属部门
         * */
        else if (moveTask == t) {
            // Move reply: the employee's organisation changes from moveRequest.oid to newOid in
            // the local database, and for the signed-in user also in the account preferences.
            SCESecureOrgEmpMov response = (SCESecureOrgEmpMov)vResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(vResult);
                return;
            }
            ReturnValue rv = (response == null) ? null : response.retVal;
            RespondResult rr = RespondUtil.parseResult(Integer.valueOf(vResult.subCommand), rv);

            if (rr.success) {
                moveTask = null;

                ContactLocalDb.updateEmployeeOrg(moveRequest.uid, moveRequest.cid, moveRequest.oid, moveRequest.newOid);
                ContactLocalDb.clearCache();

                if (moveRequest.uid == UserSession.getInstance().userId) {
                    // The organisation name is read after the database update, so the preferences
                    // receive the name stored for the new oid.
                    String orgName = ContactLocalDb.getOrgName(moveRequest.cid, moveRequest.newOid);

                    SharedPreferences.Editor ed = AccountSP.instance.edit();
                    ed.putInt("int_oid", moveRequest.newOid);
                    ed.putString("string_oname", orgName);
                    ed.commit();
                    SessionLoader.loadSession();
                }

                // The page's oid follows the move, and the label is set from ContactDataContext
                // rather than from the local database.
                oid = moveRequest.newOid;

                organNameText.setText(ContactDataContext.getNameById(oid));
            } else {
                RespondUtil.showResultError(vResult, rr);
                moveTask = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume after the page is opened fills the form. Later resumes, such as
        // after the clip-photo page closes, keep what is on screen.
        if (stayState != stayHere.here) {

            if (stayState == stayHere.unknown) {
                stayState = stayHere.here;
            }

            //新建员工
            if (ContactDataContext.viewMode == 0) {
                topbar.setTitle("新建员工");
                mobileInput.setEnabled(true);
                fullNameInput.requestFocus();
                moveToRow.setVisibility(View.GONE);
                lockRow.setVisibility(View.GONE);
                inviteCheckBox.setVisibility(View.VISIBLE);
                inviteCheckboxText.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
            } else if (ContactDataContext.viewMode == 2) {
                mobileInput.setEnabled(true);
                topbar.setTitle("导入员工");
                fullNameInput.requestFocus();
                moveToRow.setVisibility(View.GONE);
                lockRow.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

            else {
                // Any other viewMode is editing: the mobile number is read-only and the move, lock
                // and delete controls are shown, though refreshView may hide them again.
                mobileInput.setEnabled(false);
                moveToRow.setVisibility(View.VISIBLE);
                lockRow.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                topbar.setTitle("修改个人资料");
                clearFullNameButton.setClickable(false);
                inviteCheckBox.setVisibility(View.GONE);
                inviteCheckboxText.setVisibility(View.GONE);
            }

            if (ContactDataContext.viewMode == 2) {
            }

            // Values are seeded from ContactDataContext. loadContact then overrides role and oid
            // from the stored record, and refreshView fills the widgets from it.
            oid = ContactDataContext.oid;
            uid = ContactDataContext.uid;
            role = ContactDataContext.type;
            pendingStatus = ContactDataContext.status;
            loadContact();
            if (refreshView()) {
            }
        }
    }
    
    /**
     * Swaps between role 1 and role 2 only; any other value, such as 4, is left unchanged.
     */
    final void toggleRole() {
        switch (role) {
            case 1:
                role = 2;
                break;
            case 2:
                role = 1;
                break;
        }
    }
    
    /**
     * Called when the page is left. It resets stayState and portraitUploading so that the next
     * opening starts fresh, hides the keyboard, and builds the exit arguments from where the page
     * was opened.
     */
    @Override
    public FragmentArgs createFrame() {
        stayState = stayHere.unknown;
        portraitUploading = false;

        // peekDecorView returns null when the window has no decor view yet; in that case the
        // keyboard is not hidden.
        View view = ((Activity)context).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        FragmentArgs result = null;

        if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_LIST) {
            result = new FragmentArgs(true, null, null, true);
        } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_STAFF) {
            // Staff and me-tab exits pass the "portraitPhotoKey" entry when hasPhoto is set, the
            // same key that applyPortrait reads from extra data.
            if (!hasPhoto) {
                result = new FragmentArgs(true, null, null, true);
            } else {
                result = new FragmentArgs(true, "portraitPhotoKey", true, true);
            }
        } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_METAB) {
            if (!hasPhoto) {
                result = new FragmentArgs(true, null, null);
            } else {
                result = new FragmentArgs(true, "portraitPhotoKey", true, true);
            }
        } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_EMPTY) {
            result = new FragmentArgs(true, null, null, true);
        } else {
            result = new FragmentArgs(true, null, null);
        }

        // Reset so that a later exit does not reuse this origin.
        ContactDataContext.currentFragment = WHICHFRAGMENT.WF_NONE;
        return result;
    }

    /**
     * Pops count times. Each pass picks how to go back from currentFragment: WF_METAB and unlisted
     * values pass false, WF_BACK_2TIMES pops twice per pass, and the rest pass true. The origin is
     * reset to WF_NONE only after the loop.
     */
    private void goBack(int count) {
        while (count > 0) {
            stayState = stayHere.unknown;
            if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_LIST) {
                mainActivity.backWithHideMainTop(true);
            } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_STAFF) {
                mainActivity.backWithHideMainTop(true);
            } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_METAB) {
                mainActivity.backWithHideMainTop(false);
            } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_EMPTY) {
                mainActivity.backWithHideMainTop(true);
            } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_BACK_2TIMES) {
                mainActivity.backWithHideMainTop(true);
                mainActivity.backWithHideMainTop(true);
            } else {
                mainActivity.backWithHideMainTop(false);
            }
            count--;
        }
        ContactDataContext.currentFragment = WHICHFRAGMENT.WF_NONE;
    }

    /**
     * Sets the chosen department and redraws; refreshView labels the organ row from oid before it
     * reloads the stored record.
     */
    void setOid(int newOid) {
        oid = newOid;
        refreshView();
    }

    /**
     * 获取要编辑的员工联系人信息(角色，部门，联系方式等)
     * */
    private void loadContact() {
        // corpId always comes from the device's common input. If no record exists for (corpId,
        // uid), role, oid and the context fields keep their previous values.
        corpId = DeviceInfo.getInstance().commonInput.corpId;
        StaffNode item = ContactLocalDb.getEmployee(corpId, uid);
        if (item != null) {
            role = item.type;
            ContactDataContext.type = item.type;
            // The record's staffType is used as the organisation id.
            oid = item.staffType;
            ContactDataContext.name = item.name;
            ContactDataContext.fullName = item.fullName;
            ContactDataContext.email = item.email;
            ContactDataContext.mobile = item.mobile;
            ContactDataContext.position = item.position;
            ContactDataContext.department = item.department;
        }
    }

    /**
     * 从本地数据库加载员工信息，并刷新界面
     * */
    private boolean refreshView() {
        // Returns true only when a stored record was found; with no record, only the admin row and
        // the organ name are updated.
        boolean hasStaffdetail = false;

        adminRow.setVisibility(View.VISIBLE);
        organNameText.setText(ContactDataContext.getNameById(oid));

        //获取之前编辑信息中的部分内容，从手机数据库加载放入内存
        corpId = DeviceInfo.getInstance().commonInput.corpId;
        StaffNode item = ContactLocalDb.getEmployee(corpId, uid);
        if (item != null) {
            ContactDataContext.name = item.name;
            ContactDataContext.fullName = item.fullName;
            ContactDataContext.mobile = item.mobile;
            ContactDataContext.position = item.position;
            ContactDataContext.department = item.department;
            //lockToggle
            ContactDataContext.status = item.status;
            //children count
            ContactDataContext.childCount = item.childCount;
            ContactDataContext.type = item.type;
            //头像id
            ContactDataContext.avatar = item.avatar;
            
            oid = item.staffType;

            // Role 1 offers promotion with the toggle off, and role 2 offers demotion with it on.
            // Role 4 shows the toggle on but disabled. Any other value leaves the admin controls
            // as they were.
            switch (ContactDataContext.type) {
                case 1:
                    adminHintText.setEnabled(true);
                    adminHintText.setText(R.string.contact_tobe_admin);
                    adminToggle.setChecked(false);
                    adminToggle.setEnabled(true);
                    break;
                case 2:
                    adminHintText.setEnabled(true);
                    adminHintText.setText(R.string.contact_tobe_staff);
                    adminToggle.setEnabled(true);
                    adminToggle.setChecked(true);
                    break;
                case 4:
                    adminHintText.setEnabled(false);
                    adminHintText.setText(R.string.contact_tobe_staff);
                    adminToggle.setEnabled(false);
                    adminToggle.setChecked(true);
                    break;
            }
            //员工角色图标
            switch (ContactDataContext.type) {
                case 1:
                    roleIcon.setImageResource(R.drawable.role1);
                    break;
                case 2:
                    roleIcon.setImageResource(R.drawable.contact_admin_mark);
                    break;

                case 4:
                    roleIcon.setImageResource(R.drawable.role4);
                    break;
            }
            headImage.setUidWithFallback(ContactDataContext.uid);
            //fullname
            mobileInput.setText(ContactDataContext.fullName);
            fullNameInput.setText(ContactDataContext.name);
            mailInput.setText(ContactDataContext.mobile);
            wxInput.setText(ContactDataContext.position);
            qqInput.setText(ContactDataContext.department);
            
            //设置员工锁定或激活状态
            if (ContactDataContext.status == 3) {
                lockText.setText(R.string.contact_unlock);
                lockToggle.setChecked(true);
            } else {
                lockText.setText(R.string.contact_lock);
                lockToggle.setChecked(false);
            }
            
            //无权管理该员工时，屏蔽adminRow、lockRow与删除按钮
            if (!StaffDetail.canManageStaff(uid)) {
                adminRow.setVisibility(View.GONE);
                lockRow.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
            
            hasStaffdetail = true;
        }
        return hasStaffdetail;
    }

    /**
     * 其他页面传来的数据
     * */
    private Object extraData = null;
    /**
     * Decoded clipped photo. The edit reply shows and uploads it in new mode, and its presence
     * triggers a return in modes other than 1.
     */
    Bitmap portrait;
    /**
     * File written from the clipped bytes; the edit reply uploads only when this is non-empty.
     */
    private String portraitPath;
    /**
     * Set once an upload starts so the same photo is not sent twice; createFrame and the add reply
     * clear it.
     */
    boolean portraitUploading = false;

    /**
     * Only a HashMap is accepted as extra data. The "portraitPhotoKey" entry holds the clipped
     * photo's JPEG bytes, which are saved to a file whose path is kept.
     */
    private void applyPortrait(Object extra) {
        HashMap<String, Object> map = null;
        // Anything other than a HashMap is ignored, as is an empty map.
        if (extra instanceof HashMap) {
            map = (HashMap<String, Object>)extra;
        }
        //map不为空的话
        if (map != null && !map.isEmpty()) {
            //保存头像并获取其路径
            portraitPath = BitmapFileUtil.saveBytes(map.get("portraitPhotoKey"), "portrait.jpg");

            //有头像并且尚未上传
            if (!TextUtils.isEmpty(portraitPath) && !portraitUploading) {

                //读入图片
                portrait = BitmapFactory.decodeFile(portraitPath);

                //获取此时应用内存中保存的UID
                int newUid = ContactDataContext.uid;

                // New mode stores and shows the picture under a time-stamped temporary key,
                // because no uid exists yet.
                if (ContactDataContext.viewMode == 0) {
                    //如果是新建
                    headImage.saveAndShow(this.portrait, "tempportrait@" + Calendar.getInstance().getTimeInMillis());
                }

                // Edit mode shows a blocking "uploading" message while the photo is sent.
                if (ContactDataContext.viewMode == 1) {
                    showLoading("正在上传...", false);
                }

                //传递实际UID
                uploadPortrait(portrait, portraitPath, newUid);

                // Set after the upload call, so a second extra with the same content is skipped
                // until the flag is cleared.
                portraitUploading = true;
            }
        }
    }

    @Override
    public void onDataReceived(Object vExtraData) {
        // Null data is ignored. Otherwise it is kept for every mode but uploaded at once only in
        // edit mode; new mode waits for the add reply to supply a uid.
        if (vExtraData != null) {
            this.extraData = vExtraData;

            //编辑模式下直接上传头像
            if (ContactDataContext.viewMode == 1) {
                applyPortrait(extraData);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results for request codes 1000 and 2000 are handled.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 1000 || requestCode == 2000)) {
            try {
                this.imageUri = null;
                String newPath = null;

                //刚照相的结果
                if (data != null && data.getData() != null) {
                    this.imageUri = data.getData();
                } else if (data != null && data.getData() == null) {
                    Bundle extras = data.getExtras();
                    //提取出资源
                    Bitmap bitmap = (Bitmap)extras.get("data");
                    //写文件路径下
                    String strPhotoFileFolder = AppInfo.application.getFilesDir().getAbsolutePath();
                    //新文件名
                    String strPhotoFileName = UserSession.getInstance().phone + ".png";
                    //保存
                    BitmapFileUtil.saveBitmap(strPhotoFileFolder, strPhotoFileName, bitmap);
                    //获取完整路径
                    newPath = strPhotoFileFolder + File.separator + strPhotoFileName;

                } else {
                    this.imageUri = photoPicker.getPhotoUri();
                }

                // The URI takes priority over the saved path; when neither exists, no clip page
                // opens.
                if (this.imageUri != null) {
                    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
                    ClassPage pageTarget = new ClassPage(FragmentClipPhoto.class);
                    frame.add(new HidePageOption(pageTarget, imageUri, FragmentId.Fullscreen, null));
                    mainActivity.act(frame);
                } else if (newPath != null) {
                    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
                    ClassPage pageTarget = new ClassPage(FragmentClipPhoto.class);
                    frame.add(new HidePageOption(pageTarget, newPath, FragmentId.Fullscreen, null));
                    mainActivity.act(frame);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Uri imageUri;

    @Override
    public void onSaveSucceeded(int uid, int cid, String mobile, String mail_id, String wx_id, String qq_id,
            int employ_role) {
        Toast.makeText(AppInfo.application, "设置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFailed() {
        // The admin toggle is unchecked again so it does not show a role that was not saved.
        adminToggle.setChecked(false);
        Toast.makeText(AppInfo.application, "设置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSyncDone(int decision) {
        // Any completed sync leaves one page, whatever the decision value is.
        goBack(1);
    }

    @Override
    public void onSyncError(ErrorInfo error) {
    }

    /**
     * Uploads one file entry whose fileId is the employee uid and whose owner is the signed-in
     * user. File.length gives 0 for a missing file. Progress goes to uploadListener.
     */
    private void uploadPortrait(Bitmap bitmap, String path, int uid) {
        ArrayList<FileEntry> entries = new ArrayList<FileEntry>();
        FileEntry entry = new FileEntry();
        entry.fileId = uid;
        entry.localPath = path;
        entry.ownerId = UserSession.getInstance().userId;
        entry.fileSize = new File(path).length();
        entries.add(entry);
        FileUpload.getInstance().uploadFiles(entries, uploadListener, FileUpload.UploadType.Portrait);
    }

    /**
     * Created at field initialisation with a reference to this page and passed to every portrait
     * upload.
     */
    FileUploadListener uploadListener = new UploadCallback(this);


    /**
     * Sends the user update (9003) of the shown employee with its mobile and the status chosen on
     * this page. handleResult matches the reply by selfUpdateTask.
     */
    void sendUserUpdate(String mobile) {
        // Status comes from pendingStatus, which onResume copied from ContactDataContext.status.
        userUpdateRequest = new CSESecureUserUpdate(uid, mobile, pendingStatus,
                DeviceInfo.getInstance().commonInput);
        selfUpdateTask = new SharkCallback(this, userUpdateRequest);
        PELMELIXContextInternal.getSharkQueue().sendShark(9003, userUpdateRequest,
                new SCESecureUserUpdate(), PushManager.maxNoticeCount, selfUpdateTask);
    }

}
