/*
 * A GridView whose items can be long-pressed and dragged to a new slot, with an edit mode that
 * refreshes the UserGridAdapter. Each down event records the touch point and installs a
 * GridItemLongClickListener built from that event. startDrag shows a scaled bitmap copy in a
 * WindowManager overlay that follows the raw touch. While a drag is active, moves slide cells
 * between the origin and target with translate animations, and up or cancel removes the overlay
 * and turns labels back on. saveOrder writes the adapter's current order to AppInfoDao.
 */
package ralmevel.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import ralmevel.model.data.BitmapListener;
import ralmevel.model.data.CustomizeAppItem;
import ralmevel.model.database.AppInfoDao;

import java.util.List;

public class DragRangeAbleGrid extends GridView implements BitmapListener {

    public DragRangeAbleGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragRangeAbleGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    Vibrator vibrator; // 震动器

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService("vibrator"); // 初始化震动器
        x = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new long-click listener is built from every down event, so a later long press sees the
        // point where that touch began.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            setupLongPress(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * moveDragItem refuses to move onto index itemCount - 1, so the cell at that index keeps its
     * place.
     */
    int pendingCount;
    int itemCount;
    public int startY;
    public int startX;
    public int downY;
    public int downX;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event on empty space leaves edit mode. exitEditMode calls dragListener, so
            // setDragListener must already have been called.
            if (pointToPosition((int) ev.getX(), (int) ev.getY()) == -1) {
                exitEditMode();
            }
        }
        // Drag handling runs only while an overlay exists and dragPosition is not -1; otherwise
        // the grid behaves as a plain GridView.
        if (dragView != null && dragPosition != -1) {
            // The grid still processes the event itself, and its result is what this branch
            // returns.
            boolean handled = super.onTouchEvent(ev);
            int move_X = (int) ev.getX();
            int move_Y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The overlay follows raw screen coordinates, while cell lookup uses
                    // coordinates local to the grid.
                    updateDragView(move_X, move_Y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!dragStarted) {
                        moveDragItem(move_X, move_Y);
                    }
                    if (pointToPosition(move_X, move_Y) != -1) {
                        ;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The overlay is removed first; onDrop then reads the target cell, and parents
                    // are allowed to intercept touches again.
                    stopDrag();
                    onDrop(move_X, move_Y);
                    requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    startX = (int) ev.getX();
                    downY = (int) ev.getY();
                    startY = (int) ev.getY();
                    break;
            }
            return handled;
        }
        return super.onTouchEvent(ev);


    }

    int lastPosition;

    private void updateDragView(int move_X, int move_Y, int x, int y) {
        if (dragView != null) {
            // The overlay keeps the touch at the same offset from its top-left corner: raw (500,
            // 900) with offsets (40, 60) places it at (460, 840).
            windowParams.alpha = 0.6f;
            windowParams.x = x - touchOffsetX;
            windowParams.y = y - touchOffsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }


    private void onDrop(int x, int y) {
        targetPosition = pointToPosition(x, y);
        // The adapter must be a UserGridAdapter here, as in saveOrder and the edit-mode methods,
        // or the cast fails.
        UserGridAdapter tmpAdapter = (UserGridAdapter) getAdapter();
        tmpAdapter.setShowLabels(true);
        tmpAdapter.notifyDataSetChanged();
        return;
    }

    public void setupLongPress(MotionEvent event) {
        OnItemLongClickListener onItemLongClickListener = new GridItemLongClickListener(this, event);
        setOnItemLongClickListener(onItemLongClickListener);
    }

    private View dragView = null;
    ViewGroup dragContainer = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    int cellOffsetY;
    int cellOffsetX;
    int touchOffsetX;
    int touchOffsetY;
    public int dragPosition;
    int targetPosition;
    int cellHeight;
    int cellWidth;
    /**
     * Fixed at 4 and used for the row arithmetic in moveDragItem, so it must match the grid's real
     * column count.
     */
    int columnCount = 4;

    public void startDrag(Bitmap bm, int move_X, int move_Y) {
        windowParams = new WindowManager.LayoutParams();
        // Gravity TOP | LEFT makes x and y absolute screen offsets; the flags keep the overlay
        // from taking focus or touches, so events still reach the grid.
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = move_X - touchOffsetX;
        windowParams.y = move_Y - touchOffsetY;
        // The copy is 1.2 times the bitmap's size: a 100x80 bitmap gives a 120x96 overlay.
        windowParams.width = (int) ((scaleFactor * bm.getWidth()));
        windowParams.height = (int) ((scaleFactor * bm.getHeight()));
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        // dragView keeps only the newest overlay, so stopDrag should run before another startDrag.
        windowManager = (WindowManager) getContext().getSystemService("window");
        windowManager.addView(iv, windowParams);
        dragView = iv;
        return;
    }

    boolean dragStarted = false;


    private void stopDrag() {
        // Does nothing when no overlay is present.
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
        return;
    }

    /**
     * Stores each item's list index as its position, keyed by appId; a null appId throws on
     * intValue.
     */
    public void saveOrder() {
        UserGridAdapter tmpAdapter = (UserGridAdapter) getAdapter();
        List<CustomizeAppItem> tmpList = tmpAdapter.items;
        int tmpCount = tmpList.size();
        for (int i = 0; i < tmpCount; i++) {
            AppInfoDao.updatePosition((long) tmpList.get(i).appId.intValue(), i);
        }
        return;

    }

    final void disableEditMode() {
        UserGridAdapter tmpAdapter = (UserGridAdapter) getAdapter();
        // Only switches labels off; without notifyDataSetChanged, the visible cells change on the
        // next adapter refresh.
        tmpAdapter.setShowLabels(false);
    }


    public Animation createMoveAnimation(float actionPosition, float entityPosition) {
        // RELATIVE_TO_SELF makes the values multiples of the cell's own size, so (1, 0) shifts one
        // cell width right. Fill-after keeps the cell at its end point after the 300 ms run.
        TranslateAnimation tmpTran = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, actionPosition, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, entityPosition);
        tmpTran.setFillAfter(true);
        tmpTran.setDuration(300);
        return tmpTran;
    }

    private int animIndex;
    int originPosition;
    private int x;
    private int y;

    public void moveDragItem(int move_X, int move_Y) {
        int position = pointToPosition(move_X, move_Y);
        // Hovering over no cell, the drag cell itself, or index itemCount - 1 is ignored.
        if (position == itemCount - 1 || position == -1 || position == dragPosition) {
            return;
        }
        targetPosition = position;
        // dragPosition is reset to the cell that was picked up, so every set of slides is computed
        // from the original slot rather than from the last hover.
        if (dragPosition != originPosition) {
            dragPosition = originPosition;
        }
        int delta = 0;
        // delta counts cells from origin to hover and is positive when moving forward; origin 1 to
        // target 6 gives 5.
        if (dragPosition == originPosition || dragPosition != targetPosition) {
            delta = targetPosition - dragPosition;
        }
        if (delta == 0) {
            return;
        }
        int tmpDelta = Math.abs(delta);
        if (position != dragPosition) {
            // The picked-up cell is hidden while its overlay is dragged. Child indexes are offset
            // by the first visible position because only visible cells have child views.
            ViewGroup tmpViewGroup = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
            tmpViewGroup.setVisibility(View.INVISIBLE);
            // With x and y held at 0, both values come to 1, meaning one cell width and one cell
            // height in relative units.
            float x_value = (float) x / cellWidth + 1;
            float y_value = (float) y / cellHeight + 1;
            Log.d("x_vlaue", "x_vlaue = " + x_value);
            for (int i = 0; i < tmpDelta; i++) {
                float offsetX = 0;
                float offsetY = 0;
                // Moving forward, each cell after the origin steps back one slot. With 4 columns,
                // origin 1 and target 6: cells 2 and 3 move left, cell 4 moves right 3 and up 1,
                // and cells 5 and 6 move left.
                if (delta > 0) {
                    animIndex = dragPosition + i + 1;
                    int dragRow = dragPosition / columnCount;
                    int animRow = animIndex / columnCount;
                    if (dragRow == animRow) {
                        offsetX = -x_value;
                    } else {
                        if (animIndex % columnCount == 0) {
                            offsetX = x_value * (columnCount - 1);
                            offsetY = -y_value;
                        } else {
                            offsetX = -x_value;
                        }
                    }
                } else {
                    // Moving backward mirrors this: cells move right, and a cell in the last
                    // column wraps to column 0 of the next row, left by columnCount - 1 and down
                    // one row.
                    animIndex = dragPosition - i - 1;
                    int dragPos = dragPosition;
                    int columns = columnCount;
                    int dragRow = dragPos / columns;
                    int animRow = animIndex / columns;
                    if (dragRow == animRow) {
                        offsetX = x_value;
                    } else {
                        if ((animIndex + 1) % columnCount == 0) {
                            offsetY = y_value;
                            offsetX = -x_value * (columnCount - 1);
                        } else {
                            offsetX = x_value;
                        }
                    }
                }
                // Each animated cell must be visible, since getChildAt returns null for an index
                // outside the visible children.
                ViewGroup cell = (ViewGroup) getChildAt(animIndex - getFirstVisiblePosition());
                Animation tmpAnimation = createMoveAnimation(offsetX, offsetY);
                cell.startAnimation(tmpAnimation);
                // Only the target cell's animation, the farthest one moved, is recorded in
                // lastAnimationTag.
                if (animIndex == targetPosition) {
                    String tag = tmpAnimation.toString();
                    lastAnimationTag = tag;
                }
                tmpAnimation.setAnimationListener(new GridAnimationListener(this));
            }
        }
        return;
    }

    String lastAnimationTag;
    private double scaleFactor;

    {
        // This runs before the constructor body: the overlay scale is 1.2, and x and y start at 0.
        scaleFactor = 1.2D;
        x = 0;
        y = 0;
    }


    DeleteCallback dragListener;


    public void setDragListener(DeleteCallback caller) {
        this.dragListener = caller;
    }

    public boolean editMode;

    /**
     * Both edit-mode methods call dragListener without a null check, then refresh the adapter so
     * the cells redraw for the new mode.
     */
    public void enterEditMode() {
        this.editMode = true;
        this.dragListener.onEditStart();
        UserGridAdapter tmpAdapter = (UserGridAdapter) getAdapter();
        tmpAdapter.notifyDataSetChanged();
        return;
    }

    public void exitEditMode() {
        this.editMode = false;
        this.dragListener.onEditEnd();
        UserGridAdapter tmpAdapter = (UserGridAdapter) getAdapter();
        tmpAdapter.notifyDataSetChanged();
        return;
    }
}
