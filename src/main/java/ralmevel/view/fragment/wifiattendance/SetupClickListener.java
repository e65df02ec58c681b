package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;

/**
 * The check-in / check-out button of the time line. With the check-in label it checks in; with
 * the check-out label it opens the remark input, whose confirm hands the (optional) remark back
 * to the time line, which then checks out.
 */
class SetupClickListener extends SafeClickListener {

    final FragmentAppWifiAttendTimeLine host;

    SetupClickListener(FragmentAppWifiAttendTimeLine that) {
        host = that;
    }

    @Override
    public void onSafeClick(View v) {
        if (host.getString(R.string.app_wifiattend_cmdcheckin).contentEquals(((android.widget.TextView) v).getText())) {
            host.onCheckInClicked();
        } else {
            FrameSpec spec = new FrameSpec(FrameType.Fullscreen, 1, false, null);
            spec.add(new HidePageOption(new ClassPage(FragmentAppWifiAtndRemarkInput.class), null, FragmentId.Fullscreen, null));
            host.mainActivity.act(spec);
        }
    }
}
