/*
 * Supplies the non-draggable grid with one cell per CustomizeAppItem, showing its icon and name.
 * setSelectedPosition marks a cell, which then shows no label, and removeSelectedItem deletes that
 * marked item. Each change notifies the grid, except setShowLabels.
 */
package ralmevel.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.CustomizeAppItem;

import java.util.List;

public class OtherGridAdapter extends BaseAdapter {
    final DragAbleGrid grid;
    boolean showLabels=true;
    public int selectedPosition=-1;
    private TextView labelView;
    private ImageView iconView;

    @Override
    public Object getItem(int position) {
        return this.getAppItem(position);
    }
    /**
     * Raw list whose elements are cast to CustomizeAppItem on access.
     */
    public List items;
    private Context context;
    public OtherGridAdapter(DragAbleGrid grid,Context context,List items){
        super();
        this.grid=grid;
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    public CustomizeAppItem getAppItem(int position){
        // Returns null only for an empty or null list; an out-of-range position still throws from
        // get.
        return items == null || items.size() == 0 ? null : (CustomizeAppItem) items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever items are added or removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new cell; convertView is not used.
        View itemView=inflater.inflate(R.layout.item_app_list,null);
        labelView = (TextView) itemView.findViewById(R.id.item_app_textview);
        CustomizeAppItem item = getAppItem(position);
        iconView = (ImageView)itemView.findViewById(R.id.item_app_imageview);
        iconView.setImageResource(item.appIcon);

        labelView.setText(item.getName());
        // With labels hidden, the last cell shows a blank label.
        if (showLabels==false && position==(items.size()-1)){//管理模式下的空
            labelView.setText("");
        }
        // The selected cell is drawn without a label.
        if(selectedPosition==position){
            labelView.setText("");
        }
        return itemView;
    }


    public void addItem(CustomizeAppItem item) {
        items.add(item);
        notifyDataSetChanged();
    }
    public void setSelectedPosition(int position){
        selectedPosition=position;
        notifyDataSetChanged();
    }
    /**
     * Expects a valid selectedPosition; with -1 the removal throws.
     */
    public void removeSelectedItem() {
        items.remove(selectedPosition);
        selectedPosition=-1;
        notifyDataSetChanged();
    }

    /**
     * No notify here, so the change shows on the next redraw.
     */
    public void setShowLabels(boolean show){
        showLabels=show;
    }
}
