// Stand-in for the network SDK's shared network types (pelmelix.common.module.sdknetpool.tcpnetwork.NetworkAbstract),
// written for this project from its caller TcpNetwork (in src/main/java).
package pelmelix.common.module.sdknetpool.tcpnetwork;

public abstract class NetworkAbstract {

    /** A server address: host name or ip, and port. */
    public static class IPEndPoint {
        private final String ip;
        private final int port;

        public IPEndPoint(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }

    /** Told how far a read or write has come. */
    public interface INetworkProgress {
        void onProgress(boolean receiving, int done, int total);
    }
}
