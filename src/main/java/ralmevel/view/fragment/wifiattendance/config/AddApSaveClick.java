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
        // The keyboard is hidden first, even when validation fails below.
        if(fragment.navigator != null) {
            fragment.navigator.hideSoftInput();
        }
        String s = fragment.locationInput.getText().toString();
        // Only an empty name is rejected. Whitespace-only text passes.
        if(s.equals("")) {
            TipsToast.showToast(fragment.getActivity(), 0, "请输入打卡地点", Gravity.BOTTOM, 3000L);
            return;
        }

        // At least one WiFi entry must be selected before saving.
        if(fragment.config.wifiList.size() == 0) {
            TipsToast.showToast(fragment.getActivity(), 0, "至少选择一个WiFi信号", Gravity.BOTTOM, 3000L);
            return;
        }

        // Nothing in this listener turns the spinner off again.
        fragment.progress.setLoading(true);
        fragment.progress.setVisibility(View.VISIBLE);

        // Flags are reset on every save: the entry is marked saved but starts disabled and
        // unchecked.
        fragment.config.name  = s;
        fragment.config.saved = true;
        fragment.config.enabled = false;
        fragment.config.checked = false;
        fragment.presenter.save(fragment.config, PushManager.maxNoticeCount);
    }
}
