package ralmevel.view.fragment.account.joincorp;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

/** 
 * An interface notified when a corp is selected.
 *
 */
public interface CorpInfoListener {
  /**
   * Called on every press of a CorpFindView, both when selecting and when deselecting.
   */
  void onCorpSelected(WFC_CorpInfo selectedCorp);
}
