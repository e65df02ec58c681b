/*
 * Opens a fullscreen FragmentJoinCorpStatus page for the tapped corp. The click copies the
 * WFC_CorpInfo fields into a CorpInfo, then builds a FrameSpec holding one HidePageOption keyed by
 * that corp id and passes it to the main activity's act.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.model.data.CorpInfo;
import ralmevel.model.session.AppInfo;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

/**
 * Captures the click action on corporation name.
 *
 */
class CorpNameClickListener implements View.OnClickListener {
  final CorpListAdapter adapter;
  final WFC_CorpInfo corpInfo;
  
  CorpNameClickListener(CorpListAdapter adapter, WFC_CorpInfo corpInfo) {
    this.adapter = adapter;
    this.corpInfo = corpInfo;
  }

  @Override
  public void onClick(View v) {
    // Of the CorpInfo built here, only corpId is read below, where it keys the status page.
    CorpInfo wifiCorpInfo = new CorpInfo(
        corpInfo.cid, corpInfo.cName, corpInfo.uid, corpInfo.uName,
        corpInfo.uMobile, 4, 
        3, false);
    
    // show corporate info detail
    FrameSpec fullScreen = new FrameSpec(FrameType.Fullscreen, 1,
        false, null);
    ClassPage corpDetailPage = new ClassPage(FragmentJoinCorpStatus.class);
    fullScreen.add(new HidePageOption(corpDetailPage, wifiCorpInfo.corpId, 
        FragmentId.Fullscreen, null));
    AppInfo.getMainActivity().act(fullScreen);
  }
}
