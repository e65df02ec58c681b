/*
 * Supplies the drop-down rows of RalmeVelTopbar from a raw list whose elements must implement
 * DragItem. Each row shows the item's title and, for a positive icon id, its icon. The click
 * listener sits on the title text and carries the row position plus this adapter, through which
 * DragItemClickListener reaches the top bar and updateTitle.
 */
package ralmevel.view.view.topbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.util.List;

class DragListAdapter extends BaseAdapter {
  final RalmeVelTopbar topbar;
  private List items;
  boolean updateTitle = true;

  public DragListAdapter(RalmeVelTopbar topbar, boolean updateTitle, List items) {
    this.topbar = topbar;
    this.items = items;
    this.updateTitle = updateTitle;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public DragItem getItemAt(int position) {
    // An element that does not implement DragItem fails here with a ClassCastException.
    return (DragItem) items.get(position);
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    View view = LayoutInflater.from(topbar.getContext()).inflate(R.layout.topbar_drag_list_item, parent, false);
    TextView titleView = (TextView) view.findViewById(R.id.drag_item_text);
    titleView.setText(getItemAt(position).getTitle());
    titleView.setOnClickListener(new DragItemClickListener(this, position));
    ImageView iconView = (ImageView) view.findViewById(R.id.drag_item_icon);
    if (getItemAt(position).getIcon() > 0) {
      iconView.setVisibility(View.VISIBLE);
      iconView.setImageResource(getItemAt(position).getIcon());
    } else {
      iconView.setVisibility(View.GONE);
    }

    return view;
  }
}
