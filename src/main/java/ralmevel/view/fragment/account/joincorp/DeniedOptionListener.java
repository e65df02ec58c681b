package ralmevel.view.fragment.account.joincorp;

/** 
 * An interface for receiving option code. 
 *
 */
public interface DeniedOptionListener {
  /**
   * Receives the resultCode the DeniedDialog was created with.
   */
  public void onOptionSelected(int option);
}
