/*
 * Tells the picker's pick adapter that its data changed so its list redraws, whenever this
 * runnable runs.
 */
package ralmevel.view.fragment.filepicker;

class SecondaryAdapterRefreshRunnable implements Runnable {
    final FilePicker picker;
    SecondaryAdapterRefreshRunnable(FilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.pickAdapter.notifyDataSetChanged();
    }
}
