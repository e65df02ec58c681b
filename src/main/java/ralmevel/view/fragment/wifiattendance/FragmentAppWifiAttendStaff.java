/*
 * Shows one staff member's attendance remarks for a period, grouped into late punch-ins, early
 * punch-outs and missed punches, together with per-category totals. onDataReceived must supply the
 * ApproveRecord before the first onCreateView. That first call builds the views once, takes the
 * first cached time rule and requests all remarks for the record. onResult either rebuilds the
 * three groups and the totals from a SCESecureAttendanceAllRemark, or, for a
 * SCESecureAttendanceOnAdd after a remark is submitted, marks the matching items through
 * handleAddResult and recounts with refreshSummary. groupedItems and groupHeaders are parallel
 * lists read by the expandable adapter, and any open popup is dismissed when the fragment is
 * hidden or its view is destroyed.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceAllRemark;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceOnAdd;
import com.tencent.esecureshark.MESecure.StaffRemarkInfo;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.ApproveItem;
import ralmevel.model.data.ApproveRecord;
import ralmevel.model.data.ApproveType;
import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentAppWifiAttendStaff extends BaseFragment implements ResultCallback {
    /**
     * Record whose remarks are shown. It must be set through onDataReceived before the first
     * onCreateView, because the remark request reads its fields without a null check. Its
     * approverList, attachments and comments lists are reused as the late, early and missed
     * groups.
     */
    ApproveRecord attendRecord;
    View rootView4;
    /**
     * Counts successful remark-submission callbacks; onResult compares it with 1 or 2 to decide
     * when handleAddResult runs.
     */
    int addResultCount = 0;
    TextView titleView;

    CheckBox selectAllBox;
    CheckBox lateBox;
    CheckBox earlyBox;
    CheckBox absentBox;
    CheckBox leaveBox;
    CheckBox sickBox;
    CheckBox remarkCheckBox;
    Button actionButton;
    /**
     * Item a remark was submitted for. onResult reads its hidden and deleted flags and shows an
     * error toast when it is null.
     */
    ApproveItem currentItem;
    /**
     * Type applied to each item matched in handleAddResult.
     */
    ApproveType approveType;
    TextView lateLabel;
    TextView earlyLabel;
    TextView absentLabel;
    TextView leaveLabel;
    TextView sickLabel;
    TextView remarkView;
    /**
     * One StaffGroupItem header per group, in the same order as groupedItems: late, early, missed.
     * handleAddResult walks both lists by the same index, so their lengths and order must match.
     */
    List groupHeaders;
    CheckBox[] checkBoxes;
    TextView[] textViews;
    Button confirmButton;
    StaffListener staffListener;

    AttendanceManager attendDao;
    private TextView userNameView;
    private TextView summaryView;
    private TextView lateView;
    private TextView earlyView;
    private TextView absentView;
    private TextView personalLeaveView;
    private TextView sickLeaveView;
    private TextView awaitApproveView;
    private TextView normalView;
    private TextView outOfficeView;
    private ExpandableListView exceptList;
    private StaffExceptAdapter exceptAdapter;
    /**
     * Item lists for the three groups. An entry is null when no remark fell into that group in any
     * response so far.
     */
    List groupedItems;

    private DailyTimeSlot attendRule;
    BasePopupWindow tipsDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_app_wifiattnd_hist_staff, null, false);

            lateView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_late);
            earlyView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_beforeout);
            absentView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_alldayleave);
            personalLeaveView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_personal);
            sickLeaveView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_sickleave);
            outOfficeView = (TextView)rootView.findViewById(R.id.app_corp_wifiattend_officeout);
            normalView = (TextView) rootView.findViewById(R.id.app_corp_wifiattend_normal);
            userNameView = (TextView)rootView.findViewById(R.id.app_wifiattend_user_name);
            summaryView = (TextView)rootView.findViewById(R.id.app_wifiattend_summary);

            if (attendRecord != null) {
                userNameView.setText(attendRecord.approverName);
                // approveId is multiplied by 1000L, turning seconds into milliseconds. getMonth is
                // zero-based, so a January value shows 1.
                summaryView.setText("考勤结果(" + ((new Date(attendRecord.approveId * 1000L).getMonth()) + 1) + "月)");
            }

            awaitApproveView = (TextView)rootView.findViewById(R.id.app_wifiattend_awaitapprove);
            exceptList = (ExpandableListView)rootView.findViewById(R.id.app_wifiattend_staffexceptlist);

            // Removes the default expand arrow from the group rows.
            exceptList.setGroupIndicator(null);
            exceptAdapter = new StaffExceptAdapter(this, mainActivity);

            exceptList.setAdapter(exceptAdapter);
            rootView.setOnTouchListener(new TouchDismissListener(this, rootView));

            staffListener = new StaffListener(this);

            // Registers this fragment as the remark listener, so both the remark list and the
            // submission results arrive in onResult.
            attendDao = AttendanceManager.withRemarkListener(this);

            // Only the first node's time slot is used as the rule. With no nodes attendRule stays
            // null, and onResult then skips the late and early checks for punched records with
            // sort 0 or 1.
            List<DailyTimeSlot> ruleList = attendDao.getCachedTimeRules();
            if (ruleList != null && ruleList.size() > 0) {
                attendRule = ruleList.get(0);
            }

            attendDao.requestAllRemarkStatis(attendRecord.approveType, attendRecord.approveId, attendRecord.deadline, PushManager.maxNoticeCount);
        }
        return rootView;
    }

    @Override
    public void onDataReceived(Object data) {
        // Any non-null data is cast, so an object of another type throws ClassCastException.
        if (data != null) {
            attendRecord = ((ApproveRecord)data);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment closes any popup and clears the reference, so a later null check
        // treats the popup as gone.
        if (hidden){
            if (tipsDialog != null) {
                tipsDialog.dismiss();
                tipsDialog = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes any popup left open when the view goes away.
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * Runs only for a positive attandid. Each child in every group whose status equals that id
     * gets the current approveType, is marked flagged and is subtracted from its group's pending
     * count. There is no break, so all matches are updated. The totals are then recounted from
     * groupedItems and any open popup is closed.
     */
    private void handleAddResult(SCESecureAttendanceOnAdd attend) {
        if (attend.attandid > 0) {
            for (int groupIdx = 0; groupIdx < groupHeaders.size(); groupIdx++) {
                List<ApproveItem> array = (List<ApproveItem>) groupedItems.get(groupIdx);
                if(array != null){
                    for (int childIdx = 0; childIdx < array.size(); childIdx++) {
                        ApproveItem childItem = array.get(childIdx);
                        if (childItem.status == attend.attandid) {
                            childItem.approveType = approveType;
                            childItem.flagged = true;
                            ((StaffGroupItem)groupHeaders.get(groupIdx)).pendingCount--;
                            exceptAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            refreshSummary();

            Toast.makeText(mainActivity, "批注成功", Toast.LENGTH_SHORT).show();
            if(tipsDialog != null && tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
        }
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            if(result instanceof SCESecureAttendanceOnAdd) { // 批注提交结果
                if (currentItem == null) {
                    Toast.makeText(mainActivity, "上下文实体为空，请检查程序", Toast.LENGTH_SHORT).show();
                } else {
                    SCESecureAttendanceOnAdd attend = (SCESecureAttendanceOnAdd) result;
                    if (attend.attandid > 0) {

                        // Example: with hidden and deleted both set, the first success leaves the
                        // count at 1 and does nothing, and the second makes it 2 and applies the
                        // result. With either flag clear, only the call that brings the count to 1
                        // applies it.
                        addResultCount++;

                        // 两个标记都置位时，需等到第二次回调才处理
                        if (currentItem.hidden && currentItem.deleted) {
                            if (addResultCount == 2) {
                                handleAddResult(attend);
                            }
                        } else if (addResultCount == 1) {
                            handleAddResult(attend);
                        }
                    } else {
                        // A non-positive attandid counts as a failure, and the counter is not
                        // incremented.
                        Toast.makeText(mainActivity, "批注失败，请稍候重试", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The group lists are emptied before the rebuild so that a repeated response does
                // not add its items twice.
                if (attendRecord.approverList != null) {
                    attendRecord.approverList.clear();
                }

                if (attendRecord.comments != null) {
                    attendRecord.comments.clear();
                }

                if (attendRecord.history != null) {
                    attendRecord.history.clear();
                }

                if (attendRecord.attachments != null) {
                    attendRecord.attachments.clear();
                }

                // Per-category totals taken from ApproveResult for every remark in the response,
                // including remarks placed in no group.
                int lateCount = 0;
                int earlyOutCount = 0;
                int absentCount = 0;
                int personalLeaveCount = 0;
                int sickLeaveCount = 0;
                int outOfOfficeCount = 0;
                int normalCount = 0;

                ArrayList<StaffRemarkInfo> remarkList = ((SCESecureAttendanceAllRemark)result).vRemark;

                for (StaffRemarkInfo remark : remarkList) {
                    ApproveItem item = new ApproveItem(attendRecord);
                    // AttendId is used as a day number. Boxing it as Long makes the product a
                    // long, so it cannot overflow int. Example: AttendId 2 gives 2 * 1000 * 86400
                    // = 172800000 ms.
                    item.date = new Date((Long.valueOf(remark.AttendId)) * 1000 * 24 * 3600);
                    // createTime holds the punch-in time and userId holds the punch-out time for
                    // this row.
                    item.createTime = remark.OnAttendTime;
                    item.userId = remark.OffAttendTime;

                    // status keeps AttendId, the key that the duplicate checks below and
                    // handleAddResult match on.
                    item.status = remark.AttendId;
                    item.level = remark.attendancetimeId;

                    item.remark = remark.remark;
                    item.read = remark.remark != null && !remark.remark.isEmpty();
                    // hasAdd is set when an item with this AttendId is already in any group.
                    // Example: a day whose punch-in row and punch-out row are both missed adds one
                    // item to comments; the second row finds that item and is not added again.
                    boolean hasAdd = false;

                    if (attendRecord.comments != null) {
                        for (int idx = 0; idx < attendRecord.comments.size(); ++idx) {
                            if (((ApproveItem) attendRecord.comments.get(idx)).status == remark.AttendId) {
                                hasAdd = true;
                                break;
                            }
                        }
                    }

                    if (attendRecord.approverList != null && !hasAdd) {
                        for (int idx = 0; idx < attendRecord.approverList.size(); ++idx) {
                            if (((ApproveItem) attendRecord.approverList.get(idx)).status == remark.AttendId) {
                                hasAdd = true;
                                break;
                            }
                        }
                    }

                    if (attendRecord.attachments != null && !hasAdd) {
                        for (int idx = 0; idx < attendRecord.attachments.size(); ++idx) {
                            if (((ApproveItem) attendRecord.attachments.get(idx)).status == remark.AttendId) {
                                hasAdd = true;
                                break;
                            }
                        }
                    }

                    // Sort 0 rows judge the punch-in. A missed punch goes to the missed group;
                    // otherwise a punch time whose remainder after dividing by 86400 exceeds
                    // attendRule.startTime goes to the late group. Example: remainder 33000 with
                    // startTime 32400 counts as late. A row that is neither missed nor late stays
                    // out of all groups.
                    if (remark.sort == 0) {
                        if (remark.OnAttendType == 2) { // 未签到
                            if (attendRecord.comments == null) {
                                attendRecord.comments = new ArrayList<ApproveItem>();
                            }

                            if (!hasAdd) {
                                attendRecord.comments.add(item);
                            }
                        } else if (attendRule != null && remark.OnAttendTime%(24*3600) > attendRule.startTime) {
                            if (attendRecord.approverList == null) {
                                attendRecord.approverList = new ArrayList<ApproveItem>();
                            }

                            if (!hasAdd) {
                                attendRecord.approverList.add(item);
                            }
                        }
                    }

                    // Sort 1 rows judge the punch-out the same way, except that a remainder below
                    // attendRule.endTime puts the item in the early group.
                    if (remark.sort == 1) {
                        if (remark.OffAttendType == 2) { // 未签退
                            if (attendRecord.comments == null) {
                                attendRecord.comments = new ArrayList<ApproveItem>();
                            }

                            if (!hasAdd) {
                                attendRecord.comments.add(item);
                            }
                        } else if (attendRule != null && remark.OffAttendTime % (24*3600) < attendRule.endTime) {
                            if (attendRecord.attachments == null) {
                                attendRecord.attachments = new ArrayList<ApproveItem>();
                            }

                            if (!hasAdd) {
                                attendRecord.attachments.add(item);
                            }
                        }
                    }

                    // Codes 1 to 7 each map to a type and add to one total. Any other nonzero code
                    // flags the item without setting a type or adding to a total here.
                    if (remark.ApproveResult == 0) { // 未批注
                        item.approveType = ApproveType.Await_Approve;
                    } else {
                        item.flagged = true;

                        if (remark.ApproveResult == 1) {
                            item.approveType = ApproveType.Late_for_Work;
                            lateCount += 1;
                        }

                        if (remark.ApproveResult == 2) {
                            item.approveType = ApproveType.Leave_Before_CheckOut;
                            earlyOutCount += 1;
                        }

                        if (remark.ApproveResult == 5) {
                            item.approveType = ApproveType.Personal_Leave;
                            personalLeaveCount += 1;
                        }

                        if (remark.ApproveResult == 4) {
                            item.approveType = ApproveType.Sick_Leave;
                            sickLeaveCount += 1;
                        }

                        if (remark.ApproveResult == 7) {
                            item.approveType = ApproveType.Normal;
                            normalCount += 1;
                        }

                        if (remark.ApproveResult == 3) {
                            item.approveType = ApproveType.Absent;
                            absentCount += 1;
                        }

                        if (remark.ApproveResult == 6) {
                            item.approveType = ApproveType.OutOfficeWork;
                            outOfOfficeCount += 1;
                        }
                    }
                }

                // The order here fixes the group indexes: 0 late, 1 early, 2 missed.
                groupedItems = new ArrayList<Object>();
                groupedItems.add(attendRecord.approverList);
                groupedItems.add(attendRecord.attachments);
                groupedItems.add(attendRecord.comments);

                groupHeaders = new ArrayList<Object>();
                // Each header gets the group size and the number of items not yet flagged. An
                // absent or empty group gets a 0, 0 header so that the three indexes stay aligned.
                int pendingCount = 0;
                if (attendRecord.approverList != null && attendRecord.approverList.size() > 0) {
                    for (ApproveItem item : (List<ApproveItem>) attendRecord.approverList) {
                        if (!item.flagged) {
                            pendingCount++;
                        }
                    }
                    groupHeaders.add(new StaffGroupItem(this, "晚打卡", attendRecord.approverList.size(), pendingCount));
                } else {
                    groupHeaders.add(new StaffGroupItem(this, "晚打卡", 0, 0));
                }

                pendingCount = 0;
                if (attendRecord.attachments != null && attendRecord.attachments.size() > 0) {

                    for (ApproveItem item : (List<ApproveItem>) attendRecord.attachments) {
                        if (!item.flagged) {
                            pendingCount++;
                        }
                    }
                    groupHeaders.add(new StaffGroupItem(this, "提早下班", attendRecord.attachments.size(), pendingCount));
                } else {
                    groupHeaders.add(new StaffGroupItem(this, "提早下班", 0, 0));
                }

                pendingCount = 0;
                // lastPendingCount covers only the missed group and history, and it drives the
                // heading text; unflagged late and early items are not counted in it. Example: two
                // unflagged missed items give 考勤记录(2项待批注).
                int lastPendingCount = 0;
                int unpunchedCount = 0;
                if (attendRecord.comments != null && attendRecord.comments.size() > 0) {

                    for (ApproveItem item : (List<ApproveItem>) attendRecord.comments) {
                        if (!item.flagged) {
                            pendingCount++;
                            lastPendingCount++;
                        }
                        unpunchedCount++;
                    }
                }

                groupHeaders.add(new StaffGroupItem(this, "未打卡", unpunchedCount, pendingCount));

                if (attendRecord.history != null && attendRecord.history.size() > 0) {
                    int historyItem = 0;
                    for (ApproveItem item : (List<ApproveItem>) attendRecord.history) {
                        if (!item.flagged) {
                            historyItem++;
                            lastPendingCount++;
                        }
                        unpunchedCount++;
                    }
                }

                if (lastPendingCount > 0) {
                    awaitApproveView.setText("考勤记录(" + (lastPendingCount) + "项待批注)");
                } else {
                    awaitApproveView.setText("考勤记录(无待批注项)");
                }

                // Each total label is shown with its count only when the count is positive;
                // otherwise it is hidden.
                if (lateCount > 0) {
                    lateView.setText("迟到(" + lateCount + ")");
                    lateView.setVisibility(View.VISIBLE);
                } else {
                    lateView.setVisibility(View.GONE);
                }

                if (absentCount > 0) {
                    absentView.setText("旷工(" + absentCount + ")");
                    absentView.setVisibility(View.VISIBLE);
                } else {
                    absentView.setVisibility(View.GONE);
                }

                if (personalLeaveCount > 0) {
                    personalLeaveView.setText("事假(" + personalLeaveCount + ")");
                    personalLeaveView.setVisibility(View.VISIBLE);
                } else {
                    personalLeaveView.setVisibility(View.GONE);
                }

                if (sickLeaveCount > 0) {
                    sickLeaveView.setText("病假(" + sickLeaveCount + ")");
                    sickLeaveView.setVisibility(View.VISIBLE);
                } else {
                    sickLeaveView.setVisibility(View.GONE);
                }

                if (outOfOfficeCount > 0) {
                    outOfficeView.setText("外勤(" + outOfOfficeCount + ")");
                    outOfficeView.setVisibility(View.VISIBLE);
                } else {
                    outOfficeView.setVisibility(View.GONE);
                }

                if (earlyOutCount > 0) {
                    earlyView.setText("早退(" + earlyOutCount + ")");
                    earlyView.setVisibility(View.VISIBLE);
                } else {
                    earlyView.setVisibility(View.GONE);
                }

                if (normalCount > 0) {
                    normalView.setText("正常(" + normalCount + ")");
                    normalView.setVisibility(View.VISIBLE);
                } else {
                    normalView.setVisibility(View.GONE);
                }

                // Redraws the list from the rebuilt groupedItems and groupHeaders.
                exceptAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Recounts the totals from the approveType of items held in groupedItems, skipping null groups
     * and null items, and does nothing before the first remark response. Unlike onResult, it does
     * not count items outside the three groups, and Await_Approve items count toward no label.
     */
    private void refreshSummary() {

        if (groupedItems != null && groupedItems.size() > 0) {
            int lateCount = 0;
            int earlyOutCount = 0;
            int absentCount = 0;
            int sickLeaveCount = 0;
            int personalLeaveCount = 0;
            int normalCount = 0;
            int outOfOfficeCount = 0;

            for (int x = 0; x < groupedItems.size(); x++) {
                if (groupedItems.get(x) == null) {
                    continue;
                }

                if (((List)groupedItems.get(x)).size() == 0) {
                    continue;
                }

                for (int y = 0; y < ((List) groupedItems.get(x)).size(); y++) {
                    ApproveItem item = (ApproveItem)((List) groupedItems.get(x)).get(y);
                    if (item == null) {
                        continue;
                    }

                    if (item.approveType == ApproveType.Late_for_Work) {
                        lateCount++;
                    } else if (item.approveType == ApproveType.Leave_Before_CheckOut) {
                        earlyOutCount++;
                    } else if (item.approveType == ApproveType.Personal_Leave) {
                        personalLeaveCount++;
                    }  else if (item.approveType == ApproveType.Sick_Leave) {
                        sickLeaveCount++;
                    }  else if (item.approveType == ApproveType.Normal) {
                        normalCount++;
                    }  else if (item.approveType == ApproveType.Absent) {
                        absentCount++;
                    } else if (item.approveType == ApproveType.OutOfficeWork) {
                        outOfOfficeCount++;
                    }
                }
            }

            if (lateCount > 0) {
                lateView.setText("迟到(" + lateCount + ")");
                lateView.setVisibility(View.VISIBLE);
            } else {
                lateView.setVisibility(View.GONE);
            }

            if (absentCount > 0) {
                absentView.setText("旷工(" + absentCount + ")");
                absentView.setVisibility(View.VISIBLE);
            } else {
                absentView.setVisibility(View.GONE);
            }

            if (personalLeaveCount > 0) {
                personalLeaveView.setText("事假(" + personalLeaveCount + ")");
                personalLeaveView.setVisibility(View.VISIBLE);
            } else {
                personalLeaveView.setVisibility(View.GONE);
            }

            if (sickLeaveCount > 0) {
                sickLeaveView.setText("病假(" + sickLeaveCount + ")");
                sickLeaveView.setVisibility(View.VISIBLE);
            } else {
                sickLeaveView.setVisibility(View.GONE);
            }

            if (outOfOfficeCount > 0) {
                outOfficeView.setText("外勤(" + outOfOfficeCount + ")");
                outOfficeView.setVisibility(View.VISIBLE);
            } else {
                outOfficeView.setVisibility(View.GONE);
            }

            if (earlyOutCount > 0) {
                earlyView.setText("早退(" + earlyOutCount + ")");
                earlyView.setVisibility(View.VISIBLE);
            } else {
                earlyView.setVisibility(View.GONE);
            }

            if (normalCount > 0) {
                normalView.setText("正常(" + normalCount + ")");
                normalView.setVisibility(View.VISIBLE);
            } else {
                normalView.setVisibility(View.GONE);
            }
        }
    }
}
