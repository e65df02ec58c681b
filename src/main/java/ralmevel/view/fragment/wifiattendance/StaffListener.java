/*
 * Drives the approval popup and shares its widgets and the chosen result with the staff page
 * through host fields. On first use, open builds the popup views once. Every later open resets
 * them for the tapped record: title from date and group, remark, the both box cleared, stamps set
 * by setStamps, and any earlier result selected again. Clicks are routed by identity: a tagged row
 * opens the popup, confirm submits, cancel dismisses, the both box recomputes the stamps, and a
 * result box or its label picks that result. submit turns the choice into a code and hands it,
 * with the stamp choice, to host.attendDao.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.ApproveType;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.SafeClickListener;

/**
 * The approval popup of the staff attendance page. A record row opens it for that record; one
 * result is chosen (box i is result code i + 1: late, early, absent, sick, personal leave, out of
 * office, normal) and confirm sends it through 9408. The record's check-in stamp is approved for
 * the late group, its check-out stamp for the early group, the missing one for the unpunched
 * group, and both when "both" is ticked (item.hidden: check-in, item.deleted: check-out).
 */
class StaffListener extends SafeClickListener {

    /**
     * Index i must line up across TYPES, LABELS, host.checkBoxes and host.textViews, since a
     * position is both the box and the result code minus one.
     */
    static final ApproveType[] TYPES = {ApproveType.Late_for_Work, ApproveType.Leave_Before_CheckOut,
            ApproveType.Absent, ApproveType.Sick_Leave, ApproveType.Personal_Leave,
            ApproveType.OutOfficeWork, ApproveType.Normal};

    static final String[] LABELS = {"迟到", "早退", "旷工", "病假", "事假", "外勤", "正常"};

    final FragmentAppWifiAttendStaff host;

    /**
     * Group of the record the popup was last opened for (0 late, 1 early, 2 unpunched); setStamps
     * and the title read it.
     */
    private int group;

    StaffListener(FragmentAppWifiAttendStaff that) {
        host = that;
    }

