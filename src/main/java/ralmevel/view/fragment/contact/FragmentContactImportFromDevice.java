/*
 * Two-step flow that adds phone contacts to the current org as employees. onCreateView loads the
 * device contacts, stamps them with ContactDataContext.currentOrgId and expands each into
 * selectable entries in validContacts. Step 1 shows these with contactAdapter for choosing
 * entries, and step 2 shows infoAdapter for completing details. submitStep either advances from
 * step 1 or sends the selected entries as one batch-add request; handleResult then shows per-name
 * outcomes in a toast, queues a contact sync and goes back. createFrame uses backStep to return
 * from step 2 to step 1 before the fragment itself is left.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpBatchAdd;
import com.tencent.esecureshark.MESecure.OEBA_EmpInfo;
import com.tencent.esecureshark.MESecure.OEBA_ResultItem;
import com.tencent.esecureshark.MESecure.OEBA_WorkingInfo;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpBatchAdd;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.StaffNode;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentContactImportFromDevice extends BaseFragment {

    Context context;

    ImportContactAdapter contactAdapter;   // step 1: 选择号码
    ImportItemClickListener infoClickListener; // step 2: 完善信息
    ImportStaffClickListener phoneClickListener; // step 1: 选择号码
    CheckedContactAdapter infoAdapter;  // step 2: 完善信息

    ListView listView;

    protected RalmeVelTopbar topbar;

    // data
    List importedList; // 从手机导入的联系人
    List validContacts; // 筛选后的手机联系人

    /**
     * Holds stepPhoneConfirm (1) or stepInfoComplete (2). setStep is its only writer and also
     * swaps the list's adapter, click listener and title.
     */
    private int step;
    private final int stepPhoneConfirm = 1;
    private final int stepInfoComplete = 2;
    private String title;
    private String messageText;
    private View messageView;

    /**
     * Set only when every batch-add entry succeeded; createFrame reads it once and resets it.
     */
    private boolean isFinished = false;

    private static SharedHelper sharedHelper = null;

    // ----------------------------------------------- sync member BEGIN
    private CSESecureOrgEmpBatchAdd batchAddRequest;

    /**
     * handleResult processes a batch-add reply only while this equals the result's holder; it is
     * cleared once a reply has been parsed.
     */
    private SharkCallback batchAddCallback;
    // ----------------------------------------------- sync member END

    @Override
    public FragmentArgs createFrame() {
        if (isFinished) {
            isFinished = false;
            return new FragmentArgs(true, null, null, true);
        } else {
            if (backStep()) {
                return new FragmentArgs(true, null, null,true);
            } else {
                return new FragmentArgs(false, null, null, true);
            }
        }
    }

    public void toggleSelected(StaffNode item) {
        // Flips the selection in place; submitStep counts and sends only entries whose flag is
        // true.
        item.selected = !item.selected;
    }

    /**
     * Sizes the list to the total height of its rows. Each row is built fresh with getView and
     * measured unconstrained. With 3 rows of 60 px, divider height 2 and 3 imported contacts, the
     * height is 180 + 25 + 2×2 = 209. It always returns true, so callers always notify
     * contactAdapter.
     */
    final boolean adjustListHeight() {
        int totalHeight = 0;
        int count = contactAdapter.getCount();
        for (int i = 0; i < count; ++i) {
            View listItem = contactAdapter.getView(i, null, listView);
            listItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + 25 + listView.getDividerHeight() * (importedList.size() - 1);
        listView.setLayoutParams(params);
        return true;
    }

    public FragmentContactImportFromDevice() {
        isFinished = false;
    }

    /**
     * Any value other than 1 or 2 is stored in step without changing the adapter, listener or
     * title.
     */
    public void setStep(int step_)
    {
        step = step_;
        switch (step_) {
            case stepInfoComplete:
                listView.setAdapter(infoAdapter);
                listView.setOnItemClickListener(infoClickListener);
                topbar.setTitle("完善员工信息");
                break;
            case stepPhoneConfirm:
                listView.setAdapter(contactAdapter);
                listView.setOnItemClickListener(phoneClickListener);
                topbar.setTitle("确认手机号码");
                break;
        }
    }


    public boolean backStep() {
        // Step 1 returns true. Step 2 switches back to step 1 and returns false.
        boolean canExit = true;
        switch (step) {
            case stepPhoneConfirm:
                break;
            case stepInfoComplete:
                setStep(stepPhoneConfirm);
                canExit = false;
                break;
        }
        return canExit;
    }

    // ---------------------------------------------------------------------------------------------
    // Shark Callbacks BEGIN
    // ---------------------------------------------------------------------------------------------
    @Override
    public void handleResult(CallbackResult callbackResult) {
        if (batchAddCallback == callbackResult.callbackHolder) {
            SCESecureOrgEmpBatchAdd response = (SCESecureOrgEmpBatchAdd)callbackResult.response;
            if (response == null) {
                RespondUtil.showErrorToast(callbackResult);
            } else {
                // The failure count shown is fullCount minus the successes, so request entries
                // without a result item also count as failed. With 5 sent, 3 results with ret 0
                // and 1 with a non-zero ret, the toast reports 3 succeeded and 2 failed.
                int fullCount = batchAddRequest.empInfo.size();
                ReturnValue retval = (response==null) ? null : response.retVal;
                RespondResult result = RespondUtil.parseResult(callbackResult.subCommand, retval);
                if (result.success) {
                    batchAddCallback = null;
                    String failedNameList = "";
                    String successNameList = "";
                    int f = 0;
                    int fail_count=0;
                    Iterator iter = response.results.iterator();
                    while (iter.hasNext()) {
                        OEBA_ResultItem curItem = (OEBA_ResultItem) iter.next();
                        // A ret of 0 marks success. Each name is appended with a trailing comma to
                        // the success or the failure list.
                        if (curItem.ret != 0) {
                            failedNameList = failedNameList.concat(curItem.fullname+",");
                            fail_count++;
                        } else {
                            ++f;
                            successNameList = successNameList.concat(curItem.fullname+",");
                        }
                    }
                    TipsToast.showToast(AppInfo.mainActivity, 0, "添加员工完成，"+successNameList+f+"人成功，"+failedNameList+" "+(fullCount-f)+"人失败。", Gravity.BOTTOM, 3000L);
                    // Both outcomes queue a pending sync and go back. Only a run with no failures
                    // sets isFinished, so the next createFrame returns exit args at once instead
                    // of stepping back.
                    if (fail_count == 0) {
                        ContactSyncTask.addPendingSync();
                        isFinished = true;
                        mainActivity.backWithHideMainTop(true);
                    } else {
                        ContactSyncTask.addPendingSync();
                        mainActivity.backWithHideMainTop(true);
                    }
                } else {
                    // A failed parse shows the result error and clears the callback, so a new
                    // submit can send again.
                    RespondUtil.showResultError(callbackResult, result);
                    batchAddCallback = null;
                }
            }
        }
    }
    // ---------------------------------------------------------------------------------------------
    // Shark Callbacks END
    // ---------------------------------------------------------------------------------------------

    public boolean submitStep() {
        // Step 1 always returns false, even when it advances to step 2. Step 2 sends the request
        // and falls through into default, so it and any unknown step return true.
        boolean result = false;
        switch (step) {
            case stepPhoneConfirm:
                // A null validContacts and zero selected entries show the same toast and stay on
                // step 1.
                if (validContacts == null) {TipsToast.showToast(AppInfo.mainActivity, 0, "至少选择一个号码", 80, 3000L);
                break;
                }
                int count = 0;

                for (StaffNode contact: (List<StaffNode>)validContacts) {
                    count += (contact.selected ? 1:0);
                }

                if (count == 0) {
                    TipsToast.showToast(AppInfo.mainActivity, 0, "至少选择一个号码", 80, 3000L);
                    break;
                }

                setStep(stepInfoComplete);
                break;
            case stepInfoComplete:
                SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();

                SCESecureOrgEmpBatchAdd response = new SCESecureOrgEmpBatchAdd();
                batchAddRequest = new CSESecureOrgEmpBatchAdd();
                ArrayList<OEBA_EmpInfo> infoList = new ArrayList<OEBA_EmpInfo>();
                OEBA_EmpInfo em;
                ArrayList<OEBA_WorkingInfo> works;
                Iterator iterator = validContacts.iterator();
                while (iterator.hasNext()) {
                    StaffNode item = (StaffNode)iterator.next();
                    // Fields map as follows: name→fullname, fullName→mobile, status→flag, and
                    // staffType (stamped by setDeptId)→oid; role is fixed at 1. The mobile field
                    // becomes a "mail" entry only when non-empty, while position ("wx") and
                    // department ("qq") are always added.
                    if (item.selected) {

                        em = new OEBA_EmpInfo();
                        em.fullname = item.name;
                        em.mobile = item.fullName;
                        em.flag = item.status;
                        em.empRole = 1;
                        em.oid = item.staffType;
                        works = new ArrayList<OEBA_WorkingInfo>();
                        if (StringUtils.notEmpty(item.mobile)) {
                            works.add(new OEBA_WorkingInfo("mail", "", item.mobile));
                        }
                        works.add(new OEBA_WorkingInfo("wx", "", item.position));
                        works.add(new OEBA_WorkingInfo("qq", "", item.department));
                        em.workInfo = works;
                        infoList.add(em);
                    }
                }

                // The corp id is read from the session at send time.
                batchAddRequest.cid = UserSession.getInstance().corpId;
                batchAddRequest.comInput = DeviceInfo.getInstance().commonInput;
                batchAddRequest.empInfo = infoList;
                batchAddCallback = new SharkCallback(this, batchAddRequest);
                // The callback is stored before sending so handleResult can match the reply.
                sharkQueue.sendShark(9212, batchAddRequest, response, PushManager.maxNoticeCount, batchAddCallback);
            default:
                result = true;
                break;
        }

        return result;
    }

    /**
     * Removes all whitespace and hyphens and maps null to "", so callers can call length() on the
     * result: "12-34 5" becomes "12345".
     */
    public static String stripSeparators(String text) {
        if (text != null) {
            Pattern compile = Pattern.compile("\\s|\t|[-]");
            text = compile.matcher(text).replaceAll("");
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Rebuilds validContacts from importedList, stripping fullName, pinyinInitial and pinyinFull
     * on the original nodes in place. Each non-empty value yields a new StaffNode carrying the
     * original name and that value, with false as the last argument for fullName and true for the
     * other two. A node with fullName "1-2", an empty pinyinInitial and pinyinFull "3 4" gives two
     * entries, "12" and "34".
     */
    public void buildValidContacts() {
        validContacts = new ArrayList(); // StaffNode
        Iterator iterator = importedList.iterator();
        while (iterator.hasNext()) {
            StaffNode orig = (StaffNode) iterator.next();

            // strip separators
            orig.fullName = stripSeparators(orig.fullName);
            orig.pinyinInitial = stripSeparators(orig.pinyinInitial);
            orig.pinyinFull = stripSeparators(orig.pinyinFull);

            if (orig.fullName.length() > 0) {
                StaffNode contact = new StaffNode(orig.name, orig.fullName, "", "", false);
                validContacts.add(contact);
            }

            if (orig.pinyinInitial.length() > 0) {
                StaffNode contact = new StaffNode(orig.name, orig.pinyinInitial,  "", "", true);
                validContacts.add(contact);
            }

            if (orig.pinyinFull.length() > 0) {
                StaffNode contact = new StaffNode(orig.name, orig.pinyinFull,  "", "", true);
                validContacts.add(contact);
            }
        }
    }

    private void setupTopbar() {
        topbar.setTitle(title);
        topbar.setRightIcon(TopbarIcon.MORE, new MoreClickListener(this));
        topbar.setBackListener(new BackClickListener2(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        context = container.getContext();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_contact_import_from, null, false);

            topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
            setupTopbar();

            listView = (ListView)rootView.findViewById(R.id.listview);

            phoneClickListener = new ImportStaffClickListener(this);
            contactAdapter = new ImportContactAdapter(this);

            infoClickListener = new ImportItemClickListener(this);
            infoAdapter = new CheckedContactAdapter(this);

            setStep(stepPhoneConfirm);
            // Device contacts are loaded fresh on the first inflation, and each is stamped with
            // the current org id.
            importedList = ContactIdValidator.loadDeviceContacts(AppInfo.application);
            setDeptId(importedList, ContactDataContext.currentOrgId);
            buildValidContacts();

            // buildValidContacts creates new StaffNode objects, so the org id is stamped again
            // here; submitStep later sends it as oid.
            setDeptId(validContacts, ContactDataContext.currentOrgId);


            // The message area is filled from messageText when set, otherwise from messageView.
            if (messageText != null) {
                TextView messageTextView = (TextView)rootView.findViewById(R.id.message);
                messageTextView.setText(messageText);
            } else if (messageView != null) {
                LinearLayout messsageLayout = (LinearLayout)rootView.findViewById(R.id.message);
                messsageLayout.removeAllViews();
                messsageLayout.addView(messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // A reused rootView is detached from its previous parent before being returned.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeViewInLayout(rootView);
            }
        }

        // Runs on every view creation, including reuse, and again in onResume; adjustListHeight
        // always returns true.
        if (adjustListHeight()) {
            contactAdapter.notifyDataSetChanged();
        }

        return rootView;
    }

    /**
     * Overwrites staffType on every node in the list with deptId.
     */
    private void setDeptId(List contactList, int deptId) {
        Iterator listIterator = contactList.iterator();
        while (listIterator.hasNext()) {
            StaffNode staffNode = (StaffNode)listIterator.next();
            staffNode.staffType = deptId;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adjustListHeight()) {
            contactAdapter.notifyDataSetChanged();
        }
    }

}
