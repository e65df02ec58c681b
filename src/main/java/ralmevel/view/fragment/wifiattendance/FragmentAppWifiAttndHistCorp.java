/*
 * Company-wide attendance screen that sorts staff into three sections: abnormal, normal and no
 * attendance needed. onCreateView starts two requests through AttendanceManager, a remark/approve
 * statistic for the span from DateUtil.todayStartMillis to todayEndMillis and a
 * staff-configuration fetch; both answers reach onResult in either order, each sets its own flag,
 * and the list is built only once both flags are set. The configuration reply supplies the no-need
 * staff, the List reply the abnormal staff, and everyone else in the local contact tree becomes
 * normal. listData holds header and staff rows flattened for StaffHistoryAdapter, with
 * sectionOffsets giving each header's index.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendStaffCfgInfo;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceStaffCfgGet;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ApproveRecord;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentAppWifiAttndHistCorp extends BaseFragment implements ResultCallback
{
    private TextView navbarTitle;
    ImageView prevMonthButton, nextMonthButton;
    private CorpMonthClickListener monthClickListener;
    /**
     * Starts from DateUtil.getGmt8Calendar; it sets the navbar title and stamps approveId and
     * deadline on every generated row.
     */
    Calendar currentMonth;
    private ListView historyList;
    /**
     * Raw list of ApproveRecord rows; header rows are the ones built with urgent set to true.
     */
    List listData;
    private StaffHistoryAdapter adapter;
    AttendanceManager attendanceQuery;
    private List<ApproveRecord> normalList, noNeedList, abnormalList;
    /**
     * User ids whose configuration has attendancetimeId -1, refilled from each configuration
     * reply.
     */
    public List staffIds;

    private CommonLoadingView  loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // A cached view is only detached and returned, so the two requests below are sent only on
        // first inflation.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeViewInLayout(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_corp, null, false);
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loadingpanel);
        loadingView.setVisibility(View.VISIBLE);
        navbarTitle = (TextView) rootView.findViewById(R.id.app_wifiattend_history_navbar);
        prevMonthButton = (ImageView) rootView.findViewById(R.id.app_wifiattend_previou_month);
        nextMonthButton = (ImageView) rootView.findViewById(R.id.app_wifiattend_next_month);
        currentMonth = ralmevel.model.data.DateUtil.getGmt8Calendar();
        monthClickListener = new CorpMonthClickListener(this);
        prevMonthButton.setOnClickListener(monthClickListener);
        nextMonthButton.setOnClickListener(monthClickListener);
        nextMonthButton.setEnabled(false);
        updateNavbarTitle();
        historyList = (ListView) rootView.findViewById(android.R.id.list);
        listData = new ArrayList();
        adapter = new StaffHistoryAdapter(this);
        historyList.setAdapter(adapter);


        // This fragment is registered as the listener, so both replies arrive in onResult.
        attendanceQuery = AttendanceManager.withStatisListener(this);
        long start = ralmevel.model.data.DateUtil.todayStartMillis();
        long end = ralmevel.model.data.DateUtil.todayEndMillis();

        attendanceQuery.requestRemarkApproveStatis(start, end, PushManager.maxNoticeCount);
        attendanceQuery.requestStaffCfgB(PushManager.maxNoticeCount);
        return rootView;
    }

    final void updateNavbarTitle()
    {
        String navBarTitle = DateUtil.formatWith(currentMonth.getTime(), DateFormats.chineseYearMonthFormat);
        navbarTitle.setText(navBarTitle);
    }

    @Override
    public void onResult(Object data)
    {
        // A null result shows the fixed error text and leaves both flags unchanged.
        if (data == null)
        {
            showLoadError();
            return;
        }
        if (data instanceof CallbackResult)
        {
            CallbackResult errMsg = (CallbackResult) data;
            // A non-zero resultCode shows the parsed error and returns before any flag is set. A
            // CallbackResult with code 0 matches neither branch below.
            if (errMsg.resultCode != 0)
            {
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(errMsg);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoading(false);
                loadingView.setMessage(errorInfo.message);
                return;
            }
        }

        loadingView.setVisibility(View.GONE);
        // Cleared on every non-error result, but refilled only when both replies have been seen.
        listData.clear();

        if (data instanceof SCESecureAttendanceStaffCfgGet)
        {
            if(staffIds == null) {
                staffIds = new ArrayList<Integer>();
            }
            staffIds.clear();
            List<ApproveRecord> staffNodes = new ArrayList<ApproveRecord>();
            SCESecureAttendanceStaffCfgGet scfgb= (SCESecureAttendanceStaffCfgGet) data;
            if (scfgb.vstaffattendcfg != null && scfgb.vstaffattendcfg.size() > 0)
            {
                for (AttendStaffCfgInfo cfgInfo : scfgb.vstaffattendcfg)
                {
                    if (cfgInfo.attendancetimeId == -1) //没有出勤分配ID
                    {
                        staffIds.add(cfgInfo.UId);
                    }
                }
                // An empty id list skips the local contact query.
                List<StaffNode> staffs = staffIds.isEmpty() ? new ArrayList<StaffNode>() : ContactLocalDb.listEmployeesByIdList(staffIds);
                for (StaffNode staffNode : staffs)
                {
                    ApproveRecord approveRecord = new ApproveRecord();
                    // approveType holds the staff node id; it is the key used to match staff
                    // across the three lists.
                    approveRecord.approveType = staffNode.nodeId;
                    approveRecord.approverName = staffNode.name;
                    approveRecord.status = 0;
                    approveRecord.count = 0;
                    approveRecord.finished = false;
                    approveRecord.level = 0;
                    approveRecord.urgent = false;
                    // Start and end of the day of currentMonth, the same values buildNormalList
                    // stamps on normal rows.
                    approveRecord.approveId = ralmevel.model.data.DateUtil.startOfDayOf(currentMonth);
                    approveRecord.deadline = ralmevel.model.data.DateUtil.endOfDayOf(currentMonth);
                    staffNodes.add(approveRecord);
                }
                // An empty configuration still counts as loaded; noNeedList then keeps its
                // previous value, null on the first reply.
                staffCfgLoaded = true;
                noNeedList = staffNodes;
            }
            else
            {
                staffCfgLoaded = true;
            }
            // Called after all needed fields have been copied out; scfgb is not read afterwards.
            scfgb.recyle();
        }
        if (data instanceof List)
        {
            abnormalList = (List<ApproveRecord>) data;
            dataLoaded = true;
        }
        // Example: if the configuration arrives first, staffCfgLoaded is true but dataLoaded
        // false, so nothing is built until the List reply arrives.
        if (dataLoaded && staffCfgLoaded)
        {
            buildNormalList();

            //section offsets: abnormal, normal, no need
            sectionOffsets = new int[3];
            // The abnormal header is always the first row.
            sectionOffsets[0] = 0;

            //staff who need no attendance are dropped from the abnormal list
            if (noNeedList != null && noNeedList.size() > 0)
            {
                // Iterating from the end means removing index j never shifts the indexes still to
                // be checked; for abnormal ids [5, 7, 9] with no-need id 7, j=1 is removed and j=0
                // still points at 5.
                for (int j = abnormalList.size() - 1; j >= 0; j--)
                {
                    if (noNeedList != null && noNeedList.size() > 0)
                    for (ApproveRecord noNeedApproveRecord : noNeedList)
                    {
                        if (abnormalList.get(j).approveType == noNeedApproveRecord.approveType)
                        {
                            // Removes from the same list object passed to onResult, mutating it in
                            // place.
                            abnormalList.remove(j);
                            break;
                        }
                    }

                }

            }

            ApproveRecord titleAbnormal = new ApproveRecord();
            titleAbnormal.urgent = true;
            // Counts are taken after no-need staff were removed; a null list counts as 0.
            titleAbnormal.approverName = "\u8003\u52e4\u5f02\u5e38(" + (abnormalList == null ? 0 : abnormalList.size()) + ")";
            listData.add(titleAbnormal);

            if (abnormalList != null && abnormalList.size() > 0)
            {
                listData.addAll(abnormalList);
            }

            ApproveRecord titleNormal = new ApproveRecord();
            titleNormal.urgent = true;
            titleNormal.approverName = "\u8003\u52e4\u6b63\u5e38(" + (normalList == null ? 0 : normalList.size()) + ")";
            // Read before adding the header, so it is the header's index: with 2 abnormal rows,
            // listData holds 3 entries and the normal header lands at 3.
            sectionOffsets[1] = listData.size();
            listData.add(titleNormal);

            if (normalList != null && normalList.size() > 0)
            {
                listData.addAll(normalList);
            }

            ApproveRecord titleNoNeed = new ApproveRecord();
            titleNoNeed.urgent = true;
            titleNoNeed.approverName = "\u65e0\u9700\u8003\u52e4(" + (noNeedList == null ? 0 : noNeedList.size()) + ")";
            // Continuing the example with 4 normal rows: 3 + 1 + 4 gives the no-need header index
            // 8.
            sectionOffsets[2] = listData.size();
            listData.add(titleNoNeed);

            if (noNeedList != null && noNeedList.size() > 0)
            {
                listData.addAll(noNeedList);
            }
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Set when the abnormal List arrives and never reset here, so later replies rebuild the list
     * with both flags still true.
     */
    private boolean dataLoaded = false;
    /**
     * Everyone from listEmployeesInTree for the company id, minus staff whose nodeId matches an
     * abnormal approveType, minus those in noNeedList, becomes a normal row. Both checks are
     * linear scans, so cost grows with staff count times list size. Reads abnormalList, so it runs
     * only after the List reply has arrived.
     */
    private void buildNormalList()
    {
        List<StaffNode> employees = ContactLocalDb.listEmployeesInTree(DeviceInfo.getInstance().commonInput.corpId, 0);
        List<StaffNode> noAbnormal = new ArrayList<StaffNode>();
        for (StaffNode staff : employees)
        {
            boolean exist = false;
            for (int i = 0; i < abnormalList.size(); i++)
            {
                if (staff.nodeId == abnormalList.get(i).approveType)
                {
                    exist = true;
                    break;
                }
            }
            // A basic copy of the node is kept rather than the node the query returned.
            if (!exist) noAbnormal.add(staff.copyBasic());
        }
        List<ApproveRecord> normal = new ArrayList<ApproveRecord>();
        if (noAbnormal != null && noAbnormal.size() > 0)
        {
            for (StaffNode noAbnormalStaff : noAbnormal)
            {
                boolean repeat = false;

                if (noNeedList != null && noNeedList.size() > 0)
                {
                    for (int i = 0; i < noNeedList.size(); i++)
                    {
                        if (noAbnormalStaff.nodeId == noNeedList.get(i).approveType)
                        {
                            repeat = true;
                            break;
                        }
                    }
                }

                if (!repeat)
                {
                    ApproveRecord approveRecord = new ApproveRecord();
                    approveRecord.approveType = noAbnormalStaff.nodeId;
                    approveRecord.approverName = noAbnormalStaff.name;
                    approveRecord.status = 0;
                    approveRecord.count = 0;
                    approveRecord.finished = false;
                    approveRecord.level = 0;
                    approveRecord.urgent = false;
                    approveRecord.approveId = ralmevel.model.data.DateUtil.startOfDayOf(currentMonth);
                    approveRecord.deadline = ralmevel.model.data.DateUtil.endOfDayOf(currentMonth);
                    normal.add(approveRecord);
                }

            }

        }

        normalList = normal;

    }
    /**
     * Set by any configuration reply, empty or not; with dataLoaded it gates building the list.
     */
    private boolean staffCfgLoaded = false;
    /**
     * Indexes of the abnormal, normal and no-need header rows in listData.
     */
    int[] sectionOffsets;

    private void showLoadError()
    {
        // The panel is made visible again with the spinner stopped, showing a fixed message.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoading(false);
        loadingView.setMessage("\u7f51\u7edc\u5f02\u5e38\u6216\u6ca1\u6709\u6570\u636e\uff01");
    }
}
