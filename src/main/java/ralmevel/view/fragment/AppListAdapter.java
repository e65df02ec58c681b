/*
 * Adapter that shows FragmentApp's menu as rows of icon and title, each row read from a MenuData
 * in items. Rows are recycled: a new row is inflated only when the list offers none, and its
 * AppListViewHolder is kept in the view tag so later binds skip findViewById.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.MenuData;
import ralmevel.model.util.Logger;

import java.util.List;

class AppListAdapter extends BaseAdapter {

    AppListAdapter(FragmentApp fragmentApp) {
        super();
        app = fragmentApp;
    }

    @Override
    public int getCount() {
        // A null items list shows as an empty list rather than failing.
        return this.items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AppListViewHolder viewHolder;

        if (view == null) {
            Logger.infoForClass(AppListAdapter.class, (String) null);
            LayoutInflater inflater = LayoutInflater.from(this.app.getActivity());
            view = inflater.inflate(R.layout.item_app_list, null);
            viewHolder = new AppListViewHolder(this);
            viewHolder.icon = (ImageView) view.findViewById(R.id.item_app_imageview);
            viewHolder.label = (TextView) view.findViewById(R.id.item_app_textview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AppListViewHolder) view.getTag();
        }

        // Runs for new and recycled rows alike, so every bind overwrites the previous row's icon
        // and title.
        MenuData item = (MenuData) getItem(i);
        viewHolder.icon.setImageResource(item.iconRes);
        viewHolder.label.setText(item.title);
        return view;
    }

    final FragmentApp app;
    List items;
}
