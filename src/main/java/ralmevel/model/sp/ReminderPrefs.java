package ralmevel.model.sp;

/**
 * Settings of the attendance reminders.
 */
public class ReminderPrefs extends BaseSharedPrefs {

    public static final ReminderPrefs instance = new ReminderPrefs();

    private ReminderPrefs() {
        super();
    }

    @Override
    protected Class getOwnerClass() {
        return ReminderPrefs.class;
    }

    @Override
    protected int getVersion() {
        return 1;
    }

    /** False until the reminders are turned off. */
    public static boolean isReminderDisabled() {
        return instance.getBoolean("boolean_reminder_disabled", false);
    }
}
