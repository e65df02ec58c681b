/*
 * Fetches the NetworkManager and TrafficCorrectionManager from ManagerCreatorB and invokes a list
 * of their methods once each, passing null, false or zero for every argument and discarding every
 * return value.
 */
package pelmelix.bg.module.network;

import pelmelix.bg.creator.ManagerCreatorB;

public final class Proguard {
    public void callAllMethods() {
        NetworkManager __manager = ManagerCreatorB.getManager(NetworkManager.class);

        // The calls run in the written order on the same manager instance, and no result is kept.
        __manager.addDefaultMobileMonitor(null, null);
        __manager.addDefaultWifiMonitor(null, null);
        __manager.removeMonitor(null);
        __manager.addMonitor(null, null, null);
        __manager.clearTrafficInfo(null);
        __manager.findMonitor(null);
        __manager.getInterval();
        __manager.getIntervalType();
        __manager.getMobileRxBytes(null);
        __manager.getMobileTxBytes(null);
        __manager.getTrafficEntity(null);
        __manager.getWIFIRxBytes(null);
        __manager.getWIFITxBytes(null);
        __manager.isEnable();
        __manager.isSupportTrafficState();
        __manager.notifyConfigChange();
        __manager.refreshTrafficInfo(null, false);
        __manager.setEnable(false);
        __manager.setInterval(0L);
        __manager.updateSelfMobileDownloadBytes(0L);
        __manager.getSelfMobileDownloadBytes();
        __manager.updateSelfMobileUploadBytes(0L);
        __manager.getSelfMobileUploadBytes();

        // The second manager is fetched the same way, by its class, and called with null for each
        // parameter.
        TrafficCorrectionManager __mgr = ManagerCreatorB.getManager(TrafficCorrectionManager.class);
        __mgr.startCorrection(null);
        __mgr.getCorrectionResult(null, null, null);
    }
}
