package ralmevel.view.fragment.wifiattendance.config;

import android.content.DialogInterface;
import android.view.View;

import ralmevel.model.data.AttendConfig;
import ralmevel.model.database.AttendanceManager;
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
    // Sends a new config that carries only the deleted entry's node id. It is marked for
    // deletion, with the name and APs left unchanged; the fragment gets the reply.
    AttendConfig config = new AttendConfig();
    config.noteId = this.listener.apConfig.noteId;
    config.deleteFlag = true;
    config.nameDirty = false;
    
    config.apDirty = false;
    AttendanceManager.withNodeListener(this.listener.adapter.fragment).requestNodeUpdate(config, PushManager.maxNoticeCount);
    this.listener.adapter.fragment.loadingView.setVisibility(View.VISIBLE);
  }
}
