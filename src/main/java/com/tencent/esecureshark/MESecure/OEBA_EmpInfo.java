/*
 * Serializes two strings, three ints and a list of OEBA_WorkingInfo structs as a JCE struct with
 * tags 0 to 5. The static list, filled once with a single OEBA_WorkingInfo, is what readFrom
 * passes to the stream so each element of tag 5 decodes as that type. It is never assigned to an
 * instance's workInfo.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OEBA_EmpInfo extends JceStruct {
  public String fullname = "";
  public String mobile = "";
  public int empRole = 0;
  public int oid = 0;
  public int flag = 0;
  public ArrayList workInfo = null;
  /**
   * Only ever holds the one sample element added below and is read, never written, by readFrom.
   */
  static ArrayList cache_workInfo = null;

  static {
    cache_workInfo = new ArrayList();
    cache_workInfo.add(new OEBA_WorkingInfo());
  }

  public OEBA_EmpInfo() {
  }

  public OEBA_EmpInfo(String fullname, String mobile, int empRole, int oid, int flag, ArrayList workInfo) {
    this.fullname = fullname;
    this.mobile = mobile;
    this.empRole = empRole;
    this.oid = oid;
    this.flag = flag;
    this.workInfo = workInfo;
  }

  /**
   * Strings and the list are skipped when null, and workInfo starts null, so a default object
   * writes no tag 5.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.fullname != null)
      outputStream.write(this.fullname, 0);
    if (this.mobile != null)
      outputStream.write(this.mobile, 1);
    outputStream.write(this.empRole, 2);
    outputStream.write(this.oid, 3);
    outputStream.write(this.flag, 4);
    if (this.workInfo != null)
      outputStream.write(this.workInfo, 5);
  }

  /**
   * Tags here must match writeTo one for one; every read is optional.
   */
  public void readFrom(JceInputStream inputStream) {
    this.fullname = inputStream.readString(0, false);
    this.mobile = inputStream.readString(1, false);
    this.empRole = inputStream.read(this.empRole, 2, false);
    this.oid = inputStream.read(this.oid, 3, false);
    this.flag = inputStream.read(this.flag, 4, false);
    this.workInfo = ((ArrayList)inputStream.read(cache_workInfo, 5, false));
  }
}
