/*
 * Shows a tip explaining that each configured hotspot is matched by its unique MAC address. A
 * hotspot with the same name but a different MAC cannot be used to clock in.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class MacTipClickListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPList apList;

  MacTipClickListener(FragmentAppWifiAttendAPList apList)
  {
    this.apList = apList;
  }

  @Override
  public void onClick(View v)
  {
    Dialog warningDialog = new Dialog(apList.getActivity(),
        R.style.Translucent_NoTitle);

    TextView macTipText = new TextView(apList.getActivity());
    macTipText.setBackgroundResource(R.drawable.bottle_button_normal);
    macTipText.setTextColor(Color.WHITE);

    macTipText
        .setText("您所设置的每个WiFi热点都对应唯一的Mac地址；仅是热点名称相同，Mac地址不一致的情况下，是无法进行WiFi打卡的。");
    // The text view is the dialog's entire content, and setCancelable lets the back key close it.
    warningDialog.setContentView(macTipText);
    warningDialog.setCancelable(true);
    warningDialog.show();
  }

}
