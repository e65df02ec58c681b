// Stand-in for the network SDK's service factory (pelmelix.common.TMServiceFactory), written for this
// project from its caller pelmelix.common.module.sdknetpool.tcpnetwork.TcpNetwork.
package pelmelix.common;

import android.content.Context;
import android.net.ConnectivityManager;

public final class TMServiceFactory {
    private TMServiceFactory() {
    }

    /**
     * The system service that tells the active network. Throws NullPointerException before
     * PELMELIXContext.init has run (TcpNetwork treats that as "no network").
     */
    public static ConnectivityManager getSystemInfoService() {
        return (ConnectivityManager) PELMELIXContext.getApplicaionContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
