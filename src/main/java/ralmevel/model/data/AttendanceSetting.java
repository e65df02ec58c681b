/*
 * Public-field holder whose allowRemote and allowOutside start true, needPhoto and isLocked false,
 * and config null.
 */
package ralmevel.model.data;

public class AttendanceSetting {

    public int status;
    
    public boolean allowRemote = true;
    public boolean allowOutside = true;
    public boolean needPhoto = false;

    public AttendanceConfig config;

    public boolean isActive;

    public boolean isLocked = false;
}
