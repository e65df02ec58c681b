/*
 * Checks the preview's pending tasks. With no tasks, or with every task at status 2, it calls
 * onAllDone; as soon as one task has another status, it calls onPending.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.model.data.PendingTask;

class NoticeListEmptyCheck implements Runnable {
	NoticeListEmptyCheck(PreviewLoadClickListener outer) {
		this.outer = outer;
	}

	final PreviewLoadClickListener outer;

	@Override
	public void run() {
		if (outer.preview.pendingTasks.getItems() != null
				&& outer.preview.pendingTasks.getItems().size() > 0) {
			boolean allDone = true;
			for (PendingTask task : outer.preview.pendingTasks.getItems()) {
				if (task.status != 2) {
					allDone = false;
					break;
				}
			}
			if (allDone) {
				outer.preview.onAllDone();
			} else {
				outer.preview.onPending();
			}
		} else {
			outer.preview.onAllDone();
		}
	}
}
