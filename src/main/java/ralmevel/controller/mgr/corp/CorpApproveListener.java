package ralmevel.controller.mgr.corp;

import java.util.Map;

/**
 * Told by CorpAcceptManager how a batch of corp registrations fared.
 */
public interface CorpApproveListener {

    /** The approval went through; cidResult maps each corp id to whether it was approved. */
    void onApproved(Map cidResult);

    void onApproveFailed(String message);

    /** The accept step (before the approval) failed. */
    void onAcceptFailed(String message);
}
