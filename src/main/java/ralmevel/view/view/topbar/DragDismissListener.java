/*
 * Restores the downward drag arrow whenever the drop-down popup closes, including dismissals by
 * touches outside it.
 */
package ralmevel.view.view.topbar;

import android.widget.PopupWindow;

import com.tencent.ralmevel.R;

class DragDismissListener implements PopupWindow.OnDismissListener {
  final RalmeVelTopbar topbar;

  DragDismissListener(RalmeVelTopbar topbar) {
    this.topbar = topbar;
  }

  @Override
  public void onDismiss() {
    topbar.dragIcon.setImageResource(R.drawable.topbar_drag_arrow);
  }
}
