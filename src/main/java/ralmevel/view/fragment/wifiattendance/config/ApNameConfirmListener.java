package ralmevel.view.fragment.wifiattendance.config;

import android.view.Gravity;
import android.view.View;

import ralmevel.model.database.AttendConfigStore;
import ralmevel.controller.function.push.PushManager;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.tips.TipsToast;

/**
 * Confirm on the AP list page. It renames and saves an existing AP's config, or opens the add page
 * for a new one.
 */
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

    if (apList.activity != null)
    {
      apList.activity.hideSoftInput();
    }

    // when the location name is changed
    if (apList.existingAp != null)
    {
      String location = apList.nameInput.getText().toString();
      // An empty name is rejected with a toast and nothing is saved. Whitespace-only names pass
      // this check.
      if (location.equals(""))
      {
        TipsToast.showToast(apList.getActivity(), 0, "请输入打卡地点", Gravity.BOTTOM, 3000);
        return;
      }

      AttendConfigStore store = AttendConfigStore
          .forFragment(apList);
      // The flags below overwrite whatever the config held before it is saved.
      apList.config.location = location;
      apList.config.isEnabled = false;
      apList.config.isDefault = false;
      apList.config.isHoliday = true;
      store.save(apList.config, PushManager.maxNoticeCount);
    }
    else// add new ap
    {
      FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen,
          0, false, null);
      ClassPage classPage = new ClassPage(
          FragmentAppWifiAttendAddAP.class);
      // The current config is handed to the add page.
      frameSpec.add(new HidePageOption(classPage, apList.config,
          FragmentId.Fullscreen, null));
      apList.activity.act(frameSpec);
    }

  }
}
