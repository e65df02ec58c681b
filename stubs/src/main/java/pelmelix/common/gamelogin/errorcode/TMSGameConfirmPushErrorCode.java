// Stand-in for the network SDK's error-code recorder
// (pelmelix.common.gamelogin.errorcode.TMSGameConfirmPushErrorCode), written for this project from
// its caller pelmelix.common.module.sdknetpool.tcpnetwork.TcpNetwork.
package pelmelix.common.gamelogin.errorcode;

import pelmelix.common.utils.Log;

public final class TMSGameConfirmPushErrorCode {
    private static final String TAG = "TMSGameConfirmPush";

    private TMSGameConfirmPushErrorCode() {
    }

    /** Records (in the log) the code of a failed socket step, e.g. -10013 for a failed send. */
    public static void saveGameConfirmPushAction(int action) {
        Log.d(TAG, "action " + action);
    }
}
