/*
 * Holds one horizontal stretch of the scale from ProgressScaleLayout, with both y values at the
 * baseline plus one, and the paint for its side.
 */
package ralmevel.view.view;

import android.graphics.Paint;

class ScaleSegment {
    final Progress progress;
    public Paint paint;
    public float x1;
    public float x2;
    public float y1;
    public float y2;

    public ScaleSegment(Progress progress, float x1, float y1, float x2, float y2, Paint paint) {
        this.progress = progress;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.paint = paint;
    }
}
