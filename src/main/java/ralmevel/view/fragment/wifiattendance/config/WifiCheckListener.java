/*
 * Keeps a WifiAp's isSelected flag in step with its row checkbox.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.widget.CompoundButton;

import ralmevel.model.data.WifiAp;

class WifiCheckListener implements CompoundButton.OnCheckedChangeListener
{
  final WifiScanAdapter adapter;
  final WifiAp          wifiAp;

  WifiCheckListener(WifiScanAdapter adapter, WifiAp wifiAp)
  {
    this.adapter = adapter;
    this.wifiAp = wifiAp;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Writes straight into the AP object held in the config's list. This is the same flag that
    // ApUpdateAdapter counts when it shows how many APs are selected.
    wifiAp.isSelected = isChecked;
  }

}
