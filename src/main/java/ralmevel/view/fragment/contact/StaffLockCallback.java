/*
 * Receives the corp id, user id and resulting status after a lock request.
 */
package ralmevel.view.fragment.contact;

public interface StaffLockCallback {
    public void onStaffLocked(int cid, int uid, int status);
}
