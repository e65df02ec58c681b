/*
 * Models a scanned Wi-Fi access point whose BSSID is kept as the decimal string of the hex
 * address. getBssidAsLong turns that decimal form or a colon-separated hex form into a cached
 * Long, and getBssidText prints it back as six hex pairs. Natural order puts the strongest signal
 * first, and equality needs bssid and ssid both to match.
 */
package ralmevel.model.data;

import android.net.wifi.ScanResult;

public class WifiAp implements Comparable<WifiAp> {
    
    public static WifiAp fromScanResult(final ScanResult result) {
        WifiAp ap = new WifiAp();
        // Stripping colons and parsing base 16 yields a number stored in decimal, so
        // 00:00:00:00:01:0a becomes 266; a null or malformed BSSID throws.
        ap.bssid = String.valueOf(Long.parseLong(result.BSSID.replace(":", ""), 16));
        ap.capabilities = result.capabilities;
        ap.frequency = result.frequency;
        ap.rssi = result.level;
        ap.ssid = result.SSID;
        return ap;
    }
    
    public static WifiAp fromScanResultSelected(final ScanResult result, boolean isSelected) {
        WifiAp ap = new WifiAp();
        ap.bssid = String.valueOf(Long.parseLong(result.BSSID.replace(":", ""), 16));
        ap.capabilities = result.capabilities;
        ap.frequency = result.frequency;
        ap.rssi = result.level;
        ap.ssid = result.SSID;
        ap.isSelected = isSelected;
        return ap;
    }
    
    /**
     * Subtracting the own rssi from the other's sorts stronger signals first: -40 against -70
     * gives -30, so -40 comes first.
     */
    public int compareByRssi(WifiAp another) { return another.rssi - rssi; }
    
    public String alias;
    public long lastSeen;
    public String capabilities;
    public String password;
    public String ssid;
    public String vendor;
    public String bssid;
    public Long bssidNumber;
    
    public int channelWidth;
    public int rssi;
    public int frequency;
    public int centerFreq;
    public int timestamp;
    
    public boolean isSelected = true;

    /**
     * Attendance rule columns of a stored AP: its id, gateway and the record it belongs to.
     */
    public String apId;
    public int gateway;
    public int recordId;
    
    /**
     * Computed once into bssidNumber; a colon after the first character selects hex, anything else
     * is read as decimal. Returns null for a null or empty bssid, and a later change to bssid does
     * not update the cached value.
     */
    public Long getBssidAsLong() {
        if (bssid != null && !bssid.isEmpty() && bssidNumber == null) {
            if (bssid.indexOf(":") > 0) {
                bssidNumber = Long.parseLong(bssid.replace(":", ""), 16);
            }
            else {
                bssidNumber = Long.valueOf(bssid);
            }
        }
        return bssidNumber;
    }
    
    /**
     * bssidNumber, centerFreq, apId, gateway and recordId keep their defaults in the copy;
     * bssidNumber is rebuilt from bssid on first use.
     */
    public WifiAp copy() {
        WifiAp p = new WifiAp();
        p.bssid = bssid;
        p.capabilities = capabilities;
        p.frequency = frequency;
        p.rssi = rssi;
        p.ssid = ssid;
        p.isSelected = isSelected;
        p.lastSeen = lastSeen;
        p.password = password;
        p.vendor = vendor;
        p.alias = alias;
        p.channelWidth = channelWidth;
        p.timestamp = timestamp;
        return p;
    }

    @Override
    public int compareTo(WifiAp another) {
        return compareByRssi(another);
    }

    /**
     * Needs non-null bssid and ssid on this object or throws NullPointerException; hashCode
     * accepts nulls and agrees for equal objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (o instanceof WifiAp) {
            return bssid.equals(((WifiAp)o).bssid) && ssid.equals(((WifiAp)o).ssid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (bssid == null ? 0 : bssid.hashCode()) * 31 + (ssid == null ? 0 : ssid.hashCode());
    }

    /**
     * Pads the hex digits to 12 or drops leading extras, then inserts colons: 266 becomes 10a,
     * then 00000000010a, then 00:00:00:00:01:0a. bssid must be set, since a null from
     * getBssidAsLong cannot be unboxed.
     */
    public String getBssidText() {
        String bssidHex = Long.toString(getBssidAsLong(), 16);
        while(bssidHex.length() < 12) {
            bssidHex = "0" + bssidHex;
        }
        while(bssidHex.length() > 12) {
            bssidHex = bssidHex.substring(1);
        }
        StringBuilder sb = new StringBuilder(bssidHex.substring(0, 2));
        sb.append(":").append(bssidHex.substring(2, 4));
        sb.append(":").append(bssidHex.substring(4, 6));
        sb.append(":").append(bssidHex.substring(6, 8));
        sb.append(":").append(bssidHex.substring(8, 10));
        sb.append(":").append(bssidHex.substring(10, 12));
        return sb.toString();
    }
}
