/*
 * Leaves the config pages for the WiFi attendance timeline by asking the main activity to show a
 * top-content frame.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendTimeLine;
import ralmevel.view.fragment.wifiattendance.WifiAttendTopNav;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class TimeLineClickListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPUpdate fragment;

  TimeLineClickListener(FragmentAppWifiAttendAPUpdate fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    // The frame holds three pages, added in this order: the top-content container, the WiFi
    // attendance top bar (given the app-name string resource as its argument), and the timeline as
    // the content page.
    FrameSpec frameSpec = new FrameSpec(FrameType.Topcontent, 0, false, null);
    ClassPage topContentPage = new ClassPage(FragmentTopcontent.class);
    frameSpec.add(new HidePageOption(topContentPage, null, FragmentId.Topcontent, null));

    ClassPage topcontentTopPage = new ClassPage(WifiAttendTopNav.class);
    frameSpec.add(new HidePageOption(topcontentTopPage, R.string.wifi_attendance_app_name, FragmentId.TopcontentTop, null));

    ClassPage appListTimeLinePage = new ClassPage(FragmentAppWifiAttendTimeLine.class);
    frameSpec.add(new HidePageOption(appListTimeLinePage, null, FragmentId.TopcontentContent, null));

    // The activity comes from AppInfo rather than from the fragment, so this click reads no
    // fragment state.
    AppInfo.getMainActivity().act(frameSpec);

  }
}
