/*
 * Shows one staff member's details from the local contact database and lets a manager lock, move
 * or delete that member and change the avatar. onResume takes the member id and role from the
 * static ContactDataContext, and refreshView reads the StaffNode, copies its fields back into
 * ContactDataContext and fills the views. Lock and delete requests go out through the SharkQueue,
 * and each keeps its SharkCallback in a field. handleResult matches the returned holder against
 * the lock, move and delete fields, updates the database, clears its cache and redraws. Avatar
 * bytes arrive through onDataReceived and go to BitmapFileUtil.saveAvatar, and onUploadResult or
 * onUploadError closes the upload.
 */
package ralmevel.view.fragment.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.OEL_LockItem;
import com.tencent.esecureshark.MESecure.OEL_ResultItem;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpLock;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpMov;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ContactDataContext.WHICHFRAGMENT;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.ResultCallback;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.common.FragmentClipPhoto;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.PhotoChooseDialog;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class StaffDetail extends BaseFragment implements ResultCallback, DialogResultCallback, SyncListener, StaffSaveCallback {

    private final String logTag = StaffDetail.class.getClass().getSimpleName();

    /**
     * corpId is reloaded from the device's common input on every refreshView, and userId from
     * ContactDataContext.uid on every onResume. Both are then used as the target of the lock and
     * delete requests.
     */
    public int corpId = 0;
    /**
     * Reset to 0 on each refreshView and then taken from the StaffNode's staffType. It stays 0
     * when no node is found.
     */
    public int orgId = 0;
    public int userId = 0;

    private RalmeVelTopbar topbar;

    private UIDImageView headImage;

    private TextView oaUsernameText;
    private ImageView mobileCalloutIcon;
    private ImageView mobileCalloutAltIcon;
    private ImageView sendMsgIcon;
    private ImageView mailIcon;

    TextView mobileText;
    private TextView organText;
    TextView emailText;
    private TextView wxText;
    private TextView qqText;
    private TextView tobeAdminText;
    private ToggleButton tobeAdminToggle;
    private RelativeLayout tobeAdminLayout;
    private RelativeLayout moveLayout;
    private RelativeLayout lockLayout;
    private LinearLayout funcLayout;
    private ToggleButton lockToggle;
    private TextView lockText;
    private Button deleteButton;

    private RelativeLayout exportLayout;

    Context appContext;

    private ImageView roleIcon;

    final private int defaultMode = 1;

    /**
     * Copied from ContactDataContext.type in onResume. toggleRole changes it without touching
     * ContactDataContext.
     */
    int roleType;

    ContactHost host;

    private DeleteClick deleteListener = new DeleteClick(this);

    // 头像上传控件
    private PhotoChooseDialog photoPicker;
    /**
     * Raw image bytes from the last onDataReceived call, decoded into avatarBitmap. onUploadResult
     * later writes that bitmap into the head image cache.
     */
    private byte[] portraitBytes;
    private Bitmap avatarBitmap;
    private Uri photoUri;
    private BitmapFileUtil photoSaver;

    /**
     * uploading is true from saveAvatar until onUploadResult or onUploadError clears it. While it
     * is true, further portrait bytes are stored but not decoded or saved again. uploaded records
     * the last reported success.
     */
    private boolean uploading;
    private boolean uploaded;

    /**
     * Created anew in every onCreateView. onSyncDone posts to it instead of touching views
     * directly.
     */
    private Handler uiHandler;

    // 导出
    private ExportClickListener exportListener = new ExportClickListener(this);

    private LockClick lockListener = new LockClick(this);
    private MoveClick moveListener = new MoveClick(this);
    /**
     * Each request is paired with the SharkCallback sent with it. handleResult tells replies apart
     * only by comparing the returned holder with these fields, so a field must keep its callback
     * until the reply arrives.
     */
    CSESecureOrgEmpMov moveRequest;
    SharkCallback moveTask;
    private CSESecureOrgEmpLock lockRequest;
    private SharkCallback lockTask;

    /**
     * Sends one lock item (corpId, userId, isLock) as command 9210. The new callback replaces
     * lockTask, so only the latest lock request is recognised by handleResult.
     */
    public void sendLockRequest(boolean isLock) {
        SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
        SCESecureOrgEmpLock response = new SCESecureOrgEmpLock();
        lockRequest = new CSESecureOrgEmpLock();
        ArrayList<OEL_LockItem> items = new ArrayList<OEL_LockItem>();
        items.add(new OEL_LockItem(corpId, userId, isLock));
        lockRequest.lockList = items;
        lockRequest.comInput = DeviceInfo.getInstance().commonInput;
        lockTask = new SharkCallback(this, lockRequest);
        queue.sendShark(9210, lockRequest, response, PushManager.maxNoticeCount, lockTask);
    }

    /**
     * Accepts only a non-empty HashMap with the "portraitPhotoKey" entry. A byte[] value starts
     * saving the new avatar, and a Boolean value reports whether the upload finished. Anything
     * else is ignored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onDataReceived(Object data) {
        if (null == data) {
            return;
        }

        HashMap<String, ?> extras = null;
        if (data instanceof HashMap<?, ?>) {
            extras = (HashMap<String, ?>) data;
        }
        if (null != extras && !extras.isEmpty()) {
            if (extras.containsKey("portraitPhotoKey")) {
                Object pObj = ((HashMap<String, Object>) extras).get("portraitPhotoKey");
                if (pObj instanceof byte[]) {
                    portraitBytes = (byte[]) pObj;
                    if (null == portraitBytes) {
                        return;
                    }
                    // Skipped while a save or upload is still running, so a second picture cannot
                    // start a parallel upload. The bytes are still kept in portraitBytes.
                    if (!uploading) {
                        avatarBitmap = BitmapFactory.decodeByteArray(portraitBytes, 0, portraitBytes.length);
                        int uid = ContactDataContext.uid;

                        if (null == photoSaver) {
                            photoSaver = new BitmapFileUtil(this);
                        }
                        // The avatar is written under the app's internal files directory and keyed
                        // by ContactDataContext.uid, not by this fragment's userId.
                        String path = mainActivity.getFilesDir().getAbsolutePath();
                        photoSaver.saveAvatar(avatarBitmap, path, uid, ContactDataContext.fullName);
                        uploading = true;
                    }
                }

                // A Boolean true makes the head image reload for ContactDataContext.uid; false
                // only clears the uploaded flag.
                if (pObj instanceof Boolean) {
                    uploaded = ((Boolean) pObj).booleanValue();
                    if (uploaded) {
                        headImage.setUid(ContactDataContext.uid);
                    }
                }
            }
        }

    }

    @Override
    public FragmentArgs createFrame() {

        // Only the staff-list case passes "portraitPhotoKey" with Boolean true, the same key and
        // value shape that onDataReceived handles. The home case and all other cases pass no key.
        if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_HOME) {
            return new FragmentArgs(true, null, null);
        } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_STAFF) {
            return new FragmentArgs(true, "portraitPhotoKey", Boolean.valueOf(true));
        } else {
            return new FragmentArgs(true, null, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new handler each time the view is created, so onSyncDone always reaches the handler of
        // the current view.
        uiHandler = new StaffDetailHandler(this);

        // Kept for the move-success toast in handleResult.
        appContext = container.getContext();

        // The layout is inflated and wired once. Later calls reuse rootView and its listeners, so
        // the setup below runs only on the first call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.contact_staffpage, null, false);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.contact_detail_info);
            topbar.setRightIcon(TopbarIcon.EDIT, new StaffEditOpenListener(this));

            tobeAdminText = (TextView) rootView.findViewById(R.id.contact_tobe_admin_textview);
            tobeAdminLayout = (RelativeLayout) rootView.findViewById(R.id.contact_tobe_admin);
            tobeAdminToggle = (ToggleButton) rootView.findViewById(R.id.tobe_admin_toggle);
            tobeAdminToggle.setOnClickListener(new StaffDetailSaveListener(this));

            moveLayout = (RelativeLayout) rootView.findViewById(R.id.staff_moveto_rl);
            moveLayout.setOnClickListener(moveListener);

            lockLayout = (RelativeLayout) rootView.findViewById(R.id.staff_lock_rl);
            lockToggle = (ToggleButton) rootView.findViewById(R.id.lock_toggle);
            lockToggle.setOnClickListener(lockListener);

            lockText = (TextView) rootView.findViewById(R.id.lock_TextView);
            deleteButton = (Button) rootView.findViewById(R.id.delete_button);
            deleteButton.setOnClickListener(deleteListener);

            exportLayout = (RelativeLayout) rootView.findViewById(R.id.export_to_device);
            exportLayout.setOnClickListener(exportListener);

            headImage = (UIDImageView) rootView.findViewById(R.id.staff_head_img);
            roleIcon = (ImageView) rootView.findViewById(R.id.role);
            funcLayout = (LinearLayout) rootView.findViewById(R.id.staff_func_layout);

            mobileCalloutIcon = (ImageView) rootView.findViewById(R.id.mobile_callout);
            mobileCalloutIcon.setOnClickListener(new CalloutClick(this));
            sendMsgIcon = (ImageView) rootView.findViewById(R.id.mobile_send_msg);
            sendMsgIcon.setOnClickListener(new SmsClickListener(this));
            mobileCalloutAltIcon = (ImageView) rootView.findViewById(R.id.mobile_callout);
            mobileCalloutAltIcon.setOnClickListener(new CalloutAltClick(this));

            mailIcon = (ImageView) rootView.findViewById(R.id.send_mail);
            mailIcon.setOnClickListener(new EmailClickListener(this));

            oaUsernameText = (TextView) rootView.findViewById(R.id.staff_oa_username);
            mobileText = (TextView) rootView.findViewById(R.id.mobile);
            organText = (TextView) rootView.findViewById(R.id.staff_organ_TextView);
            emailText = (TextView) rootView.findViewById(R.id.email);
            wxText = (TextView) rootView.findViewById(R.id.staff_wx);
            qqText = (TextView) rootView.findViewById(R.id.staff_qq);

            // Mode 1 (a member) is the only mode without the edit icon; editing is for admins.
            if (UserSession.getInstance().mode != 1) {
                topbar.showRightIcon();
            } else {
                topbar.hideRightIcon();
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();

            boolean check = container == viewGroup;
            Logger.infoForClass(FragmentAppContactTableContact.class, "container == parent:" + check);

            // An Android view can have only one parent, so the reused rootView is detached from
            // its old parent before it is returned for the new container.
            if (viewGroup != null) {
                viewGroup.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ag3", "staffdetail resume");

        // Both values must be read before refreshView, which looks up the employee by userId.
        userId = ContactDataContext.uid;
        roleType = ContactDataContext.type;

        if (refreshView()) {
        }
    }

    /**
     * Swaps member (1) and admin (2). Any other type, such as 4, is left as it is.
     */
    final void toggleRole() {
        switch (roleType) {
            case 1:
                roleType = 2;
                break;
            case 2:
                roleType = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSyncDone(final int result) {
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onSyncError(ErrorInfo info) {
    }

    /**
     * Loads the employee for (corpId, userId), stores its fields in ContactDataContext and redraws
     * every field. It returns false only when no employee is found outside the home fragment; in
     * that case the views keep their old content.
     */
    final boolean refreshView() {
        boolean result = false;

        // All manager rows are made visible first, so the canManageStaff check at the end is the
        // only thing that hides them. A row hidden for an earlier member would otherwise stay
        // hidden.
        tobeAdminLayout.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);

        // Only the home entry point queues and starts a contact sync; its completion comes back
        // through onSyncDone.
        if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_HOME) {
            ContactSyncTask.addPendingSync();
            ContactSyncTask.start(this);
        }

        if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_HOME) {

        } else if (ContactDataContext.currentFragment == WHICHFRAGMENT.WF_HERE) {

        }

        orgId = 0;

        corpId = DeviceInfo.getInstance().commonInput.corpId;

        // 从数据库读取员工信息
        StaffNode staffNode = ContactLocalDb.getEmployee(corpId, userId);

        // With no local row, the home fragment still goes on and draws whatever ContactDataContext
        // already holds.
        if (staffNode == null) {
            if (ContactDataContext.currentFragment != WHICHFRAGMENT.WF_HOME) {
                return result;
            }
        } else {
            // These static fields are the shared copy other code reads. They are overwritten with
            // the database row on every refresh.
            ContactDataContext.name = staffNode.name;
            ContactDataContext.fullName = staffNode.fullName;
            ContactDataContext.mobile = staffNode.mobile;
            ContactDataContext.position = staffNode.position;
            ContactDataContext.department = staffNode.department;
            ContactDataContext.status = staffNode.status;
            ContactDataContext.childCount = staffNode.childCount;
            ContactDataContext.type = staffNode.type;

            ContactDataContext.avatar = staffNode.avatar;

            orgId = staffNode.staffType;
        }

        // Type 1 shows "to be admin" with the toggle off, and type 2 shows "to be staff" with it
        // on. Type 4 shows it on but disabled, so that role cannot be changed here. Any other type
        // leaves the row as it was.
        switch (ContactDataContext.type) {
            case 1:
                tobeAdminText.setEnabled(true);
                tobeAdminText.setText(R.string.contact_tobe_admin);
                tobeAdminToggle.setChecked(false);
                tobeAdminToggle.setEnabled(true);
                break;
            case 2:
                tobeAdminText.setEnabled(true);
                tobeAdminText.setText(R.string.contact_tobe_staff);
                tobeAdminToggle.setEnabled(true);
                tobeAdminToggle.setChecked(true);
                break;
            case 4:
                tobeAdminText.setEnabled(false);
                tobeAdminText.setText(R.string.contact_tobe_staff);
                tobeAdminToggle.setEnabled(false);
                tobeAdminToggle.setChecked(true);
                break;
            default:
                break;
        }

        headImage.setUidWithFallback(userId);
        oaUsernameText.setText(ContactDataContext.name);
        mobileText.setText(ContactDataContext.fullName);

        // 部门
        organText.setText(ContactDataContext.getNameById(orgId));
        emailText.setText(ContactDataContext.mobile);

        // The mail icon turns gray when the value shown in emailText is null or empty.
        if (null == ContactDataContext.mobile || 0 == ContactDataContext.mobile.length()) {
            mailIcon.setImageResource(R.drawable.contact_mail_gray);
        } else {
            mailIcon.setImageResource(R.drawable.contact_mail);
        }

        wxText.setText(ContactDataContext.position);
        qqText.setText(ContactDataContext.department);

        // Status 3 is treated as locked: the row offers unlock and the toggle is checked. Every
        // other status offers lock.
        if (ContactDataContext.status == 3) {
            lockText.setText(R.string.contact_unlock);
            lockToggle.setChecked(true);
        } else {
            lockText.setText(R.string.contact_lock);
            lockToggle.setChecked(false);
        }

        // 是否管理员
        switch (ContactDataContext.type) {
            case 1:
                roleIcon.setImageResource(R.drawable.role1);
                break;
            case 2:
                roleIcon.setImageResource(R.drawable.contact_admin_mark);
                break;
            case 4:
                roleIcon.setImageResource(R.drawable.role4);
            default:
                break;
        }

        int mode = UserSession.getInstance().mode;
        // Mode 1 hides the function area. Modes 2 and 4 show it, and any other mode keeps its
        // current visibility.
        if (mode == 1) {
            funcLayout.setVisibility(View.GONE);
        } else if (mode == 2 || mode == 4) {
            funcLayout.setVisibility(View.VISIBLE);
        }

        // The lock, delete and role rows stay visible only when the current user outranks this
        // member.
        if (!canManageStaff(userId)) {
            // 不可编辑
            tobeAdminLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        result = true;
        return result;
    }

    /**
     * Ranks the current user as 3 for type 4, 2 for corp owner, 1 for type 2 and 0 otherwise. The
     * target gets 3 for type 4, 1 for type 2 and 0 otherwise, and the current user must rank
     * strictly higher. An admin (1) over a member (0) gives true; admin over admin (1 vs 1) gives
     * false. The check is false for oneself or when either row is missing.
     */
    public static boolean canManageStaff(int targetUserId) {
        boolean result = false;

        if (DeviceInfo.getInstance().commonInput.userId == targetUserId) {
            return result;
        }

        // 源用户
        int sourceRole = 0;
        // 目标用户
        int targetRole = 0;
        StaffNode node = ContactLocalDb.getEmployee(DeviceInfo.getInstance().commonInput.corpId,
                DeviceInfo.getInstance().commonInput.userId);
        if (null != node) {
            if (node.type == 4) {
                sourceRole = 3;
            } else if (UserSession.getInstance().isCorpOwner()) {
                sourceRole = 2;
            } else if (node.type == 2) {
                sourceRole = 1;
            }
        } else {
            return result;
        }

        StaffNode targetNode = ContactLocalDb.getEmployee(DeviceInfo.getInstance().commonInput.corpId, targetUserId);
        if (null != targetNode) {
            if (targetNode.type == 4) {
                targetRole = 3;
            } else if (targetNode.type == 2) {
                targetRole = 1;
            }
        } else {
            return result;
        }

        if (sourceRole > targetRole) {
            result = true;
        }

        return result;
    }

    @Override
    public void handleResult(CallbackResult mCallback) {
        if (lockTask == mCallback.callbackHolder) {
            SCESecureOrgEmpLock response = (SCESecureOrgEmpLock) mCallback.response;
            if (null != response) {
                ReturnValue retVal = (null == response) ? null : response.retVal;

                RespondResult result = RespondUtil.parseResult(mCallback.subCommand, retVal);

                if (result.success) {
                    lockTask = null;
                    ArrayList<OEL_ResultItem> results = response.results;
                    // Each result item updates its own row, but ContactDataContext.status ends up
                    // holding the status of the last item.
                    for (OEL_ResultItem lockItem : results) {
                        ContactLocalDb.updateEmployStatus(lockItem.uid, lockItem.cid, lockItem.status);
                        ContactDataContext.status = lockItem.status;
                    }

                    ContactLocalDb.clearCache();
                    refreshView();
                } else {
                    RespondUtil.showResultError(mCallback, result);
                    // Redrawing after a failure puts the lock toggle back to the stored status,
                    // undoing the tap that sent the request.
                    refreshView();
                    lockTask = null;
                }
            } else {
                RespondUtil.showErrorToast(mCallback);
            }
        } else if (moveTask == mCallback.callbackHolder) {
            SCESecureOrgEmpMov response = (SCESecureOrgEmpMov) mCallback.response;
            if (null != response) {
                ReturnValue retVal = (null == response) ? null : response.retVal;

                RespondResult result = RespondUtil.parseResult(mCallback.subCommand, retVal);
                if (result.success) {
                    moveTask = null;
                    IdListUtil.toast(appContext, R.string.contact_mov_success, Toast.LENGTH_SHORT);
                    // 更新数据库员工所在部门
                    ContactLocalDb.updateEmployeeOrg(moveRequest.uid, moveRequest.cid, moveRequest.oid, moveRequest.newOid);
                    ContactLocalDb.clearCache();
                    ContactDataContext.oid = moveRequest.newOid;
                    ContactDataContext.corpId = moveRequest.cid;
                    refreshView();
                } else {
                    RespondUtil.showResultError(mCallback, result);
                    moveTask = null;
                }
            } else {
                RespondUtil.showErrorToast(mCallback);
            }
        } else if (deleteTask == mCallback.callbackHolder) {
            SCESecureOrgEmpDel response = (SCESecureOrgEmpDel) mCallback.response;
            if (null != response) {
                ReturnValue retVal = (null == response) ? null : response.retVal;

                RespondResult result = RespondUtil.parseResult(mCallback.subCommand, retVal);
                if (result.success) {
                    deleteTask = null;
                    // 删除员工成功,将该员工数据从数据库删除
                    ContactLocalDb.deleteEmployee(deleteRequest.cid, deleteRequest.uid);
                    ContactLocalDb.clearCache();
                    TipsToast.showToast(AppInfo.mainActivity, 0, R.string.contact_del_success, Gravity.BOTTOM,
                            3000L);
                    refreshView();
                    mainActivity.back();
                } else {
                    RespondUtil.showResultError(mCallback, result);
                    deleteTask = null;
                }
            } else {
                RespondUtil.showErrorToast(mCallback);
            }
        }

    }

    /**
     * Built by onResult when deletion is confirmed and read again in handleResult to remove the
     * local row.
     */
    private CSESecureOrgEmpDel deleteRequest;
    private SharkCallback deleteTask;

    @Override
    public void onSaveSucceeded(int corpId, int type, String name, String full, String department, String position, int userId) {
        Toast.makeText(AppInfo.mainActivity, "设置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(AppInfo.mainActivity, "设置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request codes 1000 and 2000 only. There are three sources: a content Uri in the
        // intent; a bitmap in the "data" extra, saved as "<accountName>.png" in the files
        // directory; or, with no intent, the Uri the picker prepared. Whichever of Uri or path is
        // set is passed to FragmentClipPhoto. Any exception is printed and shown as a toast.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1000 || requestCode == 2000)) {
            try {
                // Cleared first so that a Uri from an earlier pick is not reused when this result
                // carries only a bitmap.
                photoUri = null;
                String path = null;
                if (data != null && data.getData() != null) {
                    photoUri = data.getData();
                } else if (data != null && data.getData() == null) {
                    Bundle extras = data.getExtras();
                    Bitmap imgBitmap = (Bitmap) extras.get("data");
                    Context ctx = AppInfo.application;
                    path = ctx.getFilesDir().getAbsolutePath();
                    // The file is named after the session's user id, for example 1234 gives
                    // "1234.png", so each new capture overwrites the last one.
                    String fname = UserSession.getInstance().userId + ".png";

                    if (null == photoSaver) {
                        photoSaver = new BitmapFileUtil(this);
                    }

                    photoSaver.saveBitmap(path, fname, imgBitmap);

                    // Turns the directory into the full file path that FragmentClipPhoto receives.
                    path += File.separator + fname;
                } else {
                    photoUri = photoPicker.getPhotoUri();
                }

                // When both are set, a Uri wins over a saved file path. If neither is set, nothing
                // is opened.
                if (null != photoUri) {
                    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
                    ClassPage dialogPage = new ClassPage(FragmentClipPhoto.class);
                    frame.add(new HidePageOption(dialogPage, photoUri, FragmentId.Fullscreen, null));
                    mainActivity.act(frame);
                } else if (null != path) {
                    FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, false, null);
                    ClassPage dialogPage = new ClassPage(FragmentClipPhoto.class);
                    frame.add(new HidePageOption(dialogPage, path, FragmentId.Fullscreen, null));
                    mainActivity.act(frame);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(AppInfo.application, "图片获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUploadResult(String response, String url) {
        try {
            // Cleared before parsing, so a malformed reply still allows the next picture to be
            // processed.
            uploading = false;
            JSONTokener tokenizer = new JSONTokener(response);
            // A reply that is not a JSON object throws ClassCastException, which the general catch
            // handles with a toast.
            JSONObject jumsg = (JSONObject) tokenizer.nextValue();
            int ret = jumsg.getInt("ret");

            if (0 == ret) {
                long time = jumsg.getLong("time");
                String msg = jumsg.getString("msg");
                JSONObject data = jumsg.getJSONObject("data");
                url = data.getString("path");

                if (null != url && !url.isEmpty()) {
                    TipsToast.showToast(AppInfo.application, 0, R.string.tips_upload_succeed, Gravity.TOP,
                            3000L);

                    // The portrait is stored only when a decoded bitmap exists. A reply without
                    // one shows the success tip but changes nothing.
                    if (null != avatarBitmap) {
                        ContactLocalDb.updatePortrait(ContactDataContext.uid, url);
                        headImage.saveUserPhoto(avatarBitmap, ContactDataContext.uid);
                        headImage.setUid(ContactDataContext.uid);
                        uploaded = true;
                    }
                }
            } else {
                // Status 200 is passed so that showUploadTip chooses a message from the server's
                // ret code.
                showUploadTip(200, ret, "", response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            TipsToast.showToast(getActivity(), 0, "上传失败,请检查网络", Gravity.TOP,
                    3000L);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(AppInfo.mainActivity, "上传失败,请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For status 200, ret 10004 gives the clock-difference tip and any other ret gives a generic
     * failure. For other statuses, 0 gives the network error tip, and a non-empty message gives
     * the failure text with the code. For example, status 500 gives "…,响应码：500". Otherwise nothing
     * is shown.
     */
    private void showUploadTip(int statuscode, int ret, String message, String response) {
        if (statuscode == 200) {
            if (ret == 10004) {
                TipsToast.showToast(AppInfo.application, 0, "本地时间与服务器差异过大，请更正", Gravity.TOP,
                        3000L);
            } else {
                TipsToast.showToast(AppInfo.application, 0, "上传失败，请稍后重试", Gravity.TOP,
                        3000L);
            }

        } else {
            Activity activity = AppInfo.mainActivity;

            // 无网络
            if (statuscode == 0 && null != activity) {
                TipsToast.showToast(activity, 0, R.string.tips_upload_networkerr, Gravity.TOP,
                        3000L);
            } else if (null != message && !message.isEmpty() && null != activity) {
                String format = activity.getString(R.string.tips_upload_failed);
                String tips = format + ",响应码：" + statuscode;

                TipsToast.showToast(activity, 0, tips, Gravity.TOP, 3000L);
            }
        }
    }

    @Override
    public void onUploadError(int statuscode, String message, String response) {
        // Clears the busy flag so another picture can be uploaded. The ret value 1 only matters if
        // statuscode is 200, where it gives the generic failure tip.
        uploading = false;
        showUploadTip(statuscode, 1, message, "");
    }

    @Override
    public void onUploadProgress(int bytesSent, int totalBytes, String response) {

    }

    @Override
    public void onResult(DialogInterface dlg, int which, int id, String content) {
        switch (which) {
            case 1:
                UserSession config = UserSession.getInstance();
                SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
                SCESecureOrgEmpDel response = new SCESecureOrgEmpDel();
                deleteRequest = new CSESecureOrgEmpDel();
                int mode = config.mode;
                deleteRequest.uid = userId;
                deleteRequest.cid = corpId;
                deleteRequest.comInput = DeviceInfo.getInstance().commonInput;
                deleteTask = new SharkCallback(this, deleteRequest);
                queue.sendShark(9205, deleteRequest, response,
                        PushManager.maxNoticeCount, deleteTask);
                break;
            default:
                break;
        }
    }

}
