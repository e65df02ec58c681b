/*
 * Title click: if the drop-down is hidden, flips the arrow up and shows the list below the bar;
 * this listener is set only by setDragList, which creates dragPopup.
 */
package ralmevel.view.view.topbar;

import android.view.View;

import com.tencent.ralmevel.R;

class TitleClickListener implements View.OnClickListener {
  final RalmeVelTopbar topbar;

  TitleClickListener(RalmeVelTopbar topbar) {
    this.topbar = topbar;
  }

  @Override
  public void onClick(View v) {
    if (!topbar.dragPopup.isShowing()) {
      topbar.dragIcon.setImageResource(R.drawable.topbar_drag_arrow_up);
      topbar.dragPopup.showAsDropDown(topbar.topbarView);
    }
  }
}
