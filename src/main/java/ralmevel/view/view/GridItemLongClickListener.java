/*
 * Starts a drag when a grid cell is long-pressed. It uses the down event captured at construction.
 * The grid gets the origin position, the cell size, the row count and the touch offsets. A bitmap
 * snapshot of the cell is handed to startDrag while the real cell is hidden. The handler returns
 * true only once the drag has started.
 */
package ralmevel.view.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragRangeAbleGrid grid;
    final MotionEvent downEvent;

    GridItemLongClickListener(DragRangeAbleGrid grid, MotionEvent ev) {
        this.grid = grid;
        this.downEvent = ev;
    }
    @Override
    public boolean onItemLongClick(AdapterView parent, final View view, final int position, final long id) {

        grid.itemCount = grid.getCount();

        // The last cell cannot be dragged, so returning false leaves the long click unhandled;
        // with no items this check is skipped.
        if (grid.itemCount > 0 && position == grid.itemCount - 1) {
            return false;
        } else {
            grid.enterEditMode ();
            int x = (int) downEvent.getX();
            int y = (int) downEvent.getY();
            grid.originPosition = position;
            grid.dragPosition = position;
            if (grid.originPosition <= 1) {
            }
            // getChildAt indexes visible children only, so the adapter position is shifted:
            // position 12 with first visible 8 gives child 4.
            ViewGroup dragger = (ViewGroup)grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());

            TextView text = (TextView)dragger.findViewById(R.id.item_app_textview);
            text.setSelected(true);
            text.setEnabled(false);

            grid.cellHeight = dragger.getHeight();
            grid.cellWidth = dragger.getWidth();
            grid.itemCount = grid.getCount() ;

            // pendingCount is the row count rounded up: 10 items in 4 columns gives 2 full rows
            // with remainder 2, so 3.
            int pages = grid.itemCount / grid.columnCount;
            grid.lastPosition = grid.itemCount % grid.columnCount;
            if (grid.lastPosition != 0) grid.pendingCount = pages + 1;
            else grid.pendingCount = pages;

            if (grid.dragPosition != -1) {
                //compute the offset of touch position taking into account the frame offset of GridView contain
                grid.touchOffsetX = grid.startX - dragger.getLeft();
                grid.touchOffsetY = grid.startY - dragger.getTop();
                // Raw coordinates minus view-local ones give the grid's own offset on screen.
                grid.cellOffsetX = (int) (downEvent.getRawX() - x);
                grid.cellOffsetY = (int) (downEvent.getRawY() - y);
                grid.dragContainer = dragger;
                // Rebuilding the drawing cache and copying it makes the dragged image a snapshot
                // of the cell's current look.
                dragger.destroyDrawingCache();
                dragger.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(dragger.getDrawingCache());
                grid.vibrator.vibrate(50);
                grid.startDrag(bitmap, (int)downEvent.getRawX(), (int)downEvent.getRawY());
                // canceling edit mode
                grid.disableEditMode ();
                // Hiding the real cell leaves only the floating copy visible while dragging.
                dragger.setVisibility(View.INVISIBLE);

                grid.dragStarted = false;
                // This stops parent views from taking the following move events away from the
                // grid.
                grid.requestDisallowInterceptTouchEvent(true);
                return true;
            }
            return false;
        }
    }
}
