/*
 * Callback interface that receives the StaffView chosen by the user.
 */
package ralmevel.view.fragment.account.joincorp;

public interface StaffSelectionListener {
  void onStaffSelected(StaffView staffView);
}
