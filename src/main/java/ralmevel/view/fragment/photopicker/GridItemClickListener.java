/*
 * Routes a tap in the attach grid by its position: the add cell at index getItemCount() opens the
 * photo-source chooser, and any other index opens the photo browser at that photo.
 */
package ralmevel.view.fragment.photopicker;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ImageBrowser;
import ralmevel.view.view.SelectionHolder;

/**
 * The add cell opens the take-photo / pick-from-album dialog; a photo cell opens the photo pager.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AttachGridView grid;

    GridItemClickListener(AttachGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == grid.getItemCount()) {
            // The chooser is kept on the grid as photoSource and is given the grid's current
            // items.
            grid.photoSource = new SelectionHolder(grid.getContext(), grid.fragment, true, grid.getItems());
            grid.photoSource.show();
        } else {
            // The 9 matches the adapter's cap on photos.
            ImageBrowser.show(AppInfo.mainActivity, grid.getItems(), position, grid.editable, 9);
        }
    }
}
