package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.AttendanceConfig;
import ralmevel.model.database.AttendConfigStore;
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
    // saves this config and swaps the add button for the content view.
    this.fragment.config = new AttendanceConfig();

    this.fragment.config.location = UserSession.getInstance().corpName;
    this.fragment.config.isEnabled = true;
    this.fragment.config.isDefault = false;
    this.fragment.config.isHoliday = false;
    this.fragment.config.wifiList = this.fragment.getSelectedWifi();

    // configStore is kept on the fragment because the delete confirm later reads it.
    this.fragment.configStore = AttendConfigStore.forFragment(this.fragment);
    this.fragment.configStore.save(this.fragment.config, PushManager.maxNoticeCount);

    this.fragment.contentView.setVisibility(View.VISIBLE);
    this.fragment.addButton.setVisibility(View.GONE);
  }

}
