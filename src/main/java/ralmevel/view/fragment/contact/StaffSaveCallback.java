/*
 * Receives the saved staff details on success, or a failure notice.
 */
package ralmevel.view.fragment.contact;

public interface StaffSaveCallback {
    public void onSaveSucceeded(int uid, int cid, String mobile, String email, String weixin, String qq, int empRole);

    public void onSaveFailed();
}
