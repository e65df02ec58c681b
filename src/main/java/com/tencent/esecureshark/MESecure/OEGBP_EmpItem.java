/*
 * Carries a record of ten fields through JCE under tags 0 to 9, including a long at tag 5 and a
 * list of OEGBP_WorkingInfo structs at tag 6. writeTo and readFrom walk the tags in the same
 * order, and both must change together if a field is added. The sample list used to decode tag 6
 * is declared without an initializer and filled by the static block at the end of the class, which
 * runs at class initialization, before any instance can call readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OEGBP_EmpItem extends JceStruct {
  public int uid = 0;
  public String fullname = "";
  public String mobile = "";
  public int empRole = 0;
  public int oid = 0;
  /**
   * Written through the long overload and read back with addTime itself as the fallback, so an
   * absent tag 5 leaves 0 on a fresh item.
   */
  public long addTime = 0L;
  public ArrayList workInfo = null;
  public int status = 0;
  public String position = "";
  public String note = "";
  static ArrayList cache_workInfo;
  static int cache_status;

  public OEGBP_EmpItem() {
  }

  public OEGBP_EmpItem(int uid, String fullname, String mobile, int empRole, int oid, long addTime, ArrayList workInfo, int status, String position, String note) {
    this.uid = uid;
    this.fullname = fullname;
    this.mobile = mobile;
    this.empRole = empRole;
    this.oid = oid;
    this.addTime = addTime;
    this.workInfo = workInfo;
    this.status = status;
    this.position = position;
    this.note = note;
  }

  /**
   * The ints and the long are always written; fullname, mobile, position, note and the list are
   * skipped when null.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.uid, 0);
    if (this.fullname != null)
      outputStream.write(this.fullname, 1);
    if (this.mobile != null)
      outputStream.write(this.mobile, 2);
    outputStream.write(this.empRole, 3);
    outputStream.write(this.oid, 4);
    outputStream.write(this.addTime, 5);
    if (this.workInfo != null)
      outputStream.write(this.workInfo, 6);
    outputStream.write(this.status, 7);
    if (this.position != null)
      outputStream.write(this.position, 8);
    if (this.note != null)
      outputStream.write(this.note, 9);
  }

  public void readFrom(JceInputStream inputStream) {
    this.uid = inputStream.read(this.uid, 0, false);
    this.fullname = inputStream.readString(1, false);
    this.mobile = inputStream.readString(2, false);
    this.empRole = inputStream.read(this.empRole, 3, false);
    this.oid = inputStream.read(this.oid, 4, false);
    this.addTime = inputStream.read(this.addTime, 5, false);
    // Tag 6 is decoded element by element using the OEGBP_WorkingInfo sample in cache_workInfo.
    this.workInfo = ((ArrayList)inputStream.read(cache_workInfo, 6, false));
    this.status = inputStream.read(this.status, 7, false);
    this.position = inputStream.readString(8, false);
    this.note = inputStream.readString(9, false);
  }

  static {
    // Supplies the single sample element; without it the list would be empty and give the reader
    // no element type for tag 6.
    cache_workInfo = new ArrayList();
    cache_workInfo.add(new OEGBP_WorkingInfo());
  }
}
