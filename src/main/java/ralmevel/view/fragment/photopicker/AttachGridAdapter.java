/*
 * Supplies the cells of an attach grid, reading the photo count, the editable flag, the items and
 * the column width from the grid on each call, so the adapter keeps no list of its own. The cell
 * count and isAddCell share one rule: the add cell, when present, sits at index getItemCount(),
 * one past the last photo.
 */
package ralmevel.view.fragment.photopicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.PendingTask;

/**
 * Cells of an AttachGridView: one thumbnail per attached photo, then, while the grid is editable
 * and holds fewer than 9 photos, an add cell.
 */
class AttachGridAdapter extends BaseAdapter {
    final AttachGridView grid;
    private final Context context;

    AttachGridAdapter(AttachGridView grid, Context context) {
        this.grid = grid;
        this.context = context;
    }

    /**
     * This is only reachable when getCount added the extra cell; with 9 photos, no position equals
     * the count.
     */
    final boolean isAddCell(int position) {
        return position == grid.getItemCount();
    }

    @Override
    public int getCount() {
        int count = grid.getItemCount();
        // For example, 3 photos on an editable grid give 4 cells with the add cell at 3, while 9
        // photos give 9 cells and no add cell. A read-only grid never shows one.
        return grid.editable && count < 9 ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : grid.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Cells are square at the column width once the grid has measured it; before that, while
        // the width is 0 or less, they wrap the image.
        cell.setLayoutParams(new AbsListView.LayoutParams(grid.getColumnWidth() > 0 ? grid.getColumnWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT, grid.getColumnWidth() > 0 ? grid.getColumnWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isAddCell(position)) {
            // The tag is cleared so that a reused cell no longer carries a photo path.
            cell.setTag(null);
            cell.setImageResource(R.drawable.attach_add);
        } else {
            PendingTask task = (PendingTask) getItem(position);
            cell.setTag(task.localPath);
            PhotoBitmapCache.getInstance().displayImage(cell, task.localPath, task.localPath, null);
        }
        return cell;
    }
}
