/*
 * Pairs two strings with three ints in a JCE struct under tags 0 to 4, written and read in the
 * same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEBA_ResultItem extends JceStruct {
  public String fullname = "";
  public String mobile = "";
  public int uid = 0;
  public int currOId = 0;
  public int ret = 0;
  static int cache_ret;

  public OEBA_ResultItem() {
  }

  public OEBA_ResultItem(String fullname, String mobile, int uid, int currOId, int ret) {
    this.fullname = fullname;
    this.mobile = mobile;
    this.uid = uid;
    this.currOId = currOId;
    this.ret = ret;
  }

  /**
   * The ints are always emitted; fullname and mobile are emitted only when non-null, so a null
   * string travels as a missing tag.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.fullname != null)
      outputStream.write(this.fullname, 0);
    if (this.mobile != null)
      outputStream.write(this.mobile, 1);
    outputStream.write(this.uid, 2);
    outputStream.write(this.currOId, 3);
    outputStream.write(this.ret, 4);
  }

  /**
   * Each read is optional, and the int reads pass the current field as the value to fall back on
   * when a tag is absent.
   */
  public void readFrom(JceInputStream inputStream) {
    this.fullname = inputStream.readString(0, false);
    this.mobile = inputStream.readString(1, false);
    this.uid = inputStream.read(this.uid, 2, false);
    this.currOId = inputStream.read(this.currOId, 3, false);
    this.ret = inputStream.read(this.ret, 4, false);
  }
}
