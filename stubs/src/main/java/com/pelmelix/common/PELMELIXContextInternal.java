// Stand-in for the network SDK's internal context (com.pelmelix.common.PELMELIXContextInternal),
// written for this project from its callers, which get the request queue from it.
package com.pelmelix.common;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;
import standin.server.StandInServer;

public final class PELMELIXContextInternal {
    private static SharkQueue sharkQueue;

    private PELMELIXContextInternal() {
    }

    /** The one request queue; it talks to the stand-in server. */
    public static synchronized SharkQueue getSharkQueue() {
        if (sharkQueue == null) {
            sharkQueue = new SharkQueue(StandInServer.get());
        }
        return sharkQueue;
    }
}
