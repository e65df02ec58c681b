package ralmevel.view.fragment.account.joincorp;

/**
 * Told the uid of the applicant once the admin confirms in JoinApproveDialog.
 */
public interface JoinApproveListener {
    void onJoinResult(int uid);
}
