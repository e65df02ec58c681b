/*
 * Tells the picker's file adapter that its data changed so its list redraws, whenever this runs.
 */
package ralmevel.view.fragment.filepicker;

class PrimaryAdapterRefreshRunnable implements Runnable {
    final FilePicker picker;
    PrimaryAdapterRefreshRunnable(FilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.fileAdapter.notifyDataSetChanged();
    }
}
