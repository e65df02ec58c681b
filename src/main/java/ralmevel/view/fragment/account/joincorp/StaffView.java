/*
 * A draggable hexagon tile for one staff apply item, placed over a comb of cells. The view's tag
 * holds its Location; onDraw looks that cell up in CombBackgroundView, draws the hexagon in local
 * coordinates and shows a bitmap clipped to it. Dragging moves the view, and on release it snaps
 * to the cell under its center, re-tags itself, and tells the listener when that cell is (3, 2). A
 * release with no move counts as a click.
 */
package ralmevel.view.fragment.account.joincorp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;

@SuppressLint("DrawAllocation")
public class StaffView extends View implements View.OnTouchListener {
    private OEGAL_ApplyItem applyItem;

    public boolean hidden = false;

    private StaffSelectionListener listener;
    /**
     * Decoded on the first draw that has a tag, then reused by later draws.
     */
    private Bitmap cachedBitmap;
    /**
     * downX and downY hold the raw screen position of the last touch event handled, so each move
     * shifts the view only by the step since then.
     */
    private float downX;
    private float downY;
    /**
     * Set by any move event and cleared on touch down; read on release to tell a tap from a drag.
     */
    private boolean moved;
    private boolean selected = false;

    public StaffView(Context context) {
        super(context);
        moved = false;
        this.init();
    }

    public StaffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moved = false;
        this.init();
    }

    public StaffView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        moved = false;
        this.init();
    }

    private void init() {
        this.setOnTouchListener(this);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setApplyItem(OEGAL_ApplyItem applyItem) {
        this.applyItem = applyItem;
    }

    public OEGAL_ApplyItem getApplyItem() {
        return applyItem;
    }

    public void setListener(StaffSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.hidden) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(153, 153, 153));
            paint.setAntiAlias(true);

            Log.d("StaffView", "width = " + this.getMeasuredWidth()
                    + ", height = " + this.getMeasuredHeight());
            Log.d("StaffView", "getLeft() = " + this.getLeft() + ", getTop() = "
                    + this.getTop() + ", getRight() = " + this.getRight()
                    + ", getBottom() = " + this.getBottom());

            // With no Location tag nothing is drawn, so the tag is needed for the tile to appear.
            Location indexTag = (Location) this.getTag();
            if (indexTag != null) {
                SixAngle targetPath = CombBackgroundView
                        .getCell(indexTag);

                SixAngle realPath = new SixAngle();

                // Each corner of the cell is moved from parent coordinates into this view's own
                // coordinates, as an offset added onto a fresh path. Example: corner x 120 with
                // getX() 100 gives 20.
                realPath.getPointA().x += targetPath.getPointA().x - this.getX();
                realPath.getPointA().y += targetPath.getPointA().y - this.getY();

                realPath.getPointB().x += targetPath.getPointB().x - this.getX();
                realPath.getPointB().y += targetPath.getPointB().y - this.getY();

                realPath.getPointC().x += targetPath.getPointC().x - this.getX();
                realPath.getPointC().y += targetPath.getPointC().y - this.getY();

                realPath.getPointD().x += targetPath.getPointD().x - this.getX();
                realPath.getPointD().y += targetPath.getPointD().y - this.getY();

                realPath.getPointE().x += targetPath.getPointE().x - this.getX();
                realPath.getPointE().y += targetPath.getPointE().y - this.getY();

                realPath.getPointF().x += targetPath.getPointF().x - this.getX();
                realPath.getPointF().y += targetPath.getPointF().y - this.getY();

                canvas.drawPath(realPath.toPath(), paint);

                if (cachedBitmap == null) {
                    cachedBitmap = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.main_bottom_mine_press);
                }

                int bitmapWidth = cachedBitmap.getWidth();
                int bitmapHeight = cachedBitmap.getHeight();
                // These offsets center the bitmap on the view. Example: an 80-pixel bitmap in a
                // 100-pixel wide view gives -(80 - 100) / 2 = 10, so it starts 10 pixels in; a
                // larger bitmap gets a negative offset and is cut on both sides.
                int adjustLeft = -(bitmapWidth - this.getMeasuredWidth()) / 2;
                int adjustTop = -(bitmapHeight - this.getMeasuredHeight()) / 2;

                // Replacing the clip with the hexagon keeps the following gray fill and bitmap
                // inside the cell shape.
                canvas.clipPath(realPath.toPath(), Region.Op.REPLACE);

                // Gray fills the clipped hexagon so any part the bitmap leaves uncovered still
                // shows the cell color.
                canvas.drawColor(Color.rgb(153, 153, 153));
                canvas.drawBitmap(cachedBitmap, adjustLeft, adjustTop, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen based, so they do not shift as the view itself moves
                // under the finger.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                Log.d("SixAngleView", "touch the staff view");
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;

                // The view moves by the finger's step since the last event, then the anchor is
                // reset to the current point.
                this.setX(dx + this.getX());
                this.setY(this.getY() + dy);

                downX = event.getRawX();
                downY = event.getRawY();
                moved = true;
                break;
            case MotionEvent.ACTION_UP:

                // Center in parent coordinates; width and height are ints, so the halves round
                // down, e.g. width 101 gives 50.
                float currentCenterX = this.getX() + this.getWidth() / 2;
                float currentCenterY = this.getY() + this.getHeight() / 2;

                Location findCell = CombBackgroundView.findCellAt(currentCenterX, currentCenterY);
                if (findCell != null) {
                    SixAngle cell = CombBackgroundView
                            .getCell(findCell);
                    this.setTag(findCell);
                    // Snapping uses corner B for x and corner A for y, both taken from the cell
                    // CombBackgroundView returns.
                    this.setX(cell.getPointB().x);
                    this.setY(cell.getPointA().y);

                    if (findCell.x == 3 && findCell.y == 2) {
                        if (listener != null) {
                            listener.onStaffSelected(this);
                        }
                    }
                }
                // With no move event since touch down the gesture counts as a tap and goes through
                // performClick.
                if(!moved) {
                    performClick();
                }
                break;

            default:
        }
        // Returning true consumes every event, which keeps move and up events coming to this view
        // after the down.
        return true;
    }

    @Override
    public boolean performClick() {
        selected  = !selected;
        invalidate();
        return super.performClick();
    }
}
