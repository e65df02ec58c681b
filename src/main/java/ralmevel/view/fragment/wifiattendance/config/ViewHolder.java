/*
 * Caches one WiFi row's name, BSSID and checkbox views so WifiScanAdapter does not have to look
 * them up again.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder
{
  public TextView nameView;
  public TextView macView;
  public CheckBox checkBox;
  final WifiScanAdapter adapter;

  public ViewHolder(WifiScanAdapter adapter)
  {
    this.adapter = adapter;
  }
}
