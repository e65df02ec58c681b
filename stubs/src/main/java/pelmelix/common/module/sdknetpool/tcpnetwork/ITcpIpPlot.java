// Stand-in for the network SDK's endpoint plan (pelmelix.common.module.sdknetpool.tcpnetwork.ITcpIpPlot),
// written for this project from its caller TcpNetwork (in src/main/java).
package pelmelix.common.module.sdknetpool.tcpnetwork;

/**
 * The server endpoints a TcpNetwork tries in turn: every ip with every port.
 */
public interface ITcpIpPlot {
    void onTryIpBegin();

    int getIpListSize();

    int getPortListSize();

    /** The endpoint to try now, or null when there is none. */
    NetworkAbstract.IPEndPoint getPlotIPPoint();

    /** Moves on to the next endpoint after a failed attempt. */
    void tryNext();

    void onTryIpEnd(boolean connected);
}
