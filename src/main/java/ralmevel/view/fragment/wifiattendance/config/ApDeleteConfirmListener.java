package ralmevel.view.fragment.wifiattendance.config;

import android.content.DialogInterface;
import android.view.View;

import ralmevel.model.data.AttendanceConfig;
import ralmevel.controller.function.push.PushManager;
import ralmevel.view.fragment.contact.DialogResultCallback;

class ApDeleteConfirmListener implements DialogResultCallback
{
  final ApDeleteClickListener listener;

  ApDeleteConfirmListener(ApDeleteClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onResult(DialogInterface dialog_view, int button_id,
      int dialogId, String userExtra)
  {
    // Saves a new config that carries only the deleted entry's mode. It is marked default, not
    // holiday and disabled, with other fields left at their defaults. fragment.configStore must
    // already be set.
    AttendanceConfig config2 = new AttendanceConfig();
    config2.mode = this.listener.apConfig.mode;
    config2.isDefault = true;
    config2.isHoliday = false;
    
    config2.isEnabled = false;
    this.listener.adapter.fragment.configStore.save(config2, PushManager.maxNoticeCount);
    this.listener.adapter.fragment.contentView.setVisibility(View.VISIBLE);
  }
}
