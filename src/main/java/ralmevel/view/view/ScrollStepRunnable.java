/*
 * Posted by ScrollThread so that each intermediate value reaches StickyLayout.scrollToValue on the
 * UI thread.
 */
package ralmevel.view.view;

class ScrollStepRunnable implements Runnable {
    final ScrollThread thread;
    final int value;

    ScrollStepRunnable(ScrollThread thread, int value) {
        this.thread = thread;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public void run() {
        thread.layout.scrollToValue(value);
    }
}
