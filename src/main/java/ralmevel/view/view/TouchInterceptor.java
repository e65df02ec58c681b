/*
 * Single-method hook that receives a MotionEvent and returns a boolean.
 */
package ralmevel.view.view;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean onTouch(MotionEvent event);
}
