/*
 * Tracks the drag grid's move animations. Starting one marks a drag as running. When the animation
 * whose toString matches the grid's lastAnimationTag ends, the move is committed to the adapter,
 * the order is saved and the positions are reset.
 */
package ralmevel.view.view;

import android.view.animation.Animation;

class GridAnimationListener implements Animation.AnimationListener {
    final DragRangeAbleGrid grid;

    GridAnimationListener(DragRangeAbleGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.dragStarted = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any other animation ends without changing the data or the dragStarted flag.
        if (animation.toString().equalsIgnoreCase(grid.lastAnimationTag)) {
            ((UserGridAdapter)grid.getAdapter()).moveItem(grid.originPosition, grid.targetPosition);

            grid.saveOrder();

            grid.originPosition = grid.targetPosition;
            grid.dragPosition = grid.targetPosition;
            grid.dragStarted = false;
        }
    }
}
