/*
 * Holds second counts; both getters add eight hours and wrap at 86400, so startSecond 57600 yields
 * 0 and 3600 yields 32400.
 */
package ralmevel.model.data;

public class AttendanceTime {

    public int startSecond;
    public int endSecond;
    public int sequence;
    public long recordTime;
    public int offsetLimit;
    
    public int getStartSecondOfDay() {
        return (startSecond + 60*60*8) % (60*60*24);
    }
    
    public int getEndSecondOfDay() {
        return (endSecond + 60*60*8) % (60*60*24);
    }
}
