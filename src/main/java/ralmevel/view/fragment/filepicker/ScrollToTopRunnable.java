/*
 * When run, selects position 0 in the picker's fileList, moving the list back to its first row.
 */
package ralmevel.view.fragment.filepicker;

class ScrollToTopRunnable implements Runnable {
	final FilePicker picker;

	ScrollToTopRunnable(FilePicker filePicker) {
		picker = filePicker;
	}

	@Override
	public void run() {
		picker.fileList.setSelection(0);
	}
}
