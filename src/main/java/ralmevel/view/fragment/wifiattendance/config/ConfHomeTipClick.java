/*
 * On each click, builds and shows a new cancelable dialog with a single white-text TextView. The
 * text says that the signal range of the configured hotspots is the valid area for WiFi check-in.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class ConfHomeTipClick implements View.OnClickListener {
    final FragmentAppWifiAttendConfHome fragment;

    ConfHomeTipClick(FragmentAppWifiAttendConfHome frag){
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
        // Cancelable, so the back key closes the dialog.
        dialog.setCancelable(true);
        dialog.show();
    }
}
