package ralmevel.model.data;

/**
 * The current user's Wi-Fi attendance of one day (attendId, the GMT+8 day index) as stored on
 * the phone: the check-in and check-out records, each null until made.
 */
public class AttendRecord {

    public long attendId;

    public ScheduleRecord checkIn;

    public ScheduleRecord checkOut;

    public AttendRecord(long attendId, ScheduleRecord checkIn, ScheduleRecord checkOut) {
        this.attendId = attendId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
    }
}
