package ralmevel.view.fragment;

import android.widget.ImageView;

import ralmevel.model.data.CustomizeAppItem;

/**
 * Second half of moving an other app to the user grid: the snapshot flies to the user grid's last
 * cell, and the tapped cell is marked for removal when the flight ends.
 */
class OtherItemRunnable implements Runnable {
    final FragmentMyApp fragment;
    final ImageView dragImageView;
    final int[] startPosition;
    final CustomizeAppItem app;
    final int position;

    OtherItemRunnable(FragmentMyApp fragment, ImageView dragImageView, int[] startPosition, CustomizeAppItem app,
            int position) {
        this.fragment = fragment;
        this.dragImageView = dragImageView;
        this.startPosition = startPosition;
        this.app = app;
        this.position = position;
    }

    @Override
    public void run() {
        int[] endPosition = new int[2];
        fragment.userGrid.getChildAt(fragment.userGrid.getLastVisiblePosition()
                - fragment.userGrid.getFirstVisiblePosition()).getLocationInWindow(endPosition);
        fragment.animateToTarget(dragImageView, startPosition, endPosition, app, fragment.otherGrid);
        fragment.otherGridAdapter.setSelectedPosition(position);
    }
}
