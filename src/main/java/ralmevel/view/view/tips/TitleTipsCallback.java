/*
 * Receives the action when a closable TitleTips banner is tapped.
 */
package ralmevel.view.view.tips;

public interface TitleTipsCallback {
  public void onTipsAction();
}
