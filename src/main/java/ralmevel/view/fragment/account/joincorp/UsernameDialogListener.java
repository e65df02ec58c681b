package ralmevel.view.fragment.account.joincorp;

/** 
 * An interface for receiving action from username input dialog. 
 *
 */
public interface UsernameDialogListener {
  /**
   * Outcome of UsernameInputDialog. onConfirm only receives input that passed validation.
   */
  public void onCancel();
  public void onConfirm(String username);
}
