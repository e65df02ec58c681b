/*
 * Holds three strings as one JCE struct, written under tags 0 to 2 and read back from the same
 * tags; OAIS_EmpItem uses it as the element type of its workInfo list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EmpWorkingInfo extends JceStruct {
  public String type = "";
  public String desc = "";
  public String info = "";

  public EmpWorkingInfo() {
  }

  public EmpWorkingInfo(String type, String desc, String info) {
    this.type = type;
    this.desc = desc;
    this.info = info;
  }

  /**
   * Each string is written only when non-null, so a null field leaves its tag out of the stream.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.type != null)
      outputStream.write(this.type, 0);
    if (this.desc != null)
      outputStream.write(this.desc, 1);
    if (this.info != null)
      outputStream.write(this.info, 2);
  }

  /**
   * Each tag is read as optional, so a stream that lacks one does not fail the read.
   */
  public void readFrom(JceInputStream inputStream) {
    this.type = inputStream.readString(0, false);
    this.desc = inputStream.readString(1, false);
    this.info = inputStream.readString(2, false);
  }
}
