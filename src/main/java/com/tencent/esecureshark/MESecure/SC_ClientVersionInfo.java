/*
 * Serializes version details as JCE fields: dType, version, downPath, desc and updateTime under
 * tags 0 to 4. readFrom and writeTo walk the tags in the same order, so any new field needs a new
 * tag on both sides.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_ClientVersionInfo
  extends JceStruct
{
  static int cache_dType;
  public String desc = "";
  public String downPath = "";
  public int dType = 0;
  public long updateTime = 0L;
  public int version = 0;
  
  public SC_ClientVersionInfo() {}
  
  public SC_ClientVersionInfo(int dType, int version, String downPath, String desc, long updateTime)
  {
    this.dType = dType;
    this.version = version;
    this.downPath = downPath;
    this.desc = desc;
    this.updateTime = updateTime;
  }
  
  public void readFrom(JceInputStream in)
  {
    // Each numeric read passes the field's current value as the fallback, so an absent optional
    // tag keeps the constructor or default value.
    this.dType = in.read(this.dType, 0, false);
    this.version = in.read(this.version, 1, false);
    this.downPath = in.readString(2, false);
    this.desc = in.readString(3, false);
    this.updateTime = in.read(this.updateTime, 4, false);
  }
  
  public void writeTo(JceOutputStream out)
  {
    // The numeric fields are always written, even when zero. The strings are written only when
    // non-null.
    out.write(this.dType, 0);
    out.write(this.version, 1);
    if (this.downPath != null) {
      out.write(this.downPath, 2);
    }
    if (this.desc != null) {
      out.write(this.desc, 3);
    }
    out.write(this.updateTime, 4);
  }
}
