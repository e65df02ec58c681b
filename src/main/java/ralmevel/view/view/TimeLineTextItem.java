/*
 * Holds a label, a time string, an x and y position and a size value for a TimeLineView, all
 * stored as given.
 */
package ralmevel.view.view;

class TimeLineTextItem {
    final TimeLineView view;
    public String label;
    public float size;
    public String time;
    public float x;
    public float y;

    public TimeLineTextItem(TimeLineView view, String label, String time, float x, float y, float size) {
        this.view = view;
        this.label = label;
        this.time = time;
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
