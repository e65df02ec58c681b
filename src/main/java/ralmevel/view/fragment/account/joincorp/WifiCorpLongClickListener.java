package ralmevel.view.fragment.account.joincorp;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

/**
 * Handles long-clicks on the corp list: offers to reapply for a corporation
 * whose application was rejected.
 *
 */
class WifiCorpLongClickListener implements AdapterView.OnItemLongClickListener {
  final FragmentWifiJoinCorpList fragment;
  
  WifiCorpLongClickListener(FragmentWifiJoinCorpList fragment) {
    this.fragment = fragment;
  }
  
  /**
   * Only status 6 (rejected) offers reapplying. Returning false leaves the long-press unconsumed,
   * so normal item handling still runs.
   */
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    WFC_CorpInfo clicked = (WFC_CorpInfo) parent.getItemAtPosition(position);
    
    // for corp item which is in 'rejected' status
    if (clicked.empStatus == 6) {
      fragment.showConfirmDialog("面对面加入", "是否重新申请加入企业", null, null, 
          new ReapplyConfirmListener(this, clicked));
    }
    return false;
  }

}
