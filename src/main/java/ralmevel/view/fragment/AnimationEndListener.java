package ralmevel.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

/**
 * Ends a move of FragmentMyApp: taps are locked while the snapshot flies; at its end the overlay is
 * taken away, the moved item's label shows in the target grid and the item leaves the grid it was
 * tapped in.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final FragmentMyApp fragment;
    final ViewGroup overlay;
    final View dragView;
    final GridView fromGrid;

    AnimationEndListener(FragmentMyApp fragment, ViewGroup overlay, View dragView, GridView fromGrid) {
        this.fragment = fragment;
        this.overlay = overlay;
        this.dragView = dragView;
        this.fromGrid = fromGrid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.clickLocked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        overlay.removeView(dragView);
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (fromGrid == fragment.userGrid) {
            fragment.otherGridAdapter.setShowLabels(true);
            fragment.otherGridAdapter.notifyDataSetChanged();
            fragment.userGridAdapter.removeSelectedItem();
        } else {
            fragment.userGridAdapter.setShowLabels(true);
            fragment.userGridAdapter.notifyDataSetChanged();
            fragment.otherGridAdapter.removeSelectedItem();
        }
        fragment.clickLocked = false;
    }
}
