/*
 * Sends role, a list of OEGI_WorkingInfo structs, status and uName through JCE at tags 0 to 3. The
 * static list holds one OEGI_WorkingInfo sample that readFrom passes for tag 1, so every element
 * decodes as that type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OEGI_EmpInfo extends JceStruct {
  public int role = 0;
  public ArrayList workInfo = null;
  public int status = 0;
  public String uName = "";
  static ArrayList cache_workInfo = null;
  static int cache_status = 0;

  static {
    cache_workInfo = new ArrayList();
    cache_workInfo.add(new OEGI_WorkingInfo());
  }

  public OEGI_EmpInfo() {
  }

  public OEGI_EmpInfo(int role, ArrayList workInfo, int status, String uName) {
    this.role = role;
    this.workInfo = workInfo;
    this.status = status;
    this.uName = uName;
  }

  /**
   * role and status are always written; workInfo, null by default, and uName only when non-null.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.role, 0);
    if (this.workInfo != null)
      outputStream.write(this.workInfo, 1);
    outputStream.write(this.status, 2);
    if (this.uName != null)
      outputStream.write(this.uName, 3);
  }

  /**
   * Uses the same tags as writeTo, all read as optional.
   */
  public void readFrom(JceInputStream inputStream) {
    this.role = inputStream.read(this.role, 0, false);
    this.workInfo = ((ArrayList)inputStream.read(cache_workInfo, 1, false));
    this.status = inputStream.read(this.status, 2, false);
    this.uName = inputStream.readString(3, false);
  }
}
