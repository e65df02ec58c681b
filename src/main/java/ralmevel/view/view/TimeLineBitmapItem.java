/*
 * Same kind of holder for TimeLineView: a bitmap, its x and y position and a selected flag, stored
 * as given.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;

class TimeLineBitmapItem {
    final TimeLineView view;
    public Bitmap bitmap;
    public float x;
    public float y;
    public boolean selected;

    public TimeLineBitmapItem(TimeLineView view, Bitmap bitmap, float x, float y, boolean selected) {
        this.view = view;
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.selected = selected;
    }
}
