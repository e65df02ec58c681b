/*
 * Validates the add-site form and submits it. A non-empty name and at least one entry in
 * attendInfo.apInfos are required; if either is missing, a bottom toast says what is missing and
 * nothing is sent. On success the loading view is shown and attendInfo goes to the attendance
 * manager.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.Gravity;
import android.view.View;

import ralmevel.controller.function.push.PushManager;
import ralmevel.view.view.tips.TipsToast;

class AddApSaveClick implements View.OnClickListener {
    final FragmentAppWifiAttendAddAP fragment;

    AddApSaveClick(FragmentAppWifiAttendAddAP frag){
        this.fragment = frag;
    }
    @Override
    public void onClick(View v) {
        if(fragment.mainActivity != null) {
            fragment.mainActivity.hideSoftInput();
        }
        String s = fragment.wifiNameEdit.getText().toString();
        // Only the exact empty string is rejected, so a name made only of spaces passes this
        // check.
        if(s.equals("")) {
            TipsToast.showToast(fragment.getActivity(), 0, "请输入打卡地点", Gravity.BOTTOM, 3000L);
            return;
        }

        // This runs after the name check, so when both are missing only the missing name is
        // reported.
        if(fragment.attendInfo.apInfos.size() == 0) {
            TipsToast.showToast(fragment.getActivity(), 0, "至少选择一个WiFi信号", Gravity.BOTTOM, 3000L);
            return;
        }

        fragment.loadingView.setLoading(true);
        fragment.loadingView.setVisibility(View.VISIBLE);

        // The name is marked dirty so the site (name and selected APs) is sent; nothing is
        // deleted.
        fragment.attendInfo.name  = s;
        fragment.attendInfo.nameDirty = true;
        fragment.attendInfo.apDirty = false;
        fragment.attendInfo.deleteFlag = false;
        fragment.attendanceManager.requestNodeUpdate(fragment.attendInfo, PushManager.maxNoticeCount);
    }
}
