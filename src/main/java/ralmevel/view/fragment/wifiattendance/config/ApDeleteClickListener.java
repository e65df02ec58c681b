/*
 * Handles a row's delete button by asking the user to confirm deleting that clock-in site before
 * anything is sent.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.AttendConfig;
import ralmevel.view.fragment.contact.ConfirmDialogBuilder;

class ApDeleteClickListener implements View.OnClickListener
{
  final ApUpdateAdapter adapter;
  final AttendConfig           apConfig;

  ApDeleteClickListener(ApUpdateAdapter adapter, AttendConfig apConfig)
  {
    this.adapter = adapter;
    this.apConfig = apConfig;
  }

  @Override
  public void onClick(View v)
  {
    ConfirmDialogBuilder confirm = new ConfirmDialogBuilder(adapter.fragment.getActivity());
    confirm.setTitle("是否确定删除该打卡地点？");

    // Confirm goes to ApDeleteConfirmListener, which sends the deletion request. Both callbacks
    // keep this listener so they can reach the adapter and the row's config.
    confirm.setConfirmButton(R.string.ok, new ApDeleteConfirmListener(this));
    confirm.setCancelButton(R.string.cancel, new ApDeleteCancelListener(this));

    confirm.build().show();

  }
}
