/*
 * Moves a StickyLayout from a start value toward a target value from a worker thread, posting one
 * value every 10 ms and optionally reporting when it has finished.
 */
package ralmevel.view.view;

class ScrollThread extends Thread {
    final StickyLayout layout;
    final boolean notifyOnFinish;
    final float stepSize;
    final int steps;
    final int targetValue;
    final int startValue;

    ScrollThread(StickyLayout layout, String name, int steps, int targetValue, int startValue, float stepSize, boolean notifyOnFinish) {
        super(name);
        this.layout = layout;
        this.steps = steps;
        this.targetValue = targetValue;
        this.startValue = startValue;
        this.stepSize = stepSize;
        this.notifyOnFinish = notifyOnFinish;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        for (int i = 0; i < this.steps; i++) {
            int value = (int) (this.startValue + this.stepSize * i);
            if (i == this.steps - 1) {
                // The last step is forced to the target so that truncation cannot leave it short;
                // for example, start 0, step size 30, four steps and target 100 give 0, 30, 60,
                // 100.
                value = this.targetValue;
            }
            layout.post(new ScrollStepRunnable(this, value));
            try {
                sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (this.notifyOnFinish) {
            // Called on this worker thread, possibly before the posted steps have run.
            layout.onScrollFinished(this.targetValue);
        }
    }
}
