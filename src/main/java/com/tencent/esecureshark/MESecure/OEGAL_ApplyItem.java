/*
 * Encodes a uid, three strings and an applyStatus int into a JCE stream under tags 0 to 4 and
 * decodes them back from the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEGAL_ApplyItem extends JceStruct {
  public int uid = 0;
  public String uName = "";
  public String uMobile = "";
  public int applyStatus = 0;
  public String uPortrait = "";

  public OEGAL_ApplyItem() {
  }

  public OEGAL_ApplyItem(int uid, String uName, String uMobile, int applyStatus, String uPortrait) {
    this.uid = uid;
    this.uName = uName;
    this.uMobile = uMobile;
    this.applyStatus = applyStatus;
    this.uPortrait = uPortrait;
  }

  /**
   * Tags 0 and 3 are written unconditionally; tags 1, 2 and 4 are skipped whenever their string is
   * null, so the reader must treat them as optional.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.uid, 0);
    if (this.uName != null)
      outputStream.write(this.uName, 1);
    if (this.uMobile != null)
      outputStream.write(this.uMobile, 2);
    outputStream.write(this.applyStatus, 3);
    if (this.uPortrait != null)
      outputStream.write(this.uPortrait, 4);
  }

  /**
   * Reads mirror the write tags one for one; none is required.
   */
  public void readFrom(JceInputStream inputStream) {
    this.uid = inputStream.read(this.uid, 0, false);
    this.uName = inputStream.readString(1, false);
    this.uMobile = inputStream.readString(2, false);
    this.applyStatus = inputStream.read(this.applyStatus, 3, false);
    this.uPortrait = inputStream.readString(4, false);
  }
}
