package ralmevel.view.fragment.task;

import com.swipe.expandablelistview.SwipeMenuExpandableListView;

/**
 * While a followed task's row is swiped the list must not scroll away under it.
 */
class CancelListener implements SwipeMenuExpandableListView.OnSwipeListener {
    final FragmentProjectFocus fragment;

    CancelListener(FragmentProjectFocus fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeStart(int groupPosition, int childPosition) {
        fragment.focusListView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onSwipeEnd(int groupPosition, int childPosition) {
        fragment.focusListView.requestDisallowInterceptTouchEvent(false);
    }
}
