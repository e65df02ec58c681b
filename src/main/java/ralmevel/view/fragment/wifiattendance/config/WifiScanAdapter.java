/*
 * Lists the APs of the config being edited on the AP list page, each with its name, BSSID text and
 * a checkbox whose state is written back to the AP. On creation it fills the page's scannedList
 * from the system WiFi scan results if that list is still empty. Rows whose AP is not in that list
 * are drawn grey. The page's attendInfo and scannedList are shared with this adapter and read on
 * every call.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.WifiAp;

import java.util.List;

/**
 * Rows are the APs in apList.attendInfo.apInfos. Entries not seen in the scan are shown grey.
 */
class WifiScanAdapter extends BaseAdapter
{

  final FragmentAppWifiAttendAPList apList;

  public WifiScanAdapter(FragmentAppWifiAttendAPList apList)
  {
    this.apList = apList;

    // load the scanned AP
    if (this.apList.scannedList.size() == 0)
    {
      // Scanning happens only when scannedList is empty, so a re-created adapter keeps the earlier
      // results. startScan does not wait for completion, so getScanResults returns the results the
      // system already holds.
      this.apList.wifiManager = (WifiManager) this.apList.mainActivity
          .getSystemService(Context.WIFI_SERVICE);
      this.apList.wifiManager.startScan();

      List<ScanResult> results = this.apList.wifiManager.getScanResults();

      // A null result list leaves scannedList empty. Every row is then drawn grey, and the next
      // adapter created will scan again.
      if (results != null)
      {
        for (int ii = 0; ii < results.size(); ii++)
        {
          WifiAp wifiAp = WifiAp.fromScanResultSelected(results.get(ii), true);
          this.apList.scannedList.add(wifiAp);
        }
      }
    }

  }

  @Override
  public int getCount()
  {
    // The row count follows attendInfo.apInfos, not the scan. The scanned list only decides each
    // row's colour.
    return apList.attendInfo.apInfos.size();
  }

  @Override
  public Object getItem(int index)
  {
    return getWifiAp(index);
  }

  public WifiAp getWifiAp(int index)
  {
    return (WifiAp) apList.attendInfo.apInfos.get(index);
  }

  @Override
  public long getItemId(int index)
  {
    return (long) index;
  }

  @Override
  public View getView(int index, View convertView, ViewGroup parent)
  {
    ViewHolder holder = null;

    // if there's not a view to recycle
    if (convertView == null)
    {
      // create a view
      LayoutInflater inflater = LayoutInflater.from(apList.mainActivity);
      convertView = inflater.inflate(R.layout.item_wifi, parent, false);
    }
    else
    {
      // or reuse the view
      // and load the holder associated with it
      holder = (ViewHolder) convertView.getTag();
    }

    WifiAp wifiAp = this.getWifiAp(index);
    if (wifiAp != null)
    {
      if (holder == null)
      {
        holder = new ViewHolder(this);

        holder.nameView = (TextView) convertView.findViewById(R.id.wifi_name);
        holder.macView = (TextView) convertView.findViewById(R.id.wifi_mac);

        // The checkbox and its listener are set up only when a holder is built here, which binds
        // the listener to this row's WifiAp.
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.wifi_check);

        // set the checkbox callback
        holder.checkBox
            .setOnCheckedChangeListener(new WifiCheckListener(this, wifiAp));

      }

      // check if the ap is in the visible range
      if (apList.scannedList.contains(wifiAp))
      {
        // Black marks an AP found in scannedList. The match relies on WifiAp's equals, and an
        // unmatched AP gets grey (178, 178, 178).
        holder.nameView.setTextColor(Color.BLACK);
      }
      else
      {
        holder.nameView.setTextColor(Color.rgb(178, 178, 178));
      }

      holder.nameView.setText(wifiAp.ssid);
      holder.macView.setText(wifiAp.getBssidText());
      // This runs after the listener exists, so a change of state also writes the same value back
      // into isSelected.
      holder.checkBox.setChecked(wifiAp.isSelected);

    }

    return convertView;

  }
}
