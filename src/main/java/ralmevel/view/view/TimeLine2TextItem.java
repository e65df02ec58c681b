package ralmevel.view.view;

/**
 * Holds a label, a time string and a position for TimeLineView2; y is the label's baseline and
 * size the time's baseline.
 */
class TimeLine2TextItem {
    final TimeLineView2 view;
    public String label;
    public float size;
    public String time;
    public float x;
    public float y;

    public TimeLine2TextItem(TimeLineView2 view, String label, String time, float x, float y, float size) {
        this.view = view;
        this.label = label;
        this.time = time;
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
