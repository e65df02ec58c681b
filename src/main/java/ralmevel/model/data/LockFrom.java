/*
 * Five constants whose toString returns the bare constant name, exactly as name() does.
 */
package ralmevel.model.data;

public enum LockFrom
{
    Register, Login, Unlock, Timelock, Setting;

    @Override
    public String toString() {
        return name();
    }
}
