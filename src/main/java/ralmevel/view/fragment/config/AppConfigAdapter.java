/*
 * Supplies the fixed list of configuration entries shown by FragmentAppConfig, each an icon, a
 * label and an action id that later selects what the detail page loads. Rows are inflated only
 * when no recycled row is given and are rebound through a view holder kept in the row's tag.
 */
package ralmevel.view.fragment.config;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.util.ArrayList;
import java.util.List;

class AppConfigAdapter extends BaseAdapter {

    /**
     * Filled only in the constructor; insertion order is the display order and a position is the
     * list index.
     */
    private List items = new ArrayList();

    final FragmentAppConfig config;

    public AppConfigAdapter(FragmentAppConfig config) {
        super();
        this.config = config;
        // Action ids are not contiguous; the detail page builds its adapter from them and caches
        // fetched profiles under them.
        items.add(new AppConfigItem(R.drawable.icon, "系统核心*", 1));
        items.add(new AppConfigItem(R.drawable.topbar_my_app, "系统升级*", 2));
        items.add(new AppConfigItem(R.drawable.icon, "企业审核", 10));
        items.add(new AppConfigItem(R.drawable.icon, "企业注册*", 100));
        items.add(new AppConfigItem(R.drawable.icon, "系统配置", 1000));
        items.add(new AppConfigItem(R.drawable.icon, "手机体检(实现中:可查看数据)", 1001));
        items.add(new AppConfigItem(R.drawable.icon, "设备管理", 1002));
        items.add(new AppConfigItem(R.drawable.people, "企业通讯录*", 2000));
        items.add(new AppConfigItem(R.drawable.clock, "手机晨会", 2001));
    }

    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppConfigViewHolder viewHolder;
        // A null convertView means no recycled row, so one is inflated and its holder attached;
        // otherwise the holder from the tag saves the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(config.getActivity()).inflate(R.layout.item_app_config_applist, null);
            viewHolder = new AppConfigViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.app_config_applist_item_imageview);
            viewHolder.title = (TextView) convertView.findViewById(R.id.app_config_applist_item__textview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppConfigViewHolder) convertView.getTag();
        }



        AppConfigItem item = (AppConfigItem) getItem(position);
        viewHolder.icon.setImageResource(item.iconRes);
        viewHolder.title.setText(item.label);
        return convertView;
    }
}
