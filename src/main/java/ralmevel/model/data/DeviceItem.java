package ralmevel.model.data;

import java.util.Date;

/**
 * A managed device row: the device, its user, when it was last active and whether its health
 * checks passed.
 */
public class DeviceItem {

    public String devId;

    public int corpId;

    public int userId;

    public String userName;

    public String devDesc;

    public Date lastActive;

    public boolean healthy;

    public DeviceItem(String devId, int corpId, int userId, String userName, String devDesc, Date lastActive,
            boolean healthy) {
        this.devId = devId;
        this.corpId = corpId;
        this.userId = userId;
        this.userName = userName;
        this.devDesc = devDesc;
        this.lastActive = lastActive;
        this.healthy = healthy;
    }
}
