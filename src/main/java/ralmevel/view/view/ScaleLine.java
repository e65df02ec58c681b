/*
 * Holds one scale mark from ProgressScaleLayout: its x, y1 at the scale baseline plus one, a y2
 * value derived from padding, and its paint.
 */
package ralmevel.view.view;

import android.graphics.Paint;

class ScaleLine {
    final Progress progress;
    public float x;
    public float y1;
    public float y2;
    public Paint paint;

    public ScaleLine(Progress progress, float x, float y1, float y2, Paint paint) {
        this.progress = progress;
        this.x = x;
        this.y1 = y1;
        this.y2 = y2;
        this.paint = paint;
    }
}
