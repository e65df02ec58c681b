/*
 * Single-method callback that is handed the RefreshLinearLayout triggering the refresh.
 */
package ralmevel.view.view;

public interface RefreshCallback {
    void onRefresh(RefreshLinearLayout refreshLayout);
}
