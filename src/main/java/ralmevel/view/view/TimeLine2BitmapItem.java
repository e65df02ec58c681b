/*
 * Holds a bitmap with its x and y position and a selected flag for a TimeLineView2; it only stores
 * these values.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;

class TimeLine2BitmapItem {
    final TimeLineView2 view;
    public Bitmap bitmap;
    public float x;
    public float y;
    public boolean selected;

    public TimeLine2BitmapItem(TimeLineView2 view, Bitmap bitmap, float x, float y, boolean selected) {
        this.view = view;
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.selected = selected;
    }
}
