package ralmevel.model.data;

import java.util.List;

/**
 * The state of the device management page kept across its views: the tab (role) shown, the
 * devices loaded, the list position and the search text.
 */
public class DeviceContext {

    public Integer role;

    public List cachedDevices;

    public int scrollPosition;

    public String searchKeyword;

    public DeviceContext(int role) {
        this.role = role;
    }
}
