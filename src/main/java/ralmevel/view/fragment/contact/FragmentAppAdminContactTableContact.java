/*
 * Shows an administrator the contact tree of one company: the child departments and employees of
 * the current organisation, read from ContactLocalDb, or search hits across the company.
 * Long-presses and menu picks copy the chosen node's ids into the static ContactDataContext. They
 * then open another page, or a dialog whose answer comes back through onResult or onGroupSelected.
 * Those methods build a request and send it on the SharkQueue, keeping its SharkCallback and
 * request in fields. handleResult finds the matching branch by comparing result.callbackHolder
 * with those fields, writes a successful change into ContactLocalDb, clears its cache and reloads
 * the list. ContactDataContext.currentOrgId decides which level is listed, and every method here
 * reads or writes it.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import com.tencent.esecureshark.MESecure.OEGI_EmpInfo;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEdit;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.OEGI_WorkingInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEdit;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.UGI_UserInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.corp.ApplyListCallback;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.OrganOrNew;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import android.widget.Toast;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentAppShare;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppAdminContactTableContact extends
        BaseFragment implements AdapterView.OnItemLongClickListener,
        ApplyListCallback, DialogResultCallback, StaffLockCallback,
        GroupMenuCallback, SyncListener {
    /**
     * Set to the application context in onCreateView. It is used for Toasts and for the selector
     * and invite dialogs, so those calls need onCreateView to have run first.
     */
    Context context;

    private final int typeOrgan = 2;
    private final int typeStaff = 4;
    private final int typeApply = 5;

    private final int menuRename = 0;
    private final int menuDelete = 3;
    private final int menuMove = 1;
    private final int menuUnlock = 2;
    private final int menuLock = 3;

    private final int actionMove = 4;
    private final int actionDelete = 5;
    private final int actionUnlock = 1;
    private final int actionCreate = 1;
    private final int actionImport = 2;
    private final int actionInvite = 3;

    private final int flagPending = 2;

    private final int viewMode = 1;
    private final int viewLoading = 2;
    private final int viewEmpty = 3;
    private final int viewError = 4;

    private final int resultOk = 1;
    private final int resultFail = 2;

    Button cancelButton;
    EditText searchEditText;
    ContactListAdapter contactAdapter;
    OrganAddHelper listHelper;

    private Button importButton;
    private Button createStaffButton;
    private Button createOrganButton;
    private ListView deptListView;
    private RelativeLayout applyUserLayout;
    private TextView applyUserCount;
    private RelativeLayout applyUserEmptyLayout;
    private TextView applyUserCountEmpty;
    private LinearLayout emptyLayout;
    private TextView tipTextView;
    private ContactItemClickListener itemClickListener;
    private RalmeVelTopbar topbar;

    /**
     * Raw lists filled by refreshContactList: child departments and employees, or search hits.
     * They are null after a refresh for an unbound user. They are sorted with Collections.sort, so
     * their elements must be mutually Comparable.
     */
    List organs;
    List staffs;
    /**
     * Copy of UserSession.bound taken at the end of the last refresh that reached the data-loading
     * path.
     */
    private Boolean isAdmin;
    /**
     * Recreated on every onCreateView. handleResult, onSyncDone and the sync path post empty
     * message 2 to it rather than touching the list directly.
     */
    private Handler handler;

    @Override
    public FragmentArgs createFrame() {
        // refreshCorpData returns true only when it stepped up from a non-zero organisation. In
        // that case the frame is built with false as its first argument; at the root it is built
        // with true.
        boolean isRootLevel = refreshCorpData();
        if (isRootLevel) {
            return new FragmentArgs(false, null, null);
        } else {
            return new FragmentArgs(true, null, null);
        }
    }

    /**
     * Moves the view one level up the tree. Example: currentOrgId 15 whose parent in the local
     * database is 3 gives currentOrgId and oid both 3, the list reloaded, and true returned. At
     * organisation 0 only oid is reset to 0, and the result is false.
     */
    protected boolean refreshCorpData() {
        boolean isRootLevel = false;
        // oid is synced before the branch so it also matches currentOrgId on the root path, where
        // nothing else changes.
        ContactDataContext.oid = ContactDataContext.currentOrgId;
        if (ContactDataContext.currentOrgId == 0) {
            isRootLevel = false;
        } else {
            DeviceInfo sessionHolder = DeviceInfo.getInstance();
            int corpId = sessionHolder.commonInput.corpId;
            ContactDataContext.currentOrgId = ContactLocalDb
                    .getOrgParentId(corpId, ContactDataContext.currentOrgId);
            ContactDataContext.oid = ContactDataContext.currentOrgId;
            boolean isOks = refreshContactList();
            // refreshContactList already notifies the adapter on its success path. This extra
            // notify runs only when it returned true, that is for a bound user.
            if (isOks)
                contactAdapter.notifyDataSetChanged();
            isRootLevel = true;
        }
        return isRootLevel;
    }

    /**
     * Needs topbar to be assigned already, so onCreateView calls this right after finding the
     * topbar view. The right-hand ADD icon and the back action each get a listener holding this
     * fragment.
     */
    private void initTopbarActions() {
        topbar.setRightIcon(ralmevel.view.view.topbar.TopbarIcon.ADD,
                new ContactRefreshClickListener(this));
        topbar.setBackListener(new BackClickListener(this));
    }

    /**
     * Offers two entries for a department. OrganOptionListener receives the chosen index, and
     * selectedNode must already be set by onItemLongClick.
     */
    private void showOrganOptions() {
        List items = new ArrayList();
        items.add("修改名称");
        items.add("删除");
        showItemDialogWithCancel(items, true,
                new OrganOptionListener(this));
    }

    /**
     * The entries depend on StaffDetail.canManageStaff and on status. Without the right, only move
     * is offered, plus unlock when status is 3. With the right, unlock is offered when status is 3
     * and lock otherwise, followed by delete. Example: a manager long-pressing a node with status
     * 3 gets move, unlock and delete. The status 4 branch adds nothing.
     */
    private void showStaffOptions(StaffNode node) {
        List items = new ArrayList();
        items.add("移动到...");
        if (node.status == 4) {

        }

        boolean hasAdminRight = StaffDetail.canManageStaff(node.nodeId);
        if (!hasAdminRight) {
            if (node.status == 3) {
                items.add("解锁");
            }
        } else {
            if (node.status == 3) {
                items.add("解锁");
            } else {
                items.add("锁定");
            }
            items.add("删除");
        }
        showItemDialogWithCancel(items, true, new StaffOptionListener(this));
        // The same entries are built again as ContactMenuItem ids, matching the requestCode 2
        // branch of onGroupSelected: 1 is move, 3 toggles the lock and 4 deletes.
        GroupMenuPopup popup = new GroupMenuPopup();
        popup.addGroup(new ContactMenuItem("移动到...", 1));
        if (node.status == 4) {

        }
        boolean hasAdminRight2 = StaffDetail.canManageStaff(node.nodeId);
        if (!hasAdminRight2) {
            if (node.status == 3) {
                popup.addGroup(new ContactMenuItem("解锁", 3));
            }
        } else {
            if (node.status == 3) {
                popup.addGroup(new ContactMenuItem("解锁", 3));
            } else {
                popup.addGroup(new ContactMenuItem("锁定", 3));
            }
            popup.addGroup(new ContactMenuItem("删除", 4));
        }
        popup.setCallback(2, this);
    }

    /**
     * Three entries for the add button, handled by AddOptionListener by index.
     */
    final void showAddOptions() {
        List items = new ArrayList();
        items.add("新建员工");
        items.add("新建部门");
        items.add("邀请同事加入");
        showItemDialogWithCancel(items, true, new AddOptionListener(this));
    }

    /**
     * The OK and Cancel labels come from application resources. The deletion itself is sent from
     * onResult requestCode 5, which parses its input as the employee uid.
     */
    final void confirmDeleteStaff() {
        Context appContext = AppInfo.application;
        String title = "删除员工";
        String message = "确认删除员工吗?";
        String confirm = appContext.getString(R.string.ok);
        String cancel = appContext.getString(R.string.cancel);
        showConfirmDialog(title, message, confirm, cancel, new DeleteStaffConfirmListener(
                this));
    }

    /**
     * Each task field holds the callback of the latest request of its kind, and handleResult
     * matches replies by reference. A reply to an older request that has been replaced matches no
     * branch and is ignored. Each field is cleared once its reply is parsed, but not when the
     * reply is null.
     */
    private ralmevel.model.data.SharkCallback addOrganTask;
    private ralmevel.model.data.SharkCallback editOrganTask;
    private ralmevel.model.data.SharkCallback empInfoTask;
    private ralmevel.model.data.SharkCallback userInfoTask;
    ralmevel.model.data.SharkCallback deleteOrganTask;
    ralmevel.model.data.SharkCallback deleteStaffTask;
    ralmevel.model.data.SharkCallback moveStaffTask;
    private ralmevel.model.data.SharkCallback incSyncTask;
    /**
     * Request objects are kept beside their callbacks so that handleResult can reuse the ids and
     * names sent: cid, oid, names and version.
     */
    private CSESecureOrgAdd addOrganRequest;
    private CSESecureOrgEdit editOrganRequest;
    private CSESecureUserGetInfo userInfoRequest;
    CSESecureOrgDel deleteOrganRequest;
    CSESecureOrgEmpDel deleteStaffRequest;
    private CSESecureOrgEmpGetInfo empInfoRequest;
    CSESecureOrgEmpMov moveStaffRequest;
    private CSESecureOrgIncSyn incSyncRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView survives across calls. Only the first call inflates and wires the views; later
        // calls reuse them.
        super.onCreateView(inflater, container, savedInstanceState);

        // A new UiHandler and the application context are taken on each call, even when the views
        // are reused.
        handler = new UiHandler(this);
        context = AppInfo.application;
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.admin_organlist, null, false);

            topbar = (RalmeVelTopbar) this.rootView.findViewById(R.id.topbar);
            initTopbarActions();
            applyUserLayout = (RelativeLayout) rootView
                    .findViewById(R.id.admin_apply_user_layout);
            // Both apply banners start hidden. onApplyListLoaded shows one of them only when
            // pending applications exist.
            applyUserLayout.setVisibility(View.GONE);

            applyUserCount = (TextView) rootView.findViewById(R.id.add_user_count);
            applyUserEmptyLayout = (RelativeLayout) rootView
                    .findViewById(R.id.admin_apply_user_layout_empty);
            applyUserEmptyLayout.setVisibility(View.GONE);

            applyUserCountEmpty = (TextView) rootView
                    .findViewById(R.id.add_user_count_empty);

            tipTextView = (TextView) rootView.findViewById(R.id.tip_textview);

            importButton = (Button) rootView.findViewById(R.id.meetfrist_import);

            importButton.setOnClickListener(new ImportClickListener(this));

            createStaffButton = (Button) rootView.findViewById(R.id.meetfrist_create_staff);

            createStaffButton.setOnClickListener(new CreateStaffClickListener(this));

            createOrganButton = (Button) rootView.findViewById(R.id.meetfrist_create_organ);
            createOrganButton
                    .setOnClickListener(new CreateDepartmentClickListener(this));

            deptListView = (ListView) rootView.findViewById(R.id.dept_list_view);
            contactAdapter = new ContactListAdapter(this);
            deptListView.setAdapter(contactAdapter);
            itemClickListener = new ContactItemClickListener(this);
            // Short clicks go to ContactItemClickListener. Long clicks come back to
            // onItemLongClick on this fragment.
            deptListView.setOnItemClickListener(itemClickListener);
            deptListView.setOnItemLongClickListener(this);
            cancelButton = (Button) rootView.findViewById(R.id.cancel);
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.sublayout_contact_isempty);
            cancelButton.setOnClickListener(new SearchClearClickListener(this));
            searchEditText = (EditText) rootView.findViewById(R.id.session_search_text);
            // Search input goes through SearchTextWatcher. The cancel button's
            // SearchClearClickListener handles clearing it.
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        } else {
            // A View can have only one parent. The reused rootView is detached from its old parent
            // so the caller can add it to the new container without an IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentAppAdminContactTableContact.class, "container == parent:" + (container == parent));
            if (parent != null) {
                // removeViewInLayout detaches the view without requesting a layout pass of the old
                // parent.
                parent.removeViewInLayout(rootView);
            }
        }

        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Constantly false, so onApplyListLoaded always takes the branch that uses applyUserLayout.
     */
    boolean isApplyListVisible() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is hidden first. The apply-list request just below shows it again through
        // onApplyListLoaded, or keeps it hidden through onRequestFailed.
        applyUserLayout.setVisibility(View.GONE);
        CorpManager.getInstance().requestApplyList(this, 0);
        // Marks a sync as pending and starts ContactSyncTask with this fragment as SyncListener.
        // Completion arrives at onSyncDone.
        ContactSyncTask.addPendingSync();
        ContactSyncTask.start(this);
        boolean isOks = refreshContactList();
        if (isOks)
            contactAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads organs and staffs for the current level or search, updates the title and back
     * button, and notifies the adapter. It returns false only when the session is not bound, and
     * then leaves both lists null.
     */
    final boolean refreshContactList() {
        long start = System.currentTimeMillis();
        UserSession appConfig = UserSession.getInstance();
        emptyLayout.setVisibility(View.GONE);
        // Fills a missing corpId from the session, but only for a bound session. A non-zero corpId
        // already in ContactDataContext is kept.
        if (ContactDataContext.corpId == 0 && appConfig.bound) {
            ContactDataContext.corpId = appConfig.corpId;
        }

        // The back button is hidden only at organisation 0 when isRootLevel is not set.
        if (ContactDataContext.currentOrgId == 0 && !ContactDataContext.isRootLevel) {
            topbar.hideBackButton();
        } else {
            topbar.showBackButton();
        }
        String orgname = ContactLocalDb.getOrgName(
                ContactDataContext.corpId, ContactDataContext.currentOrgId);

        // At organisation 0 the name looked up in the database is replaced by a fixed title.
        if (ContactDataContext.currentOrgId == 0) {
            String userName = appConfig.userName;
            orgname = "通讯录";
        }

        topbar.setTitle("" + orgname);

        int archVersion = 0;
        if (ContactDataContext.currentOrgId == 0) {
            archVersion = (int) ContactLocalDb.getArchVersion();
        }

        this.organs = null;
        this.staffs = null;

        // Unbound sessions stop here with null lists. Sorting and the search-text reset below are
        // skipped, and callers skip their extra notify.
        Boolean isAdmin = appConfig.bound;
        if (!isAdmin) {
            this.organs = null;
            this.staffs = null;
            return false;
        }
        if (isAdmin) {
            int corpId = appConfig.corpId;
            String query = ContactDataContext.getSearchText();
            // With no search text, only the direct children of currentOrgId are listed. With a
            // query, the search runs over the whole company, whatever level is shown.
            if (query == null) {
                long time = System.currentTimeMillis();
                this.organs = ContactLocalDb.listChildOrgs(corpId,
                        ContactDataContext.currentOrgId);

                Logger.infoWithTag("contact",
                        "updateData getOrgansWithParentoid used :"
                                + (System.currentTimeMillis() - time) + " ms");
                time = System.currentTimeMillis();
                this.staffs = ContactLocalDb.listEmployeesInOrg(
                        corpId, ContactDataContext.currentOrgId);

                Logger.infoWithTag("contact",
                        "updateData getStaffsWithOid used :"
                                + (System.currentTimeMillis() - time) + " ms");
            } else {
                this.organs = ContactLocalDb.searchOrgs(
                        corpId, query);

                this.staffs = ContactLocalDb
                        .searchEmployees(corpId, query);
            }
        } else {
            this.organs = null;
            this.staffs = null;
        }
        // Both lists are non-null here because the unbound case returned earlier. Sorting uses the
        // elements' natural order.
        Collections.sort(this.staffs);
        Collections.sort(this.organs);
        this.isAdmin = isAdmin;
        contactAdapter.notifyDataSetChanged();
        // The shared search text is reset only on this success path.
        ContactDataContext.setSearchText("");
        return true;
    }

    @Override
    public void onApplyListLoaded(SCESecureOrgEmpGetApplyList response) {
        // A null or empty application list leaves both banners as they are.
        if (response == null || response.applies == null) {
            return;
        }
        if (response.applies.size() <= 0) {
            return;
        }
        if (isApplyListVisible()) {
            applyUserEmptyLayout.setVisibility(View.VISIBLE);
            applyUserLayout.setVisibility(View.GONE);
            applyUserCountEmpty.setText(String.valueOf(response.applies.size()));
            applyUserEmptyLayout.setOnClickListener(new ApplyListClickListener(this, response));
        } else {
            // The count banner is shown only at the root organisation. Example: three pending
            // applications show "3", and a click hands the whole response to
            // ApplyListClickListener2.
            if (ContactDataContext.currentOrgId == 0)
                applyUserLayout.setVisibility(View.VISIBLE);
            applyUserEmptyLayout.setVisibility(View.GONE);
            applyUserCount.setText(String.valueOf(response.applies.size()));
            applyUserLayout.setOnClickListener(new ApplyListClickListener2(this, response));
        }
    }

    @Override
    public void onRequestFailed(String error) {
        // On failure the banner is hidden at the root and the error text is shown as a message.
        if (ContactDataContext.currentOrgId == 0)
            applyUserLayout.setVisibility(View.GONE);
        showMessage(error);
    }

    @Override
    public void handleResult(ralmevel.model.data.CallbackResult result) {
        if (this.addOrganTask == result.callbackHolder) {
            SCESecureOrgAdd add = (SCESecureOrgAdd) result.response;
            if (add == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = add == null ? null : add.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.addOrganTask = null;
                // The department is inserted locally with the name, company and parent that were
                // sent, plus the oid the server assigned.
                ContactLocalDb.insertOrg(addOrganRequest.cid,
                        addOrganRequest.oName, add.oid,
                        addOrganRequest.parentOId);
                TipsToast.showToast(AppInfo.application, 0, R.string.contact_organadd_success, Gravity.BOTTOM, 3000L);
                ContactLocalDb.clearCache();
                // The list is not reloaded here. Message 2 is posted to the handler instead.
                handler.sendEmptyMessage(2);
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.addOrganTask = null;
            }
        } else if (this.editOrganTask == result.callbackHolder) {
            SCESecureOrgEdit edit = (SCESecureOrgEdit) result.response;
            if (edit == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = edit == null ? null : edit.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.editOrganTask = null;
                // The local rename reuses the ids and new name from the sent request.
                ContactLocalDb.updateOrgName(editOrganRequest.cid,
                        editOrganRequest.oid, editOrganRequest.newOName);
                ContactLocalDb.clearCache();
                refreshContactList();
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.editOrganTask = null;
            }
        } else if (this.empInfoTask == result.callbackHolder) {
            SCESecureOrgEmpGetInfo empInfo = (SCESecureOrgEmpGetInfo) result.response;

            if (empInfo == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = empInfo == null ? null : empInfo.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                // Every uid in the shared ContactDataContext.uids must be a key of
                // empInfo.empInfo. A missing uid makes get return null and the field access fails.
                List<Integer> uids = ContactDataContext.uids;

                for (Integer uid : uids) {

                    ArrayList<OEGI_WorkingInfo> workInfo = ((OEGI_EmpInfo) empInfo.empInfo.get(uid)).workInfo;
                    int role = ((OEGI_EmpInfo) empInfo.empInfo.get(uid)).role;
                    String qq = null;
                    String wx = null;
                    String email = null;
                    String mobile = null;

                    // The work-info types phone, mail, wx and qq fill the matching local values.
                    // Other types are ignored, and a repeated type keeps its last value.
                    for (OEGI_WorkingInfo workingInfo : workInfo) {
                        if (workingInfo.type.equals("phone")) {
                            mobile = workingInfo.info;
                        } else if (workingInfo.type.equals("mail")) {
                            email = workingInfo.info;
                        } else if (workingInfo.type.equals("wx")) {
                            wx = workingInfo.info;
                        } else if (workingInfo.type.equals("qq")) {
                            qq = workingInfo.info;
                        }
                    }

                    ContactLocalDb.upsertEmployeeContact(uid.intValue(), empInfoRequest.cid, mobile, email,
                            wx, qq, role);
                    ContactLocalDb.updateEmployStatus(uid.intValue(), empInfoRequest.cid, ((OEGI_EmpInfo) empInfo.empInfo.get(uid)).status);

                    // The cache is cleared and the list reloaded once per uid, inside the loop.
                    ContactLocalDb.clearCache();
                    boolean isOks = refreshContactList();
                    if (isOks)
                        contactAdapter.notifyDataSetChanged();

                }

            } else {
                RespondUtil.showResultError(result, parseRet);
            }
        } else if (this.userInfoTask == result.callbackHolder) {
            SCESecureUserGetInfo userInfo = (SCESecureUserGetInfo) result.response;

            if (userInfo == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = userInfo == null ? null : userInfo.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                Map<Integer, UGI_UserInfo> info = userInfo.info;
                List<Integer> uids = ContactDataContext.uids;

                for (Integer uid : uids) {
                    // Each uid must also be present in userInfo.info, or ugi_UserInfo is null. The
                    // third argument of the portrait upsert is always 0.
                    UGI_UserInfo ugi_UserInfo = info.get(uid);
                    ContactLocalDb.upsertEmployeePortrait(DeviceInfo.getInstance().commonInput.corpId, uid.intValue(), 0, ugi_UserInfo.mobile, ugi_UserInfo.portrait);
                }

                ContactLocalDb.clearCache();
                boolean isOks = refreshContactList();
                if (isOks)
                    contactAdapter.notifyDataSetChanged();

            } else {
                RespondUtil.showResultError(result, parseRet);
            }
        } else if (this.deleteOrganTask == result.callbackHolder) {
            SCESecureOrgDel del = (SCESecureOrgDel) result.response;
            if (del == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = del == null ? null : del.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.deleteOrganTask = null;

                TipsToast.showToast(AppInfo.application, 0, R.string.contact_del_success, Gravity.BOTTOM, 3000L);
                // The department and the subtree below it are removed locally, keyed by the
                // request's cid and oid.
                ContactLocalDb.deleteOrgTree(deleteOrganRequest.cid, deleteOrganRequest.oid);
                ContactLocalDb.clearCache();
                handler.sendEmptyMessage(2);
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.deleteOrganTask = null;
            }
        } else if (this.deleteStaffTask == result.callbackHolder) {
            SCESecureOrgEmpDel del = (SCESecureOrgEmpDel) result.response;
            if (del == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = del == null ? null : del.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.deleteStaffTask = null;

                TipsToast.showToast(AppInfo.application, 0, R.string.contact_del_success, Gravity.BOTTOM, 3000L);
                // Deletes the employee locally using the uid and cid from the request, not from
                // the response.
                ContactLocalDb.deleteEmployee(deleteStaffRequest.cid, deleteStaffRequest.uid);
                ContactLocalDb.clearCache();
                handler.sendEmptyMessage(2);
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.deleteStaffTask = null;
            }
        } else if (this.moveStaffTask == result.callbackHolder) {
            SCESecureOrgEmpMov mov = (SCESecureOrgEmpMov) result.response;

            if (mov == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = mov == null ? null : mov.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.moveStaffTask = null;
                Toast.makeText(this.context, R.string.contact_mov_success, Toast.LENGTH_SHORT).show();
                // Moves the employee locally from oid to newOid, using moveStaffRequest. That
                // field must hold the request this callback was created for.
                ContactLocalDb.updateEmployeeOrg(moveStaffRequest.uid,
                        moveStaffRequest.cid, moveStaffRequest.oid,
                        moveStaffRequest.newOid);
                ContactLocalDb.clearCache();
                boolean isOks = refreshContactList();
                if (isOks)
                    contactAdapter.notifyDataSetChanged();
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.moveStaffTask = null;
            }
        } else if (this.incSyncTask == result.callbackHolder) {
            SCESecureOrgIncSyn response = (SCESecureOrgIncSyn) result.response;

            if (response == null) {
                RespondUtil.showErrorToast(result);
                return;
            }
            ReturnValue ret = response == null ? null : response.retVal;
            RespondResult parseRet = RespondUtil.parseResult(Integer.valueOf(result.subCommand), ret);
            if (parseRet.success) {
                this.incSyncTask = null;
                // Changes are applied only when the server version is newer than the one sent.
                // Example: sent 10 and received 12 applies the changes, while received 10 only
                // clears the task field.
                if (response.ver > incSyncRequest.ver) {
                    // After the local tree is updated, details for the selected users are fetched
                    // again. Two requests go out, both built from the same
                    // ContactDataContext.uids list, and their answers arrive through the
                    // empInfoTask and userInfoTask branches above.
                    ContactLocalDb.applyOrgChanges(response.ver, response.changes);
                    SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
                    SCESecureOrgEmpGetInfo resp2 = new SCESecureOrgEmpGetInfo();
                    empInfoRequest = new CSESecureOrgEmpGetInfo();
                    UserSession appConfig = UserSession.getInstance();

                    int cid = appConfig.corpId;
                    int ver = (int) ContactLocalDb.getArchVersion();
                    empInfoRequest.cid = cid;
                    empInfoRequest.uids = ContactDataContext.uids;
                    DeviceInfo sessionHolder = DeviceInfo.getInstance();

                    empInfoRequest.comInput = sessionHolder.commonInput;

                    this.empInfoTask = new ralmevel.model.data.SharkCallback(
                            this, empInfoRequest);
                    // Unlike the add-department request, these two requests are sent without the
                    // extra 3000 ms argument.
                    sharkQueue.sendShark(9209, empInfoRequest, resp2,
                            PushManager.maxNoticeCount, this.empInfoTask);

                    SCESecureUserGetInfo resp3 = new SCESecureUserGetInfo();
                    userInfoRequest = new CSESecureUserGetInfo();
                    sessionHolder = DeviceInfo.getInstance();

                    userInfoRequest.comInput = sessionHolder.commonInput;

                    userInfoRequest.ids = ContactDataContext.uids;

                    this.userInfoTask = new ralmevel.model.data.SharkCallback(
                            this, userInfoRequest);
                    sharkQueue.sendShark(9005, userInfoRequest, resp3,
                            PushManager.maxNoticeCount, this.userInfoTask);
                    // The list refresh is posted right away and does not wait for the two detail
                    // replies.
                    handler.sendEmptyMessage(2);
                }
            } else {
                RespondUtil.showResultError(result, parseRet);
                this.incSyncTask = null;
            }
        }
    }

    /**
     * Set on each long-press and read later by onGroupSelected. There it is cast to DeptInfo or
     * StaffNode, so the request code must match the node kind.
     */
    ralmevel.model.data.NodeTypeHolder selectedNode = null;

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position,
                                   long id) {
        selectedNode = (ralmevel.model.data.NodeTypeHolder) contactAdapter.getItem(position);

        // For a department only the menu is shown. ContactDataContext is filled later, in
        // onGroupSelected.
        if (selectedNode.nodeType == BaseContactNodeType.ORGAN) {
            showOrganOptions();

        } else {
            StaffNode staffNode = (StaffNode) contactAdapter.getItem(position);
            ContactDataContext.uid = staffNode.nodeId;
            // Only the shown fields are copied: staffType into oid and sortOrder into corpId.
            ContactDataContext.oid = staffNode.staffType;
            ContactDataContext.corpId = staffNode.sortOrder;
            ContactDataContext.name = staffNode.name;
            showStaffOptions(staffNode);
        }
        // Returning true consumes the long-press, so no item click follows it.
        return true;
    }

    /**
     * The department id goes to DeleteOrganConfirmListener. onResult requestCode 4 parses its
     * input back with Integer.parseInt, so the text must be a decimal id.
     */
    private void confirmClearOrgan(int oid) {
        Context appContext = AppInfo.application;
        String title = "删除部门";
        String message = "清空该部门下的所有内容?";
        String confirm = appContext.getString(R.string.ok);
        String cancel = appContext.getString(R.string.cancel);
        showConfirmDialog(title, message, confirm, cancel, new DeleteOrganConfirmListener(
                this, oid));
    }

    @Override
    public void onGroupSelected(int requestCode, ContactMenuItem item) {
        // Request codes: 1 is the department menu, 2 the employee menu and 3 the add menu. item.id
        // then picks the action.
        switch (requestCode) {
            case 1: {
                DeptInfo deptInfo = (DeptInfo) selectedNode;

                ContactDataContext.oid = deptInfo.orgId;
                ContactDataContext.corpId = deptInfo.cid;
                ContactDataContext.name = deptInfo.name;
                switch (item.id) {
                    // Opens the rename page full screen, seeded with the name just copied into
                    // ContactDataContext.
                    case 2: {
                        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
                        ClassPage target = new ClassPage(FragmentOrganRenameOrNew.class);
                        HidePageOption request = new HidePageOption(target, new OrganOrNew(OrganOrNew.OrganEditType.ORGAN_RENAME, ContactDataContext.name), FragmentId.Fullscreen, null);
                        frame.add(request);
                        mainActivity.act(frame);
                        break;
                    }
                    case 3:
                        confirmClearOrgan(ContactDataContext.oid);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 2: {
                StaffNode staffNode = (StaffNode) selectedNode;

                ContactDataContext.oid = staffNode.staffType;
                ContactDataContext.corpId = staffNode.sortOrder;
                ContactDataContext.uid = staffNode.nodeId;
                ContactDataContext.name = staffNode.name;
                ContactDataContext.fullName = staffNode.fullName;
                ContactDataContext.childCount = staffNode.childCount;
                ContactDataContext.status = staffNode.status;
                switch (item.id) {
                    case 1: {
                        // The target department is chosen in OrganSelectorPanel, and its choice is
                        // handled by OrganSelectCallback.
                        OrganSelectorPanel organSelectDialog = new OrganSelectorPanel(this.context);
                        organSelectDialog.setTitle("选择部门");
                        organSelectDialog.setCallback(new OrganSelectCallback(this));
                        organSelectDialog.createDialog().show();
                        break;
                    }
                    case 2:
                        EmployeeTable.updateName(ContactDataContext.name, ContactDataContext.fullName);
                        break;
                    case 3:
                        // The last argument is true when the employee is not locked (status not
                        // 3), so the same item locks or unlocks. The outcome arrives at
                        // onStaffLocked.
                        new StaffSyncTask().lockStaff(this, ContactDataContext.corpId,
                                ContactDataContext.uid,
                                ContactDataContext.status != 3);
                        break;
                    case 4:
                        confirmDeleteStaff();
                        break;
                    default:
                        break;
                }
                break;
            }
            case 3:
                switch (item.id) {
                    case 1: {
                        // The import page reads oid, so the current level is stored first and
                        // imports go there.
                        ContactDataContext.oid = ContactDataContext.currentOrgId;
                        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
                        ClassPage target = new ClassPage(FragmentContactImportFromDevice.class);
                        HidePageOption request = new HidePageOption(target, null, FragmentId.Fullscreen, null);
                        frame.add(request);
                        mainActivity.act(frame);
                        break;
                    }
                    case 2: {
                        // Every edit field is reset so the staff editor opens blank for a new
                        // entry. uid -1 and viewMode 0 (create) are set together for this case.
                        ContactDataContext.oid = ContactDataContext.currentOrgId;
                        ContactDataContext.viewMode = 0;
                        ContactDataContext.uid = -1;
                        ContactDataContext.fullName = "";
                        ContactDataContext.name = "";
                        ContactDataContext.status = 0;
                        ContactDataContext.email = "";
                        ContactDataContext.mobile = "";
                        ContactDataContext.position = "";
                        ContactDataContext.department = "";
                        ContactDataContext.type = 1;
                        ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;

                        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
                        ClassPage target = new ClassPage(StaffDetailEditor.class);
                        HidePageOption request = new HidePageOption(target, null, FragmentId.Fullscreen, null);
                        frame.add(request);
                        mainActivity.act(frame);
                        break;
                    }
                    case 3: {
                        // The new department goes under the organisation currently shown.
                        ContactDataContext.parentOrgId = ContactDataContext.currentOrgId;
                        FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
                        ClassPage target = new ClassPage(FragmentOrganRenameOrNew.class);
                        HidePageOption request = new HidePageOption(target, new OrganOrNew(OrganOrNew.OrganEditType.ORGAN_NEW, ""), FragmentId.Fullscreen, null);
                        frame.add(request);
                        mainActivity.act(frame);
                        break;
                    }
                    case 4: {
                        // The invite dialog reads oid as the department to invite into.
                        ContactDataContext.oid = ContactDataContext.currentOrgId;
                        InviteAllDialog inviteAllDialog = new InviteAllDialog(this.context);
                        inviteAllDialog.setTitle("批量短信邀请");
                        inviteAllDialog.setCallback(new InviteCallback(this));
                        inviteAllDialog.createDialog().show();
                        break;
                    }
                    case 5:
                        // Opens FragmentAppShare through the base fragment's openPage.
                        openPage(Boolean.valueOf(true), FragmentAppShare.class, 1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(DialogInterface dialog, int requestCode,
                              int which, String input) {
        // Builds and sends the request for a dialog answer. The SharkCallback is stored before
        // sending, so handleResult can match the reply.
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        switch (requestCode) {
            case OrganAddHelper.REQUEST_ADD_ORGAN:
                switch (which) {
                    // Only the positive button sends anything. Any other button returns with
                    // nothing sent.
                    case DialogInterface.BUTTON_POSITIVE: {
                        SCESecureOrgAdd resp = new SCESecureOrgAdd();
                        addOrganRequest = new CSESecureOrgAdd();

                        addOrganRequest.cid = DeviceInfo.getInstance().commonInput.corpId;
                        addOrganRequest.oName = input;

                        addOrganRequest.comInput = DeviceInfo.getInstance().commonInput;

                        // The new department is created under the level currently shown.
                        addOrganRequest.parentOId = ContactDataContext.currentOrgId;

                        addOrganRequest.comInput = DeviceInfo.getInstance().commonInput;

                        this.addOrganTask = new ralmevel.model.data.SharkCallback(
                                this, addOrganRequest);
                        sharkQueue.sendShark(9201, addOrganRequest, resp,
                                PushManager.maxNoticeCount, this.addOrganTask, 3000L);
                        return;
                    }
                    default:
                        return;
                }
            case 2:
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        SCESecureOrgEdit resp2 = new SCESecureOrgEdit();
                        editOrganRequest = new CSESecureOrgEdit();

                        editOrganRequest.comInput = DeviceInfo.getInstance().commonInput;

                        // cid and oid come from ContactDataContext, which onGroupSelected fills
                        // from the selected department.
                        editOrganRequest.cid = ContactDataContext.corpId;

                        editOrganRequest.oid = ContactDataContext.oid;

                        editOrganRequest.newOName = input;

                        this.editOrganTask = new ralmevel.model.data.SharkCallback(
                                this, editOrganRequest);

                        sharkQueue.sendShark(9203, editOrganRequest, resp2,
                                PushManager.maxNoticeCount, this.editOrganTask);
                        return;
                    }
                    default:
                        return;
                }
            case 4: {

                SharkQueue queue = PELMELIXContextInternal.getSharkQueue();

                SCESecureOrgDel resp4 = new SCESecureOrgDel();
                deleteOrganRequest = new CSESecureOrgDel();
                deleteOrganRequest.comInput = DeviceInfo.getInstance().commonInput;

                deleteOrganRequest.cid = ContactDataContext.corpId;

                // input must be a decimal department id, or parseInt throws NumberFormatException.
                // This branch does not check which button was pressed.
                deleteOrganRequest.oid = Integer.parseInt(input);

                this.deleteOrganTask = new ralmevel.model.data.SharkCallback(this,
                        deleteOrganRequest);
                queue.sendShark(9202, deleteOrganRequest, resp4,
                        PushManager.maxNoticeCount, this.deleteOrganTask);
                break;
            }

            case 5: {

                SCESecureOrgEmpDel resp5 = new SCESecureOrgEmpDel();
                deleteStaffRequest = new CSESecureOrgEmpDel();

                // input must be the employee uid in decimal. The company comes from
                // ContactDataContext.corpId set on long-press.
                deleteStaffRequest.uid = Integer.parseInt(input);

                deleteStaffRequest.cid = ContactDataContext.corpId;

                deleteStaffRequest.comInput = DeviceInfo.getInstance().commonInput;

                this.deleteStaffTask = new ralmevel.model.data.SharkCallback(this,
                        deleteStaffRequest);
                sharkQueue.sendShark(9205, deleteStaffRequest, resp5,
                        PushManager.maxNoticeCount, this.deleteStaffTask);
                break;
            }
            default:
                break;
        }

    }

    /**
     * which is stored as the employee's new status before the list reloads.
     */
    @Override
    public void onStaffLocked(int cid, int nodeId, int which) {
        ContactDataContext.uid = nodeId;
        ContactDataContext.corpId = cid;
        ContactDataContext.status = which;
        refreshContactList();
    }

    @Override
    public void onSyncDone(int taskId) {
        // A finished sync reloads through the same handler message 2 used after adds and deletes.
        handler.sendEmptyMessage(2);
    }

    /**
     * The body is empty, so a sync error leaves the list and ContactDataContext unchanged.
     */
    @Override
    public void onSyncError(ErrorInfo error) {

    }

}
