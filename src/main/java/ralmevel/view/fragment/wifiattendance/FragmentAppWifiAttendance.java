/*
 * Shows the locally stored attendance record and a list of nearby Wi-Fi signals. On first
 * inflation it makes the static records list hold the single record from IdListUtil.loadRecord,
 * binds WifiAttendRecordAdapter and WifiSignalAdapter to two list views, obtains the system
 * WifiManager and attaches WifiScanClickListener to the scan button. handleResult is empty, so
 * network results do nothing here.
 */
package ralmevel.view.fragment.wifiattendance;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.AttendRecord;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAppWifiAttendance extends BaseFragment
{
    private Button scanButton;
    WifiManager wifiManager;
    WifiSignalAdapter wifiAdapter;
    private WifiAttendRecordAdapter recordAdapter;
    private ListView aroundWifiList;
    /**
     * Static, so the list is shared by every instance and outlives the fragment. Each first
     * inflation replaces its content with the locally loaded record.
     */
    static List records = new ArrayList();
    List<ScanResult> scanResults;

    @Override
    public void handleResult(CallbackResult callbackResult)
    {
    }

    /**
     * Holds the inflated view across onCreateView calls, kept in its own field rather than the
     * rootView the sibling fragments use.
     */
    private View rootView5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppWifiAttendance.class, "view==" + rootView5);
        if (rootView5 == null)
        {
            rootView5 = inflater.inflate(R.layout.fragment_app_wifi_attendance, null, false);
            recordAdapter = new WifiAttendRecordAdapter(this);
            ListView recordList = (ListView) rootView5.findViewById(R.id.app_wifiattendance_myrecord);
            recordList.setAdapter(recordAdapter);
            // Whatever loadRecord returns becomes the only entry of the shared list, replacing
            // anything an earlier instance put there.
            AttendRecord local = IdListUtil.loadRecord(getActivity());
            records.clear();
            records.add(local);
            // The adapter was bound before the list changed, so it must be told to redraw.
            recordAdapter.notifyDataSetChanged();
            scanButton = (Button) rootView5.findViewById(R.id.wifiattendence_cmd_scan);
            WifiScanClickListener adapter = new WifiScanClickListener(this);
            wifiAdapter = new WifiSignalAdapter(this);
            aroundWifiList = (ListView) rootView5.findViewById(R.id.app_wifiattendance_aroundwifisiginal);
            aroundWifiList.setAdapter(wifiAdapter);
            wifiManager = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
            scanButton.setOnClickListener(adapter);
        }
        else
        {
            // On later calls the cached view is detached from its old parent so it can be returned
            // and attached again.
            ViewGroup parent = (ViewGroup) rootView5.getParent();
            Logger.infoForClass(FragmentAppWifiAttendance.class, "container == parent:" + (container == parent));
            if (parent != null)
            {
                parent.removeViewInLayout(rootView5);
            }
        }
        return rootView5;
    }
}
