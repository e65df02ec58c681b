package ralmevel.view.view.swipemenulist;

/**
 * Fills the swipe menu of a row; called each time the row is bound.
 */
public interface SwipeMenuCreator {
    void createMenu(SwipeMenu menu);
}
