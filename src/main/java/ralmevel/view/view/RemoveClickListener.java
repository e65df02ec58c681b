/*
 * On a remove-icon tap, reads the app id from the view's tag and asks the grid's drag listener to
 * show its action menu.
 */
package ralmevel.view.view;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final UserGridAdapter adapter;
    RemoveClickListener(UserGridAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        int appId = (Integer)v.getTag();
        this.adapter.grid.dragListener.onShowActionMenu(appId);
    }
}
