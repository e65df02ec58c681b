/*
 * Records one logged call as a JCE struct with tags 0 to 9: device, two int IDs, function name,
 * input, result, output, time, extra text and an int ID. writeTo skips each null string and always
 * writes the four numeric fields, and readFrom reads the tags back in the same order. The tag
 * numbers are the wire format, so a field's tag must stay the same in both methods.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LogItem  extends JceStruct { 

    public String device = "";
    public int uid = 0;
    public int cid = 0;
    public String functionName = "";
    public String inputParameter = "";
    public String result = "";
    public String outputParameter = "";
    public long unixTime = 0L;
    public String other = "";
    public int lid = 0;
    public LogItem() {
    }
    public LogItem(String device, int uid, int cid, String functionName, String inputParameter, String result, String outputParameter, long unixTime, String other, int lid) {
        this.device = device;
        this.uid = uid;
        this.cid = cid;
        this.functionName = functionName;
        this.inputParameter = inputParameter;
        this.result = result;
        this.outputParameter = outputParameter;
        this.unixTime = unixTime;
        this.other = other;
        this.lid = lid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.device) {
            _os.write(this.device, 0);
        }
        _os.write(this.uid, 1);
        _os.write(this.cid, 2);
        if (null != this.functionName) {
            _os.write(this.functionName, 3);
        }
        if (null != this.inputParameter) {
            _os.write(this.inputParameter, 4);
        }
        if (null != this.result) {
            _os.write(this.result, 5);
        }
        if (null != this.outputParameter) {
            _os.write(this.outputParameter, 6);
        }
        _os.write(this.unixTime, 7);
        if (null != this.other) {
            _os.write(this.other, 8);
        }
        _os.write(this.lid, 9);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // An absent optional string tag gives null rather than the empty default, so any string
        // field may hold null after reading.
        this.device = _is.readString(0, false);
        this.uid = _is.read(this.uid, 1, false);
        this.cid = _is.read(this.cid, 2, false);
        this.functionName = _is.readString(3, false);
        this.inputParameter = _is.readString(4, false);
        this.result = _is.readString(5, false);
        this.outputParameter = _is.readString(6, false);
        this.unixTime = _is.read(this.unixTime, 7, false);
        this.other = _is.readString(8, false);
        this.lid = _is.read(this.lid, 9, false);
    }

}
