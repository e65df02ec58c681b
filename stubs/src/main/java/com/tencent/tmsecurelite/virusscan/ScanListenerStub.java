// Stand-in for the TMS-lite security SDK: the listener a virus scan reports to. Each progress
// call carries one scanned item as a DataEntity with the keys of VirusScanService.
package com.tencent.tmsecurelite.virusscan;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.List;

public abstract class ScanListenerStub {

    public abstract void onScanStarted();

    public abstract void onCloudScan();

    public abstract void onCloudScanError(int errCode);

    public abstract void onPackageScanProgress(int percentage, DataEntity result);

    public abstract void onSdcardScanProgress(int percentage, DataEntity result);

    public abstract void onScanPaused();

    public abstract void onScanContinue();

    public abstract void onScanCanceled();

    /** results holds the DataEntity of every item scanned. */
    public abstract void onScanFinished(List results);
}
