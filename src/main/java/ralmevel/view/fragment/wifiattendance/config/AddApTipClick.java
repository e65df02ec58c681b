/*
 * Shows a cancelable translucent dialog whose only content is a white-text TextView. The text
 * explains that the signal range of the chosen hotspots becomes the valid WiFi check-in area. A
 * new dialog is built on every click.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class AddApTipClick implements View.OnClickListener {
    final FragmentAppWifiAttendAddAP fragment;

    AddApTipClick(FragmentAppWifiAttendAddAP frag){
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.Translucent_NoTitle);
        TextView tv = new TextView(fragment.getActivity());
        tv.setBackgroundResource(R.drawable.bottle_button_normal);
        tv.setTextColor(Color.WHITE);
        tv.setText("您所设置的WiFi热点所覆盖的信号范围，将作为员工WiFi打卡的有效区域。");
        dialog.setContentView(tv);
        // Being cancelable, the dialog can be dismissed with the back key.
        dialog.setCancelable(true);
        dialog.show();
    }
}
