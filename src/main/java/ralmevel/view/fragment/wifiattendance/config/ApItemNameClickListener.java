/*
 * Opens the AP list page full screen for one config row when that row's name is tapped, just as
 * tapping the count does.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.View;

import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class ApItemNameClickListener implements View.OnClickListener
{
  final ApUpdateAdapter adapter;
  final int             position;

  ApItemNameClickListener(ApUpdateAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    // The position is stored in apListState first because that object is the page's argument. If
    // this assignment were moved after act, the page could receive the index of an earlier row.
    adapter.fragment.apListState.selectedIndex = position;
    FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 0, false, null);
    ClassPage classPage = new ClassPage(FragmentAppWifiAttendAPList.class);
    frameSpec.add(new HidePageOption(classPage, adapter.fragment.apListState, FragmentId.Fullscreen, null));
    adapter.fragment.mainActivity.act(frameSpec);
  }
}
