/*
 * Describes an access point as a JCE struct: a name on tag 0 and three long values on tags 1 to 3,
 * written and read in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttendAPInfo extends JceStruct {

    public String name = "";

    /**
     * AP的mac地址
     */
    public long mac = 0;

    /*
     * mac地址高4个字节
     */
    public long gatewayh = 0;

    /*
     * mac地址的低4个字节
     */
    public long gatewayl = 0;

    public AttendAPInfo() {
    }

    public AttendAPInfo(String name, long mac, long gatewayh, long gatewayl) {
        this.name = name;
        this.mac = mac;
        this.gatewayh = gatewayh;
        this.gatewayl = gatewayl;
    }

    public void writeTo(JceOutputStream _os) {
        // name is the only field that can be skipped: a null name drops tag 0, while the three
        // longs are always written, even when 0.
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        _os.write(this.mac, 1);
        _os.write(this.gatewayh, 2);
        _os.write(this.gatewayl, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.mac = _is.read(this.mac, 1, false);
        this.gatewayh = _is.read(this.gatewayh, 2, false);
        this.gatewayl = _is.read(this.gatewayl, 3, false);
    }
}
