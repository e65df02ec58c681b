package ralmevel.view.view;

/**
 * Told by DragRangeAbleGrid when its edit mode starts or ends, and when a cell's remove mark is
 * tapped (with that cell's appId).
 */
public interface DeleteCallback {
    void onShowActionMenu(int appId);

    void onEditStart();

    void onEditEnd();
}
