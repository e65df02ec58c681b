/*
 * Moves an id, two strings and a status int through a JCE stream under tags 0 to 3, with writeTo
 * and readFrom using the same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OAIS_UserItem extends JceStruct {
  public int uid = 0;
  public String mobile = "";
  public int status = 0;
  public String portrait = "";
  static int cache_status;

  public OAIS_UserItem() {
  }

  public OAIS_UserItem(int uid, String mobile, int status, String portrait) {
    this.uid = uid;
    this.mobile = mobile;
    this.status = status;
    this.portrait = portrait;
  }

  /**
   * The two ints go out every time; mobile and portrait are left out of the stream when null.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.uid, 0);
    if (this.mobile != null)
      outputStream.write(this.mobile, 1);
    outputStream.write(this.status, 2);
    if (this.portrait != null)
      outputStream.write(this.portrait, 3);
  }

  /**
   * All four tags are optional on read; each int read gets the current field value as its fallback
   * for an absent tag.
   */
  public void readFrom(JceInputStream inputStream) {
    this.uid = inputStream.read(this.uid, 0, false);
    this.mobile = inputStream.readString(1, false);
    this.status = inputStream.read(this.status, 2, false);
    this.portrait = inputStream.readString(3, false);
  }
}
