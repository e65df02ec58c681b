/*
 * Confirms the AP list page. For an existing site (apSource set) it sends a rename request for the
 * site; for a new one it moves on to the add-AP page.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.Gravity;
import android.view.View;

import ralmevel.model.database.AttendanceManager;
import ralmevel.controller.function.push.PushManager;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.tips.TipsToast;

class ApNameConfirmListener implements View.OnClickListener
{
  final FragmentAppWifiAttendAPList apList;

  ApNameConfirmListener(FragmentAppWifiAttendAPList apList)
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

    // when the location name is changed
    if (apList.apSource != null)
    {
      String location = apList.wifiNameEdit.getText().toString();
      // An empty name shows a toast and returns before any field of attendInfo is changed or a
      // request is sent.
      if (location.equals(""))
      {
        TipsToast.showToast(apList.getActivity(), 0, "请输入打卡地点", Gravity.BOTTOM, 3000);
        return;
      }

      // Only the name is flagged dirty, so the update renames the site while leaving its APs and
      // delete state as they are. The list page itself is registered to receive the reply.
      AttendanceManager store = AttendanceManager
          .withNodeUpdateListener(apList);
      apList.attendInfo.name = location;
      apList.attendInfo.apDirty = false;
      apList.attendInfo.deleteFlag = false;
      apList.attendInfo.nameDirty = true;
      store.requestNodeUpdate(apList.attendInfo, PushManager.maxNoticeCount);
    }
    else// add new ap
    {
      FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen,
          0, false, null);
      ClassPage classPage = new ClassPage(
          FragmentAppWifiAttendAddAP.class);
      // The config being edited is handed to the add-AP page as its argument, so that page
      // continues with the same object.
      frameSpec.add(new HidePageOption(classPage, apList.attendInfo,
          FragmentId.Fullscreen, null));
      apList.mainActivity.act(frameSpec);
    }

  }
}
