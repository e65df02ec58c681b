package ralmevel.view.fragment;

import android.widget.ImageView;

import ralmevel.model.data.CustomizeAppItem;

/**
 * Second half of moving a user app to the other grid: the snapshot flies to the other grid's last
 * cell, and the tapped cell is marked for removal when the flight ends.
 */
class UserItemRunnable implements Runnable {
    final FragmentMyApp fragment;
    final ImageView dragImageView;
    final int[] startPosition;
    final CustomizeAppItem app;
    final int position;

    UserItemRunnable(FragmentMyApp fragment, ImageView dragImageView, int[] startPosition, CustomizeAppItem app,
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
        fragment.otherGrid.getChildAt(fragment.otherGrid.getLastVisiblePosition()
                - fragment.otherGrid.getFirstVisiblePosition()).getLocationInWindow(endPosition);
        fragment.animateToTarget(dragImageView, startPosition, endPosition, app, fragment.userGrid);
        fragment.userGridAdapter.setSelectedPosition(position);
    }
}
