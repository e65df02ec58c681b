/*
 * Serializes one scanned access point as tagged fields. writeTo puts the MAC, SSID and signal
 * level under tags 0, 1 and 2. readFrom reads them back from the same tags, each as an optional
 * field.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One scanned access point: tag 0 the MAC as a long, tag 1 the SSID, tag 2 the signal level.
 */
public final class WifiAP extends JceStruct {

    public long mac = 0;
    public String ssid = "";
    public int level = 0;

    public WifiAP() {
    }

    public WifiAP(long mac, String ssid, int level) {
        this.mac = mac;
        this.ssid = ssid;
        this.level = level;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.mac, 0);
        // A null SSID leaves tag 1 out of the output.
        if (null != this.ssid) {
            _os.write(this.ssid, 1);
        }
        _os.write(this.level, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.mac = _is.read(this.mac, 0, false);
        this.ssid = _is.readString(1, false);
        this.level = _is.read(this.level, 2, false);
    }
}
