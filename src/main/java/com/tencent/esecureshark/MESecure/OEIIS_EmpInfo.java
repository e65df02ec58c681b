/*
 * Moves a record of nine fields through a JCE stream under tags 0 to 8: ints, a name string, two
 * lists of Integer and a list of OEIIS_WorkingInfo structs. writeTo and readFrom pair the same tag
 * with the same field, which the stream needs since it matches fields by tag. The static sample
 * lists are filled once when the class loads and are shared by every instance, but only as type
 * hints passed into readFrom. The layout matches OAIS_EmpItem tag for tag, with only the workInfo
 * element type differing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OEIIS_EmpInfo extends JceStruct {
  public int userId = 0;
  public int status = 0;
  public ArrayList favorOId = null;
  public ArrayList favorUId = null;
  public ArrayList workInfo = null;
  public int role = 0;
  public int defaultDlyId = 0;
  public int orgId = 0;
  public String uName = "";

  // Prototype lists that tell the JCE reader the element types
  static ArrayList cache_favorOId = null;
  static ArrayList cache_favorUId = null;
  static ArrayList cache_workInfo = null;

  static {
    // One sample element per list is enough, since the reader uses it as the template for every
    // element it decodes.
    cache_favorOId = new ArrayList();
    cache_favorOId.add(Integer.valueOf(0));
    cache_favorUId = new ArrayList();
    cache_favorUId.add(Integer.valueOf(0));
    cache_workInfo = new ArrayList();
    cache_workInfo.add(new OEIIS_WorkingInfo());
  }

  public OEIIS_EmpInfo() {
  }

  public OEIIS_EmpInfo(int userId, int status, ArrayList favorOId, ArrayList favorUId, ArrayList workInfo, int role, int defaultDlyId, int orgId, String uName) {
    this.userId = userId;
    this.status = status;
    this.favorOId = favorOId;
    this.favorUId = favorUId;
    this.workInfo = workInfo;
    this.role = role;
    this.defaultDlyId = defaultDlyId;
    this.orgId = orgId;
    this.uName = uName;
  }

  /**
   * Ints at tags 0, 1, 5, 6 and 7 are written even when zero; the three lists and uName are
   * written only if non-null, and the lists start null.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.userId, 0);
    outputStream.write(this.status, 1);
    if (this.favorOId != null)
      outputStream.write(this.favorOId, 2);
    if (this.favorUId != null)
      outputStream.write(this.favorUId, 3);
    if (this.workInfo != null)
      outputStream.write(this.workInfo, 4);
    outputStream.write(this.role, 5);
    outputStream.write(this.defaultDlyId, 6);
    outputStream.write(this.orgId, 7);
    if (this.uName != null)
      outputStream.write(this.uName, 8);
  }

  /**
   * Every tag is optional here; the int reads fall back to the field's current value, so a missing
   * tag leaves an int field unchanged rather than failing.
   */
  public void readFrom(JceInputStream inputStream) {
    this.userId = inputStream.read(this.userId, 0, false);
    this.status = inputStream.read(this.status, 1, false);
    this.favorOId = ((ArrayList)inputStream.read(cache_favorOId, 2, false));
    this.favorUId = ((ArrayList)inputStream.read(cache_favorUId, 3, false));
    // The OEIIS_WorkingInfo sample is what makes each element of tag 4 decode as that struct.
    this.workInfo = ((ArrayList)inputStream.read(cache_workInfo, 4, false));
    this.role = inputStream.read(this.role, 5, false);
    this.defaultDlyId = inputStream.read(this.defaultDlyId, 6, false);
    this.orgId = inputStream.read(this.orgId, 7, false);
    this.uName = inputStream.readString(8, false);
  }
}
