/*
 * Public-field holder of numbers, flags and a raw entries List that starts null; it has no
 * behavior.
 */
package ralmevel.model.data;

import java.util.List;

public class CheckInRecord {

    public long time;
    public int type;
    public int state;
    public long stamp;
    public int dayStart;
    public int seconds;
    public int minutes;
    public boolean isEnabled;
    public int flag;
    public List entries;
}
