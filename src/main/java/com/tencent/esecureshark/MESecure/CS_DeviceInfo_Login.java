/*
 * Carries five strings at tags 0 to 4, each written only when non-null and read back with
 * readString.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CS_DeviceInfo_Login extends JceStruct {
    public String devDesc = "";
    public String brand = "";
    public String model = "";
    public String OS = "";
    public String OSVersion = "";

    public CS_DeviceInfo_Login() {
    }

    /**
     * The lower-case os and osVersion parameters go into the upper-case OS and OSVersion fields,
     * which need no this prefix because the names differ.
     */
    public CS_DeviceInfo_Login(String devDesc, String brand, String model, String os, String osVersion) {
        this.devDesc = devDesc;
        this.brand = brand;
        this.model = model;
        OS = os;
        OSVersion = osVersion;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // A field set to null through the constructor drops its tag from the output, so the
        // reading side finds that tag absent rather than an empty string.
        if (devDesc != null)
            jceoutputstream.write(devDesc, 0);
        if (brand != null)
            jceoutputstream.write(brand, 1);
        if (model != null)
            jceoutputstream.write(model, 2);
        if (OS != null)
            jceoutputstream.write(OS, 3);
        if (OSVersion != null)
            jceoutputstream.write(OSVersion, 4);
    }

    public void readFrom(JceInputStream jceinputstream) {
        devDesc = jceinputstream.readString(0, false);
        brand = jceinputstream.readString(1, false);
        model = jceinputstream.readString(2, false);
        OS = jceinputstream.readString(3, false);
        OSVersion = jceinputstream.readString(4, false);
    }
}
