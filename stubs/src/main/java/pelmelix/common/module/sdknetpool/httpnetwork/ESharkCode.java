// Stand-in for the network SDK's error codes (pelmelix.common.module.sdknetpool.httpnetwork.ESharkCode),
// written for this project from its callers (ralmevel.model.net.SharkErrorUtil, which also lists the
// int constants by reflection, and the codes TcpNetwork returns).
package pelmelix.common.module.sdknetpool.httpnetwork;

/**
 * A return code is the sum of up to three parts: a network part (a multiple of 10000, e.g. -220000),
 * a shark part (a multiple of 100 between -100 and -9900) and a normal part (-1 to -99).
 */
public final class ESharkCode {
    // normal part; SharkErrorUtil keeps a text for each of -1 .. -10
    public static final int ERR_UNKNOWN = -1;
    public static final int ERR_NO_CONNECT = -2;
    public static final int ERR_NETWORK_FAILED = -3;
    public static final int ERR_TIMEOUT = -4;
    public static final int ERR_NO_DATA = -5;
    public static final int ERR_WIFI_NEED_APPROVE = -6;
    public static final int ERR_CLOUD_NOT_CONNECT = -7;
    public static final int ERR_NO_RESP = -8;
    public static final int ERR_MORTAL = -9;
    public static final int ERR_ILLEGAL_ARG = -10;

    // shark part
    public static final int ERR_SHARK_ENCODE = -100;
    public static final int ERR_SHARK_DECODE = -200;
    public static final int ERR_SHARK_NO_SUCH_CMD = -300;
    public static final int ERR_SHARK_SERVER = -400;

    // network part (the codes TcpNetwork returns)
    public static final int ERR_NETWORK_UNKNOWN_HOST = -70000;
    public static final int ERR_NETWORK_SEND_SOCKET = -120000;
    public static final int ERR_NETWORK_CONNECT_TIMEOUT = -130000;
    public static final int ERR_NETWORK_SEND_OTHER = -150000;
    public static final int ERR_NETWORK_NOT_CONNECTED = -180000;
    public static final int ERR_NETWORK_SOCKET_CLOSED = -190000;
    public static final int ERR_NETWORK_RESTART_STOP = -210000;
    public static final int ERR_NETWORK_NO_NETWORK = -220000;
    public static final int ERR_NETWORK_NO_ENDPOINT = -240000;
    public static final int ERR_NETWORK_OTHER = -900000;

    private ESharkCode() {
    }

    /** The network part of code, e.g. -220000 for -220004. */
    public static int filterNetworkCode(int code) {
        return code - code % 10000;
    }

    /** The shark part of code, e.g. -300 for -300 or -220304. */
    public static int filterSharkCode(int code) {
        int rest = code % 10000;
        return rest - rest % 100;
    }

    /** The normal part of code, e.g. -4 for -220004. */
    public static int filterNormalCode(int code) {
        return code % 100;
    }
}
