/*
 * Receives the cancel result of the delete confirmation dialog. Its onResult does nothing, so the
 * site stays and no request is sent.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.content.DialogInterface;

import ralmevel.view.fragment.contact.DialogResultCallback;

class ApDeleteCancelListener implements DialogResultCallback
{
  final ApDeleteClickListener listener;

  ApDeleteCancelListener(ApDeleteClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onResult(DialogInterface dialog_view, int button_id,
      int dialogId, String userExtra)
  {

  }

}
