/*
 * Mirrors the package listener for the SD card pass, reporting to the controller as scan type 4
 * and counting only SD card progress events by the same VirusType rule. Finishing differs: it
 * looks up the fragment through the controller, marks a restart as required, reports the final
 * totals and shows a restart toast.
 */
package ralmevel.view.fragment.security;

import com.tencent.ralmevel.R;
import com.tencent.tmsecurelite.commom.DataEntity;
import com.tencent.tmsecurelite.virusscan.ScanListenerStub;

import java.util.List;

import org.json.JSONException;

/**
 * SD卡扫描监听器（扫描类型4；状态：1开始/进行中，2取消，3完成）
 */
class SdcardScanListener extends ScanListenerStub {
    /**
     * 控制器回调
     */
    final SecurityScanController callback;
    
    SdcardScanListener(SecurityScanController callback) {
        this.callback = callback;
    }

    private int mScannedCount;// 已扫描程序数目
    private int mVirusCount;// 已扫描中病毒程序数目

    @Override
    public void onScanStarted() {
        callback.updateScanState(4, 1,
                mScannedCount, mVirusCount);
    }

    @Override
    public void onCloudScan() {
    }

    @Override
    public void onCloudScanError(int errCode) {
    }

    @Override
    public void onPackageScanProgress(int percentage, DataEntity result) {
    }

    @Override
    public void onSdcardScanProgress(int percentage, DataEntity result) {
        int type = 0;
        try {
            type = result.getInt("VirusType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Types 0 and 1 are not counted as viruses; a failed VirusType read leaves type at 0, so
        // the item is counted as scanned only.
        if (type != 0 && type != 1) {
            mVirusCount++;
        }
        mScannedCount++;
        callback.updateScanState(4, 1, mScannedCount, mVirusCount);
    }

    @Override
    public void onScanPaused() {
    }

    @Override
    public void onScanContinue() {
    }

    @Override
    public void onScanCanceled() {
        callback.updateScanState(4, 2, mScannedCount, mVirusCount);
    }

    @Override
    public void onScanFinished(List results) {
    	FragmentAppSecurity fragment = callback.fragmentRef.get();
    	// When the fragment reference yields null, no finished state reaches the controller,
    	// unlike the cancel path, which always reports.
    	if (fragment != null) {
        	fragment.restartRequired = true;
            callback.updateScanState(4, 3, mScannedCount, mVirusCount);
            fragment.toastText(R.string.app_security_restart);    		
    	}
    }

}
