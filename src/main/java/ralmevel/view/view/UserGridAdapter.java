/*
 * Builds the draggable grid's cells, each with an icon, a label and a remove badge, and reorders
 * the list when the grid's move animation ends. getView reads the grid's editMode to decide badge
 * visibility. It also reads pendingPosition, pendingLabelClear and animating, which moveItem and
 * setAnimating set, to blank the label of a just-moved cell once animation has stopped. Icons
 * start from a resource, then come from a local file or, if that file is absent, from the URL; the
 * URL image is also written to the local path through PicassoSaveTarget.
 */
package ralmevel.view.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.ralmevel.R;

import ralmevel.model.data.CustomizeAppItem;
import ralmevel.model.data.PicassoSaveTarget;
import ralmevel.model.session.AppInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class UserGridAdapter extends BaseAdapter {
    private int pendingPosition;
    final DragRangeAbleGrid grid;
    private boolean animating = false;
    private boolean pendingLabelClear = false;
    private boolean dataChanged=false;
    boolean showLabels=true;
    public int selectedPosition=-1;
    private TextView labelView;
    private ImageView iconView;
    private ImageView removeView;

    @Override
    public Object getItem(int position) {
        return this.getAppItem(position);
    }
    public List items;
    private Context context;
    public UserGridAdapter(DragRangeAbleGrid grid,Context context,List items){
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
        // Returns null only when the list is null or empty.
        return items == null || items.size() == 0 ? null : (CustomizeAppItem) items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change as items move.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView=inflater.inflate(R.layout.item_app_list,null);
        labelView = (TextView) itemView.findViewById(R.id.item_app_textview);
        iconView = (ImageView)itemView.findViewById(R.id.item_app_imageview);
        removeView = (ImageView)itemView.findViewById(R.id.remove_imageview);
        // The tag carries the app id that RemoveClickListener reads back on tap.
        removeView.setTag(getAppItem(position).appId);
        removeView.setOnClickListener(new RemoveClickListener(this));

        CustomizeAppItem item = getAppItem(position);
        if (item!=null) {
            //set op visible
            if (item.appId >= 0) {
                // In edit mode every item shows the badge except those with operaType 1; items
                // with a negative appId keep the layout's default visibility.
                if (grid.editMode && item.operaType != 1) {
                    removeView.setVisibility(View.VISIBLE);
                } else {
                    removeView.setVisibility(View.INVISIBLE);
                }
            }

            //set padding for more icon
            if (item.appId == -1){
                // The item with appId -1 gets extra padding of margin_small on all four sides.
                int padding = grid.getResources().getDimensionPixelSize(R.dimen.margin_small);
                iconView.setPadding(iconView.getPaddingLeft()+padding,iconView.getPaddingTop()+padding,iconView.getPaddingRight()+padding,iconView.getPaddingBottom()+padding);
            }

            iconView.setImageResource(item.appIcon);

            if (item.iconLocalPath!=null){

                File file = new File(item.iconLocalPath);
                try {
                    // When the cached file is missing, the URL is loaded twice: once into the view
                    // and once to save it under iconLocalPath for later calls.
                    if (!file.exists()){
                        if (item.iconUrl!=null && item.iconUrl.length()>0){
                            String url = item.iconUrl;
                            Picasso.with(AppInfo.application).load(url).error(R.drawable.icon).placeholder(R.drawable.attending).into(iconView);
                            // just load for cover
                            PicassoSaveTarget target = new PicassoSaveTarget(item.iconLocalPath,this.grid);//picasso targets are weakly referenced
                            Picasso.with(AppInfo.application).load(url).into(target);
                            Log.i("ag3", "picasso load icon url:" + url);
                        }
                    }else{
                        Picasso.with(AppInfo.application).load(file).error(R.drawable.icon).placeholder(R.drawable.attending).into(iconView);
                        Log.i("ag3", "picasso load icon local:" + item.iconLocalPath);
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }

            labelView.setText(item.getName());


            // The labels of positions 0 and 1 are always disabled.
            if (position==0 || position==1){//the first two items are fixed
                labelView.setEnabled(false);
            }
            // Clears the moved cell's label once animation has stopped; the flag stays set until a
            // redraw happens while animating is false.
            if(pendingLabelClear && position==pendingPosition && !animating){
                labelView.setText ("");
                labelView.setSelected(true);
                labelView.setEnabled(true);
                pendingLabelClear=false;
            }
            // With labels hidden, the last cell gets a blank, selected and enabled label.
            if (showLabels==false && position==(items.size()-1)){//管理模式下的空
                labelView.setText ("");
                labelView.setSelected(true);
                labelView.setEnabled(true);
            }
            if(selectedPosition==position){
                labelView.setText ("");
            }
        }
        return itemView;
    }


    public void addItem(CustomizeAppItem item) {
        items.add(item);
        dataChanged=true;
        notifyDataSetChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        // The drop target is recorded so that getView can blank that cell's label.
        pendingPosition=toPosition;
            CustomizeAppItem item = getAppItem(fromPosition);
            Log.d("DragAdapter", "startPostion=" + fromPosition + ";endPosition=" + toPosition);

            // Index order matters: moving 1 to 3 in [A,B,C,D,E] inserts B at 4 and then removes
            // index 1, giving [A,C,D,B,E]; moving 3 to 1 inserts D at 1 and then removes index 4,
            // giving [A,D,B,C,E]; equal positions leave the list unchanged.
            if (fromPosition < toPosition) {
                items.add(toPosition + 1, item);
                items.remove(fromPosition);
            }
            else {
                items.add(toPosition, item);
                items.remove(fromPosition + 1);
            }
        pendingLabelClear=true;
            this.dataChanged=true;
            notifyDataSetChanged();
    }



    public void setSelectedPosition(int position){
        selectedPosition=position;
        notifyDataSetChanged();
    }
    public void removeSelectedItem() {
        // Expects a valid selectedPosition; with -1 the removal throws.
        items.remove(selectedPosition);
        selectedPosition=-1;
        dataChanged=true;
        notifyDataSetChanged();
    }

    public void setItems(List is){
        this.items = is;
        // Sorts the given list in place by natural order, so its elements must be Comparable; no
        // notify is sent.
        Collections.sort(this.items);
    }

    public void setShowLabels(boolean show){
        showLabels=show;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
