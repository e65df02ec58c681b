/*
 * Touches fill selected with the indexes of the points passed over, and onDraw draws from selected
 * and the last touch position: lines between joined points, a trailing line to the finger, then
 * all nine circles. The grid geometry (cellSize, pointX, pointY) is computed again from the
 * current view size on each call, so it follows any resize. The completed flag both blocks touch
 * input and switches the drawing colour.
 */
package ralmevel.view.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture lock. The finger joins points by passing over them; each point is taken once.
 * When the finger is lifted the indexes of the joined points go to the LockPatternCallback.
 * The drawing stays until reset(); complete() keeps it and takes no more touches.
 */
public class LockView extends View {
    private static final int POINT_COLOR = Color.rgb(180, 180, 180);
    private static final int SELECTED_COLOR = Color.rgb(29, 156, 93);
    private static final int DONE_COLOR = Color.rgb(33, 110, 200);

    /**
     * One Paint for all drawing; onDraw sets its style, colour and stroke width before each use,
     * so the order of those setters matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Point indexes 0-8 in touch order; the contains check in onTouchEvent keeps each index at
     * most once.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private LockPatternCallback lockListener;
    private boolean completed = false;
    /**
     * A touch position of -1 means no finger is down, and onDraw then skips the trailing line.
     */
    private float touchX = -1;
    private float touchY = -1;
    /**
     * Screen density, used to give the lines a stroke of 3 density-independent pixels.
     */
    private float density;

    public LockView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setLockListener(LockPatternCallback listener) {
        this.lockListener = listener;
    }

    /**
     * Clears the drawn pattern and takes touches again.
     */
    public void reset() {
        selected.clear();
        completed = false;
        touchX = -1;
        touchY = -1;
        invalidate();
    }

    /**
     * The pattern is accepted: the view shows it as done and takes no more touches.
     */
    public void complete() {
        completed = true;
        touchX = -1;
        touchY = -1;
        invalidate();
    }

    private float cellSize() {
        // The grid is a square whose side is the smaller view dimension, cut into three cells; a
        // 300x450 view gives cells of 100.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float pointX(int index) {
        float cell = cellSize();
        // The square is centred in the view; for 300x450 and index 5 this gives x = 0 + 100*2 + 50
        // = 250 and y = 75 + 100*1 + 50 = 225.
        return (getWidth() - cell * 3) / 2 + cell * (index % 3) + cell / 2;
    }

    private float pointY(int index) {
        float cell = cellSize();
        return (getHeight() - cell * 3) / 2 + cell * (index / 3) + cell / 2;
    }

    private float radius() {
        return cellSize() / 6;
    }

    /**
     * @return the index of the point whose touch circle holds (x, y), or -1
     */
    private int pointAt(float x, float y) {
        // The hit radius is a third of a cell, twice the drawn radius; two neighbouring hit
        // circles span 2/3 of a cell in all, less than the cell between centres, so at most one
        // point can match.
        float r = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - pointX(i);
            float dy = y - pointY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (completed || !isEnabled()) {
            // Returning false refuses the gesture, so once completed the view takes no touches
            // until reset().
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the pattern left from the previous gesture.
                selected.clear();
                // fall through: the first touch may already be on a point
            case MotionEvent.ACTION_MOVE:
                int index = pointAt(x, y);
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                }
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                touchY = -1;
                invalidate();
                // Lifting without having touched any point sends no callback; the drawn pattern
                // stays until the next touch or reset().
                if (!selected.isEmpty() && lockListener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (Integer i : selected) {
                        pattern.append(i);
                    }
                    lockListener.onPatternComplete(pattern.toString());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears everything, as reset() does.
                reset();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = completed ? DONE_COLOR : SELECTED_COLOR;
        float r = radius();
        paint.setStrokeWidth(3 * density);
        paint.setColor(activeColor);
        paint.setStyle(Paint.Style.STROKE);
        // Each segment joins a point to the one touched before it, starting from the second point.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(pointX(from), pointY(from), pointX(to), pointY(to), paint);
        }
        // The trailing line shows only while a finger is down, because ACTION_UP and complete()
        // set touchX back to -1.
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(pointX(last), pointY(last), touchX, touchY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            paint.setColor(on ? activeColor : POINT_COLOR);
            // Joined points are drawn 1.3 times larger, in the active colour.
            canvas.drawCircle(pointX(i), pointY(i), on ? r * 1.3f : r, paint);
        }
    }
}
