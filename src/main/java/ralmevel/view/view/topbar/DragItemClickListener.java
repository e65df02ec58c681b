/*
 * Row click in the drop-down: closes the popup and resets the arrow, copies the item's title into
 * the bar when the adapter's updateTitle is set, then reports the position and item to the
 * selection listener if one is set.
 */
package ralmevel.view.view.topbar;

import android.view.View;

import com.tencent.ralmevel.R;

class DragItemClickListener implements View.OnClickListener {
  final DragListAdapter adapter;
  final int position;

  DragItemClickListener(DragListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if (adapter.topbar.dragPopup.isShowing()) {
      adapter.topbar.dragIcon.setImageResource(R.drawable.topbar_drag_arrow);
      adapter.topbar.dragPopup.dismiss();
    }
    if (adapter.updateTitle) {
      adapter.topbar.titleView.setText(adapter.getItemAt(position).getTitle());
    }

    if (adapter.topbar.itemListener != null) {
      adapter.topbar.itemListener.onItemSelected(position, adapter.getItemAt(position));
    }
  }
}
