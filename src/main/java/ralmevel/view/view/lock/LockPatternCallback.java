package ralmevel.view.view.lock;

/**
 * Told by LockView when the finger leaves the screen after touching at least one point.
 */
public interface LockPatternCallback {
    /**
     * @param pattern the indexes (0-8, row by row) of the touched points of the 3x3 grid, in the
     *                order they were touched, as a string such as "0367"
     */
    void onPatternComplete(String pattern);
}
