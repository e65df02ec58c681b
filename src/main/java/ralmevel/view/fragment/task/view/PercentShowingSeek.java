/*
 * Draws the current progress as bold gray "N%" text inside the seek bar, then lets the standard
 * seek bar draw on top. The text's x position scales the screen width from DisplayInfo by progress
 * over 100, so the label follows the thumb across the full display width.
 */
package ralmevel.view.fragment.task.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.tencent.ralmevel.R;

import ralmevel.model.util.DisplayInfo;

public class PercentShowingSeek extends SeekBar {

    public PercentShowingSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentShowingSeek(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        final Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(getResources().getDimension(R.dimen.pt60));
        // Example: progress 50 on a 1080 px wide screen gives an anchor at 540, so the text ends 5
        // px left of 540.
        final String percent = String.valueOf(getProgress()) + "%";
        // right-align the percent text at the current progress position, clamped to the left edge
        float x = ((float) DisplayInfo.getInstance().x * (float)getProgress() / 100) - paint.measureText(percent) - 5;
        // Baseline sits 10 px above the bottom edge of the view.
        final float y = getHeight() - 10;
        canvas.drawText(percent, Math.max(x, 0) , y, paint);
        // The bar is drawn after the text, so the track and thumb cover the label wherever they
        // overlap.
        super.onDraw(canvas);
    }

}
