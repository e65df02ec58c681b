/*
 * Mutable start/end range with a visible flag that both constructors set to true; the no-argument
 * form leaves start and end at zero.
 */
package ralmevel.view.fragment.topcontent;

public class SelectionState {
    public int end;
    public int start;
    public boolean visible;

    public SelectionState() {
        visible = true;
    }

    public SelectionState(int selectStart, int selectEnd) {
        visible = true;
        start = selectStart;
        end = selectEnd;
    }
}
