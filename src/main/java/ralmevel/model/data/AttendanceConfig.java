/*
 * Public-field holder; wifiList alone starts as an empty raw ArrayList, while timeRange and every
 * String start null.
 */
package ralmevel.model.data;

import java.util.ArrayList;
import java.util.List;

public class AttendanceConfig {
    
    public String location;
    public int mode;
    public int type;
    public String name;
    public boolean isHoliday;
    public boolean isDefault;
    public boolean isEnabled;
    public AttendanceTime timeRange;
    public List wifiList = new ArrayList();
}
