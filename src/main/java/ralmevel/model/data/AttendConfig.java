package ralmevel.model.data;

import java.util.List;

/**
 * One attendance node: the server's node id and name, its place in the server list, the APs
 * (WifiAp) where one may check in, and the time slot in use. The flags tell which parts
 * requestNodeUpdate sends.
 */
public class AttendConfig {
    public int noteId;
    public String name;
    public int index;
    public List apInfos;
    public DailyTimeSlot currentSlot;
    public boolean nameDirty;
    public boolean apDirty;
    public boolean deleteFlag;
}
