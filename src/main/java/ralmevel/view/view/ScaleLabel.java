/*
 * Holds a label's text, left x, baseline y and paint, as computed by ProgressScaleLayout to centre
 * the label under a scale position.
 */
package ralmevel.view.view;

import android.graphics.Paint;

class ScaleLabel {
    final Progress progress;
    public Paint paint;
    public String text;
    public float x;
    public float y;

    public ScaleLabel(Progress progress, String text, float x, float y, Paint paint) {
        this.progress = progress;
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
    }
}
