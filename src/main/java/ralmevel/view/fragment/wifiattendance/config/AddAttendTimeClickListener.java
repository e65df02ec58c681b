package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.session.UserSession;

class AddAttendTimeClickListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPUpdate fragment;

  AddAttendTimeClickListener(FragmentAppWifiAttendAPUpdate fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    // Creates a fresh config named after the corporation, enabled, holding the selected WiFi. It
    // saves this config and swaps the add button for the loading view.
    this.fragment.attendInfo = new AttendConfig();

    this.fragment.attendInfo.name = UserSession.getInstance().corpName;
    this.fragment.attendInfo.apDirty = true;
    this.fragment.attendInfo.deleteFlag = false;
    this.fragment.attendInfo.nameDirty = false;
    this.fragment.attendInfo.apInfos = this.fragment.scanWifiList();

    // The fragment takes the node-update reply and appends the new site.
    this.fragment.attendanceManager = AttendanceManager.withNodeUpdateListener(this.fragment);
    this.fragment.attendanceManager.requestNodeUpdate(this.fragment.attendInfo, PushManager.maxNoticeCount);

    this.fragment.loadingView.setVisibility(View.VISIBLE);
    this.fragment.addButton.setVisibility(View.GONE);
  }

}
