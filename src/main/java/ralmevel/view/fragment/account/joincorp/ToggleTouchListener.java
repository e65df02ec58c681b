/*
 * On each ACTION_DOWN, flips the CorpFindView's highlighted flag and reports its corp to the
 * listener; every event redraws the view.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.MotionEvent;
import android.view.View;

class ToggleTouchListener implements View.OnTouchListener {
  final CorpFindView view;
  
  ToggleTouchListener(CorpFindView view) {
    this.view = view;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      view.highlighted = !view.highlighted;
      if (view.listener != null) {
        view.listener.onCorpSelected(view.getCorpInfo());
      }
    }
    view.invalidate();
    // Returning false leaves the event unconsumed for the view's own handling.
    return false;
  } 
}
