/*
 * Carries a record of nine fields through a JCE stream: ints, a name string and three lists, each
 * at a fixed tag from 0 to 8. The stream finds fields by tag, not by declaration order, so writeTo
 * and readFrom must keep the same tag for each field. The static lists are filled once at class
 * load and are only handed to the reader to name element types: Integer for favorOId and favorUId,
 * EmpWorkingInfo for workInfo.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OAIS_EmpItem extends JceStruct {
  public int userId = 0;
  public int status = 0;
  /**
   * The three lists start null and stay null until set or read, so a default-constructed item
   * writes none of tags 2, 3 and 4.
   */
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
    // Each sample list gets exactly one element, and that element is what the reader inspects to
    // decode every element of the matching tag.
    cache_favorOId = new ArrayList();
    cache_favorOId.add(Integer.valueOf(0));
    cache_favorUId = new ArrayList();
    cache_favorUId.add(Integer.valueOf(0));
    cache_workInfo = new ArrayList();
    cache_workInfo.add(new EmpWorkingInfo());
  }

  public OAIS_EmpItem() {
  }

  public OAIS_EmpItem(int userId, int status, ArrayList favorOId, ArrayList favorUId, ArrayList workInfo, int role, int defaultDlyId, int orgId, String uName) {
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
   * The int fields are written every time, zeros included; the lists and uName are written only
   * when non-null.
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
   * Reads tags 0 to 8 with nothing required; each int read receives the field's current value as
   * its fallback, so a fresh item keeps 0 when an int tag is absent.
   */
  public void readFrom(JceInputStream inputStream) {
    this.userId = inputStream.read(this.userId, 0, false);
    this.status = inputStream.read(this.status, 1, false);
    // The result is cast back to ArrayList because the read is typed by the sample list passed in,
    // not by the field.
    this.favorOId = (ArrayList)inputStream.read(cache_favorOId, 2, false);
    this.favorUId = (ArrayList)inputStream.read(cache_favorUId, 3, false);
    this.workInfo = ((ArrayList)inputStream.read(cache_workInfo, 4, false));
    this.role = inputStream.read(this.role, 5, false);
    this.defaultDlyId = inputStream.read(this.defaultDlyId, 6, false);
    this.orgId = inputStream.read(this.orgId, 7, false);
    this.uName = inputStream.readString(8, false);
  }
}
