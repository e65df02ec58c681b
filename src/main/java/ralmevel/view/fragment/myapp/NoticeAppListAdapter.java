/*
 * Feeds a list of AppInfo rows to a list view, each row showing an icon, a name and a push-receive
 * toggle. Rows reuse inflated views through a NoticeViewHolder kept in the view's tag. An icon is
 * loaded from its local file when that file exists. Otherwise it is fetched from its URL with
 * Picasso, and a second load writes it to the local path for later binds.
 */
package ralmevel.view.fragment.myapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.squareup.picasso.Picasso;
import com.tencent.ralmevel.R;

import ralmevel.model.data.AppInfo;
import ralmevel.model.data.PicassoSaveTarget;
import ralmevel.model.data.BitmapListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class NoticeAppListAdapter extends BaseAdapter implements BitmapListener {
   final FragmentAppNoticeConf conf;
   /**
    * Replaced by the constructor and by setItems. The list is held by reference, so changes made
    * to it elsewhere appear after the next notify.
    */
   private List<AppInfo> items = new ArrayList<AppInfo>();

  public NoticeAppListAdapter(FragmentAppNoticeConf conf, List<AppInfo> items) {
    this.conf = conf;
    this.items = items;
  }

  /**
   * Swaps in the new list and calls notifyDataSetChanged, so the list view rebinds every visible
   * row.
   */
  public void setItems(List<AppInfo> items) {
    this.items  = items;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public AppInfo getAppInfo(int position) {
    return items.get(position);
  }

  @Override
  public Object getItem(int position) {
    return getAppInfo(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an item's id changes whenever its position in the list
    // changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final AppInfo info = getAppInfo(position);
    NoticeViewHolder holder;
    // Inflates only when there is no recycled view. The holder caches the three child lookups so
    // that rebinding skips findViewById.
    if(convertView == null) {
      holder = new NoticeViewHolder(this.conf);
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_notice, parent, false);
      holder.icon = ((ImageView) convertView.findViewById(R.id.app_icon));
      holder.name = ((TextView) convertView.findViewById(R.id.app_name));
      holder.receive = ((ToggleButton) convertView.findViewById(R.id.app_receive));
      convertView.setTag(holder);
    } else {
      holder = (NoticeViewHolder) convertView.getTag();
    }
    // Every field is reset on each bind, because a recycled row still shows the previous item's
    // icon, text and toggle.
    holder.icon.setImageResource(R.drawable.icon);
    holder.name.setText(info.name);
    // A locked app shows its toggle disabled, but the checked state still reflects receivePush.
    holder.receive.setEnabled(!info.receiveLock);
    holder.receive.setChecked(info.receivePush);
    // A new listener is attached on each bind so the toggle acts on this row's AppInfo, not on the
    // item the recycled view held before.
    holder.receive.setOnClickListener(new NoticeReceiveClickListener(this, info));
    // With no local path, the default icon set above stays. It also stays when the file is missing
    // and the URL is null or empty.
    if(info.iconLocalPath != null) {
      final File file = new File(info.iconLocalPath);
      try {
        if(!file.exists()) {
          if(info.iconUrl != null && info.iconUrl.length() > 0) {
            String icon = info.iconUrl;
            Picasso.with(parent.getContext()).load(icon).placeholder(R.drawable.attending).into(holder.icon);
            // download the icon again so it is saved to the local path
            PicassoSaveTarget target = new PicassoSaveTarget(info.iconLocalPath, this);
            Picasso.with(parent.getContext()).load(icon).into(target);
          }
        } else {
          Picasso.with(parent.getContext()).load(file).placeholder(R.drawable.attending).into(holder.icon);
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    return convertView;
  }


}