    /**
     * Linear search; a type absent from TYPES, null included, gets the generic already-approved
     * label.
     */
    static String labelOf(ApproveType type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return LABELS[i];
            }
        }
        return "已批注";
    }

    @Override
    public void onSafeClick(View v) {
        // Tags are tested first because record rows carry a StaffItemTag and popup controls do
        // not.
        if (v.getTag() instanceof StaffExceptAdapter.StaffItemTag) {
            open((StaffExceptAdapter.StaffItemTag) v.getTag());
        } else if (v == host.confirmButton) {
            submit();
        } else if (v == host.actionButton) {
            host.tipsDialog.dismiss();
        } else if (v == host.selectAllBox) {
            setStamps();
        } else {
            // checkBoxes is null until the first open, so a click that reaches here earlier does
            // nothing; a box and its label share index i.
            for (int i = 0; host.checkBoxes != null && i < host.checkBoxes.length; i++) {
                if (v == host.checkBoxes[i] || v == host.textViews[i]) {
                    choose(i);
                }
            }
        }
    }

    private void open(StaffExceptAdapter.StaffItemTag tag) {
        host.currentItem = tag.item;
        group = tag.group;
        // The widgets are built only once and kept on host; later opens reuse them, so the
        // listeners set here stay in place.
        if (host.tipsDialog == null) {
            host.rootView4 = LayoutInflater.from(host.mainActivity).inflate(R.layout.wifi_attend_staff_approve, null);
            host.titleView = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_title);
            host.remarkView = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_remark);
            host.lateBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_late);
            host.earlyBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_early);
            host.absentBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_absent);
            host.sickBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_sick);
            host.leaveBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_personal);
            host.lateLabel = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_late_label);
            host.earlyLabel = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_early_label);
            host.absentLabel = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_absent_label);
            host.sickLabel = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_sick_label);
            host.leaveLabel = (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_personal_label);
            host.checkBoxes = new CheckBox[] {host.lateBox, host.earlyBox, host.absentBox, host.sickBox, host.leaveBox,
                    (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_officeout),
                    (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_normal)};
            host.textViews = new TextView[] {host.lateLabel, host.earlyLabel, host.absentLabel, host.sickLabel,
                    host.leaveLabel,
                    (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_officeout_label),
                    (TextView) host.rootView4.findViewById(R.id.app_wifiattend_approve_normal_label)};
            for (int i = 0; i < host.checkBoxes.length; i++) {
                host.checkBoxes[i].setOnClickListener(this);
                host.textViews[i].setOnClickListener(this);
            }
            host.selectAllBox = (CheckBox) host.rootView4.findViewById(R.id.app_wifiattend_approve_both);
            host.selectAllBox.setOnClickListener(this);
            host.confirmButton = (Button) host.rootView4.findViewById(R.id.app_wifiattend_approve_ok);
            host.confirmButton.setOnClickListener(this);
            host.actionButton = (Button) host.rootView4.findViewById(R.id.app_wifiattend_approve_cancel);
            host.actionButton.setOnClickListener(this);
            host.tipsDialog = new BasePopupWindow(host.rootView4, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        // Indexed by the tag's group, so the group must be 0, 1 or 2.
        String[] groups = {"晚打卡", "提早下班", "未打卡"};
        host.titleView.setText(dayFormat.format(host.currentItem.date) + " " + groups[group]);
        host.remarkView.setText(host.currentItem.read ? host.currentItem.remark : "无备注");
        // The both box is cleared before setStamps so each open starts from the single stamp that
        // the group implies.
        host.selectAllBox.setChecked(false);
        setStamps();
        // The choice is cleared and all boxes unchecked; a record already flagged with one of
        // TYPES gets its box chosen again, so confirming without a change resends that result.
        host.approveType = null;
        for (int i = 0; i < host.checkBoxes.length; i++) {
            host.checkBoxes[i].setChecked(false);
            if (host.currentItem.flagged && TYPES[i] == host.currentItem.approveType) {
                choose(i);
            }
        }
        host.tipsDialog.showAtLocation(host.rootView, Gravity.BOTTOM, 0, 0);
    }

    private void setStamps() {
        boolean both = host.selectAllBox.isChecked();
        // Example: group 2 with createTime 0 means check-in is missing, so only hidden is set;
        // with createTime above 0 only deleted is set. Group 1 always picks check-out unless both
        // is ticked.
        boolean checkIn = group == 0 || (group == 2 && host.currentItem.createTime <= 0);
        host.currentItem.hidden = both || checkIn;
        host.currentItem.deleted = both || !checkIn;
    }

    /**
     * Works as a radio group: exactly one box stays checked, even when the tap was on a label.
     */
    private void choose(int index) {
        for (int i = 0; i < host.checkBoxes.length; i++) {
            host.checkBoxes[i].setChecked(i == index);
        }
        host.approveType = TYPES[index];
    }

    private void submit() {
        // code is the 1-based index of the chosen type, so Absent at index 2 gives 3; 0 means
        // nothing was chosen.
        int code = 0;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == host.approveType) {
                code = i + 1;
            }
        }
        if (code == 0) {
            Toast.makeText(host.mainActivity, "请选择批注结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // 1000 asks for both stamps, 0 for check-in only, 1 for check-out only; setStamps always
        // leaves at least one of the two flags set.
        int sort = host.currentItem.hidden && host.currentItem.deleted ? 1000 : (host.currentItem.hidden ? 0 : 1);
        // onResult counts the replies of this request: one, or two for both stamps.
        host.addResultCount = 0;
        host.attendDao.requestApproveUpdate(code, host.attendRecord.approveType, host.currentItem.status,
                host.currentItem.level, sort, PushManager.maxNoticeCount);
    }
}
