/*
 * Feeds the list of clock-in sites on the update page. Each row shows a site's name, how many of
 * its APs are selected and a delete button. Tapping the name or the count opens the AP list page
 * for that row, and delete goes through a confirmation dialog.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.WifiAp;

import java.text.MessageFormat;
import java.util.List;

/**
 * Each row is one AttendConfig from apListState.items.
 */
class ApUpdateAdapter extends BaseAdapter
{
  final FragmentAppWifiAttendAPUpdate fragment;

  ApUpdateAdapter(FragmentAppWifiAttendAPUpdate fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public int getCount()
  {
    // Reads the fragment's shared apListState on every call, so changes to items appear once the
    // adapter is notified.
    return this.fragment.apListState.items.size();
  }

  @Override
  public Object getItem(int index)
  {
    return this.getApConfig(index);
  }

  /**
   * The argument is a position in apListState.items, not a name. An element that is not an
   * AttendConfig throws ClassCastException.
   */
  public AttendConfig getApConfig(int wifiName)
  {
    return (AttendConfig) this.fragment.apListState.items.get(wifiName);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    LayoutInflater mInflater = LayoutInflater.from(this.fragment.getActivity());

    // A new row is inflated on every call and convertView is not reused, so each row's listeners
    // are always built for its current position and config.
    convertView = mInflater.inflate(R.layout.item_wifi_update, parent, false);

    AttendConfig config = this.getApConfig(position);

    TextView nameView = (TextView) convertView.findViewById(R.id.wifi_name);
    nameView.setText(config.name);
    nameView.setOnClickListener(new ApItemNameClickListener(this, position));

    TextView countView = (TextView) convertView
        .findViewById(R.id.wifi_ap_add_button);

    // Counts only APs whose isSelected flag is set. For example, a config with three APs, two of
    // them selected, shows 2 in the formatted text.
    int selectedCount = 0;
    // apInfos is cast to List<WifiAp>, so any other element type throws ClassCastException.
    for (WifiAp wifi : (List<WifiAp>) config.apInfos)
    {
      if (wifi.isSelected)
      {
        selectedCount++;
      }
    }
    countView.setText(MessageFormat.format(
        "已将附近 {0} 个WiFi设为打卡区域", selectedCount));
    countView.setOnClickListener(new ApItemCountClickListener(this, position));

    Button deleteButton = (Button) convertView
        .findViewById(R.id.delete_button);
    deleteButton.setOnClickListener(new ApDeleteClickListener(this, config));

    return convertView;
  }
  
  
}
