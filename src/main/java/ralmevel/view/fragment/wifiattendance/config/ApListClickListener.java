/*
 * Leaves the AP list page. It closes the soft keyboard, then opens a full-screen page chosen by
 * whether the list page was given an apSource.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class ApListClickListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPList apList;

  ApListClickListener(FragmentAppWifiAttendAPList apList)
  {
    this.apList = apList;
  }

  @Override
  public void onClick(View v)
  {
    if (apList.mainActivity != null)
    {
      apList.mainActivity.hideSoftInput();
    }

    // With an apSource the update page opens; otherwise the add-AP page opens. Neither page gets
    // an argument, since both HidePageOption entries pass null. This differs from the confirm
    // button, which hands attendInfo to the add-AP page.
    if (apList.apSource != null)
    {
      {
        FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 0, false, null);
        ClassPage classPage = new ClassPage(FragmentAppWifiAttendAPUpdate.class);
        frameSpec.add(new HidePageOption(classPage, null, FragmentId.Fullscreen, null));
        apList.mainActivity.act(frameSpec);
      }
    }
    else
    {
      {
        FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 0, false, null);
        ClassPage classPage = new ClassPage(FragmentAppWifiAttendAddAP.class);
        frameSpec.add(new HidePageOption(classPage, null, FragmentId.Fullscreen, null));
        apList.mainActivity.act(frameSpec);
      }
    }
  }
}
