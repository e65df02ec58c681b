/*
 * Shows a tip that the signal range of each configured WiFi hotspot becomes the area where staff
 * can clock in.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class SignalTipClickListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPUpdate fragment;

  SignalTipClickListener(FragmentAppWifiAttendAPUpdate fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    Dialog signalTipDialog = new Dialog(fragment.getActivity(),
        R.style.Translucent_NoTitle);

    TextView signalTipText = new TextView(fragment.getActivity());

    signalTipText.setBackgroundResource(R.drawable.bottle_button_normal);
    signalTipText.setTextColor(Color.WHITE);

    signalTipText
        .setText("您所设置的WiFi热点所覆盖的信号范围，将作为员工WiFi打卡的有效区域。");
    // The dialog uses a translucent no-title style, with a single white text view on a button
    // background as its whole content. Because it is cancelable, the back key dismisses it.
    signalTipDialog.setContentView(signalTipText);
    signalTipDialog.setCancelable(true);
    signalTipDialog.show();
  }
}
