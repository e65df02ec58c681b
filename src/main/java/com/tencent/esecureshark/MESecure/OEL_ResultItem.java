/*
 * Three ints under tags 0, 1 and 2, written to and read back from a JCE stream in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OEL_ResultItem extends JceStruct {
  public int cid = 0;
  public int uid = 0;
  public int status = 0;
  static int cache_status;

  public OEL_ResultItem() {
  }

  public OEL_ResultItem(int cid, int uid, int status) {
    this.cid = cid;
    this.uid = uid;
    this.status = status;
  }

  /**
   * Every field is written each time, zeros included, so the stream always carries all three tags.
   */
  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.cid, 0);
    outputStream.write(this.uid, 1);
    outputStream.write(this.status, 2);
  }

  /**
   * An absent tag keeps the field's current value.
   */
  public void readFrom(JceInputStream inputStream) {
    this.cid = inputStream.read(this.cid, 0, false);
    this.uid = inputStream.read(this.uid, 1, false);
    this.status = inputStream.read(this.status, 2, false);
  }
}
