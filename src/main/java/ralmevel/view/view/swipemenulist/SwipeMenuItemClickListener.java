package ralmevel.view.view.swipemenulist;

/**
 * A swipe menu button was clicked: the list position of the row, its menu and the index of the
 * button in the order the creator added them.
 */
public interface SwipeMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
