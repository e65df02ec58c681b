/*
 * Shows one level of the contact directory: the child orgs and employees of
 * ContactDataContext.currentOrgId, read from ContactLocalDb, or matches across the whole corp
 * while a search keyword is set. Each onResume queues and starts a ContactSyncTask and reloads the
 * lists at once; onSyncDone only posts message 1 to a SyncHandler. handleResult matches network
 * replies by their callback holder. A newer incremental org version is applied to the local
 * database and then triggers employee-detail and user-info requests for ContactDataContext.uids,
 * whose replies are written back to the database before the lists are reloaded. createFrame climbs
 * one org level at a time until it reaches the root, id 0.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.CSESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.OEGI_EmpInfo;
import com.tencent.esecureshark.MESecure.OEGI_WorkingInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureUserGetInfo;
import com.tencent.esecureshark.MESecure.UGI_UserInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppContactTableContact extends BaseFragment implements SyncListener {

    /**
     * Shows the current org name as its title; its back listener is set in initTopbar.
     */
    private RalmeVelTopbar topbar;
    private ListView deptListView;

    // for searching
    Button cancelButton;
    EditText searchText;

    //user
    ContactListAdapter deptAdapter;
    private ContactItemClickListener deptItemClickListener;
    /**
     * Child orgs and employees of the displayed level. refreshOrgAndStaffList assigns new lists to
     * both fields on each reload and leaves them null while contacts are not bound.
     */
    List  orgList;
    List staffList;

    //contact
    private Boolean hasData;
    Context context;

    // ----------------------------------------------- sync member BEGIN
    private CSESecureOrgIncSyn   incSyncRequest;
    /**
     * Each request is kept so its fields can be read when its reply arrives, such as
     * incSyncRequest.ver in the version check and empGetInfoRequest.cid when employees are saved.
     */
    private CSESecureOrgEmpGetInfo empGetInfoRequest;
    private CSESecureUserGetInfo userGetInfoRequest;

    /**
     * handleResult tells replies apart only by comparing callbackResult.callbackHolder with these
     * references. A reply whose callback has since been replaced by a newer one no longer matches
     * and is dropped.
     */
    private SharkCallback incSyncCallback;
    private SharkCallback empInfoCallback;
    private SharkCallback userInfoCallback;

	/**
	 * Built anew in every onCreateView; onSyncDone sends message 1 to it instead of touching the
	 * views itself.
	 */
	private Handler handler;
    // ----------------------------------------------- sync member END

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs even when the kept rootView is reused, so each view creation replaces the previous
        // SyncHandler with a fresh one.
        handler = new SyncHandler(this);

        context = AppInfo.application;

        Logger.infoForClass(FragmentAppContactTableContact.class, "view==" + rootView);

        // rootView is kept between calls, so widgets, adapter and listeners are bound only on the
        // first inflation and later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.contact_user_organlist, null, false);
            topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
            initTopbar();

            deptListView = (ListView)rootView.findViewById(R.id.dept_list_view);
            // The adapter and the click listeners all receive the fragment itself and are created
            // only once, together with the view.
            deptAdapter = new ContactListAdapter(this);
            deptListView.setAdapter(deptAdapter);
            cancelButton = (Button)rootView.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new CancelClickListener(this));
            searchText = (EditText)rootView.findViewById(R.id.session_search_text);
            searchText.addTextChangedListener(new SearchTextWatcher2(this));
            deptItemClickListener = new ContactItemClickListener(this);
            deptListView.setOnItemClickListener(deptItemClickListener);

        } else {
            // A reused rootView may still be attached to its former parent, and an Android view
            // can have only one parent, so it is detached here before being returned.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentAppContactTableContact.class,"container == parent:" + (container==viewGroup));
            if (viewGroup != null) {
                viewGroup.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }

    private void initTopbar() {
        topbar.setBackListener(new BackClickListener(this));
    }

    @Override
	public void onResume() {
		super.onResume();

		// Each resume marks a sync as pending and starts ContactSyncTask with this fragment as its
		// SyncListener.
		ContactSyncTask.addPendingSync();
		ContactSyncTask.start(this);

		// Reloads from the local database right away, so cached data shows before any sync
		// finishes; the adapter is notified only when contacts are enabled.
		if (refreshOrgAndStaffList()) {
			deptAdapter.notifyDataSetChanged();
		}
    }

    @Override
    public void onSyncDone(int result) {
		// The result code is ignored; any finished sync is forwarded as message 1.
		handler.sendEmptyMessage(1);
    }

    @Override
    public void onSyncError(ErrorInfo errorInfo) { }

    /**
     * Reloads orgList and staffList for ContactDataContext.currentOrgId. When a search keyword is set,
     * it searches the whole corp instead. Returns true only when contacts are enabled, so callers
     * notify the adapter only then.
     */
    final boolean refreshOrgAndStaffList() {

        UserSession config = UserSession.getInstance();
        // The title is looked up and set before the bound check, so it is updated even when
        // contacts are disabled and the lists are cleared.
        String deptName = ContactLocalDb.getOrgName(config.corpId,ContactDataContext.currentOrgId);
        // Org id 0 is the root and always gets the fixed title string; every other level uses its
        // org name from the local database.
        String title = (ContactDataContext.currentOrgId == 0) ? "通讯录" : deptName;
        topbar.setTitle(""+title);
        orgList = null;
        staffList = null;
        // When this flag is false, both lists stay null and the method returns false, so no
        // adapter notification follows.
        Boolean contactEnabled = config.bound;
        if (contactEnabled == false) {
            orgList = null;
            staffList = null;
        } else {
            long test1 = System.currentTimeMillis();
            if (contactEnabled) {

            int corpId = config.corpId;
            String keyword = ContactDataContext.getSearchText();
            // Only a null keyword selects browse mode. Any non-null keyword, even an empty string,
            // runs the corp-wide search and ignores currentOrgId.
            if (keyword == null) {

            	orgList = ContactLocalDb.listChildOrgs(corpId, ContactDataContext.currentOrgId);
                Logger.debugWithTag("contact","updateData function cost[get orglist] : " + (System.currentTimeMillis()-test1));
                test1 = System.currentTimeMillis();
            	staffList = ContactLocalDb.listEmployeesInOrg(corpId, ContactDataContext.currentOrgId);
                Logger.debugWithTag("contact","updateData function cost[get stafflist] : " + (System.currentTimeMillis()-test1));
            } else {
                orgList = ContactLocalDb.searchOrgs(corpId, keyword);
                staffList = ContactLocalDb.searchEmployees(corpId, keyword);
            }
            } else {
                orgList = null;
                staffList = null;
            }

            hasData = contactEnabled;

            test1 = System.currentTimeMillis();
            // Both lists are sorted in place by their elements' natural ordering, so those
            // elements must be Comparable. Each step is timed with test1 and logged under the
            // "contact" tag.
            Collections.sort(staffList);
            Logger.debugWithTag("contact","updateData function cost[sort stafflist] : " + (System.currentTimeMillis()-test1));

            test1 = System.currentTimeMillis();
            Collections.sort(orgList);
            Logger.debugWithTag("contact","updateData function cost[sort orglist] : " + (System.currentTimeMillis()-test1));

            test1 = System.currentTimeMillis();
            Logger.debugWithTag("contact","updateData function cost[2] : " + (System.currentTimeMillis()-test1));


            return true;
        }
        return false;
    }




    // ---------------------------------------------------------------------------------------------
    // Shark Callbacks BEGIN
    // ---------------------------------------------------------------------------------------------
    @Override
    public void handleResult(CallbackResult callbackResult) {
        // Each branch compares the identity of a stored callback with the holder in the result; a
        // result that matches none of them is ignored.
        if (empInfoCallback == callbackResult.callbackHolder) {
            SCESecureOrgEmpGetInfo response = (SCESecureOrgEmpGetInfo)callbackResult.response;
            // A null reply goes to RespondUtil.showErrorToast. Otherwise RespondUtil.parseResult
            // checks retVal, and an unsuccessful result is dropped without a message.
            if (response == null) {
                RespondUtil.showErrorToast(callbackResult);
            } else {
                ReturnValue retval = (response==null) ? null : response.retVal;
                RespondResult result = RespondUtil.parseResult(callbackResult.subCommand, retval);
                if (result.success) {
                    // Walks ContactDataContext.uids, the same list sent as empGetInfoRequest.uids,
                    // and expects each uid to be a key in response.empInfo.
                    Iterator<Integer> infoIterator = ContactDataContext.uids.iterator();
                    while (infoIterator.hasNext()) {
                        Integer uid = infoIterator.next();
                        String phone = null;
                        String email = null;
                        String wechat = null;
                        String qq = null;
                        ArrayList<OEGI_WorkingInfo> workInfo = ((OEGI_EmpInfo) response.empInfo.get(uid)).workInfo;
                        int role = ((OEGI_EmpInfo) response.empInfo.get(uid)).role;
                        Iterator<OEGI_WorkingInfo> iterator = workInfo.iterator();

                        // Keeps only the types "phone", "mail", "wx" and "qq" and skips any other
                        // type. A later entry of the same type overwrites an earlier one, and a
                        // type that never appears stays null. For entries phone A, qq B, phone C,
                        // the saved values are phone C and qq B, with email and wechat null.
                        while (iterator.hasNext()) {
                            OEGI_WorkingInfo curInfo = iterator.next();
                            if (curInfo.type.equals("phone")) {
                                phone = curInfo.info;
                            } else if (curInfo.type.equals("mail")) {
                                email = curInfo.info;
                            } else if (curInfo.type.equals("wx")) {
                                wechat = curInfo.info;
                            } else if (curInfo.type.equals("qq")) {
                                qq = curInfo.info;
                            }
                        }
                        // Saves the contact fields and role first, then the status from the same
                        // empInfo entry, both under the corp id taken from the request.
                        ContactLocalDb.upsertEmployeeContact(uid, empGetInfoRequest.cid, phone, email, wechat, qq, role);
                        ContactLocalDb.updateEmployStatus(uid, empGetInfoRequest.cid, ((OEGI_EmpInfo) response.empInfo.get(uid)).status);
                    }

                }
            }
        } else if (userInfoCallback == callbackResult.callbackHolder) {
            SCESecureUserGetInfo response = (SCESecureUserGetInfo)callbackResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(callbackResult);
            } else {
                ReturnValue retval = (response==null) ? null : response.retVal;
                RespondResult result = RespondUtil.parseResult(callbackResult.subCommand, retval);
                if (result.success) {
                    // Raw map keyed by uid; each value is cast to UGI_UserInfo.
                    Map infoMap = response.info;

                    Iterator<Integer> infoIterator = ContactDataContext.uids.iterator();
                    while (infoIterator.hasNext()) {
                        Integer uid = infoIterator.next();
                        UGI_UserInfo value = (UGI_UserInfo)infoMap.get(uid);
                        // Stored under the session's current corp id rather than a request field,
                        // with the constant 0 as third argument and the mobile and portrait from
                        // the reply.
                        ContactLocalDb.upsertEmployeePortrait(UserSession.getInstance().corpId, uid, 0, value.mobile, value.portrait);
                    }
                    // Reloads once after all portraits are written, so a single adapter
                    // notification shows them all.
                    if (refreshOrgAndStaffList()) {
                        deptAdapter.notifyDataSetChanged();
                    }

                }
            }
        } else if (incSyncCallback == callbackResult.callbackHolder) {
            SCESecureOrgIncSyn response = (SCESecureOrgIncSyn)callbackResult.response;
            // Only a non-null incremental reply is handled; a null one is dropped without the
            // error toast used in the two branches above.
            if (response != null) {
                ReturnValue retval = (response==null) ? null : response.retVal;
                RespondResult result = RespondUtil.parseResult(callbackResult.subCommand, retval);
                if (result.success) {
                    // The callback is cleared on both success and failure, so a later result with
                    // the same holder no longer enters this branch.
                    incSyncCallback = null;
                    // Applies changes only when the server version is newer than the one sent.
                    // With request ver 5, a reply with ver 7 applies the changes and fetches
                    // details, while a reply with ver 5 stops here and changes nothing.
                    if (response.ver > incSyncRequest.ver) {
                        ContactLocalDb.applyOrgChanges(response.ver, response.changes);
                        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
                        UserSession config = UserSession.getInstance();
                        // An empty reply object for the queue to fill. The matching callback is
                        // stored before sending so handleResult can recognise the reply.
                        SCESecureOrgEmpGetInfo sCESecureOrgEmpGetInfo = new SCESecureOrgEmpGetInfo();
                        this.empGetInfoRequest = new CSESecureOrgEmpGetInfo();
                        int corpId = config.corpId;
                        int userId = config.userId;
                        this.empGetInfoRequest.cid = corpId;
                        // This assignment makes the request share the ContactDataContext.uids list
                        // rather than copy it; both reply branches above iterate that same list.
                        this.empGetInfoRequest.uids = ContactDataContext.uids;
                        this.empGetInfoRequest.comInput = DeviceInfo.getInstance().commonInput;
                        empInfoCallback = new SharkCallback(this, this.empGetInfoRequest);
                        sharkQueue.sendShark(9209, this.empGetInfoRequest, sCESecureOrgEmpGetInfo, PushManager.maxNoticeCount, empInfoCallback);
                        SCESecureUserGetInfo response2 = new SCESecureUserGetInfo();
                        this.userGetInfoRequest = new CSESecureUserGetInfo();
                        this.userGetInfoRequest.ids = ContactDataContext.uids;
                        this.userGetInfoRequest.comInput = DeviceInfo.getInstance().commonInput;
                        this.userInfoCallback = new SharkCallback(this, this.userGetInfoRequest);
                        // Both detail requests are sent back to back without waiting. Each reply
                        // is handled by its own branch above, in whatever order the replies come.
                        sharkQueue.sendShark(9005, this.userGetInfoRequest, response2, PushManager.maxNoticeCount, this.userInfoCallback);
                        // Reloads now so the applied org changes show before either detail reply
                        // arrives.
                        if (refreshOrgAndStaffList()) {
                            deptAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    incSyncCallback = null;
                }
            }
        }
    }
    // ---------------------------------------------------------------------------------------------
	// Shark Callbacks END
    // ---------------------------------------------------------------------------------------------

    protected boolean updateCurrentDept() {
        // The root, id 0, has no parent: nothing changes, and false makes createFrame return its
        // root-level args.
        if (ContactDataContext.currentOrgId == 0) { return false; }

        // get previous
        ContactDataContext.currentOrgId = ContactLocalDb.getOrgParentId(UserSession.getInstance().corpId, ContactDataContext.currentOrgId);
        // lastDeptId also records the new level. From org 12 with parent 3, both fields become 3
        // and the lists show org 3.
        ContactDataContext.lastDeptId = ContactDataContext.currentOrgId;
        if (refreshOrgAndStaffList()) {
            deptAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public FragmentArgs createFrame() {
        // The first FragmentArgs argument is false when the view stepped up one org level and true
        // when it was already at the root.
        if (updateCurrentDept()) {
            return new FragmentArgs(false, null, null);
        }
        return new FragmentArgs(true, null, null);
    }
}
