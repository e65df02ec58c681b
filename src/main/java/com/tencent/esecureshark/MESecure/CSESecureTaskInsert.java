/*
 * Requests inserting a task between two neighbours. It carries a CommonInput under tag 0, then
 * AfterId, BeforeId, TaskId and TaskTimeStamp as longs under tags 1 to 4. readFrom mirrors writeTo
 * tag by tag, in ascending order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskInsert extends JceStruct {
  public CommonInput comInput = null;
  public long AfterId = 0L;
  public long BeforeId = 0L;
  public long TaskId = 0L;
  public long TaskTimeStamp = 0L;

  public CSESecureTaskInsert() {
  }

  public CSESecureTaskInsert(CommonInput comInput, long AfterId, long BeforeId, long TaskId, long TaskTimeStamp) {
    this.comInput = comInput;
    this.AfterId = AfterId;
    this.BeforeId = BeforeId;
    this.TaskId = TaskId;
    this.TaskTimeStamp = TaskTimeStamp;
  }

  /**
   * The four longs are written every time, so an id of 0 still appears on the wire; only a null
   * comInput drops a tag, here tag 0.
   */
  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    out.write(this.AfterId, 1);
    out.write(this.BeforeId, 2);
    out.write(this.TaskId, 3);
    out.write(this.TaskTimeStamp, 4);
  }

  // Prototype telling the JCE reader which type to decode.
  static CommonInput cache_comInput;

  /**
   * For tags 1 to 4 a missing value keeps the field's current one, because that value is passed as
   * the default.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    this.AfterId = in.read(this.AfterId, 1, false);
    this.BeforeId = in.read(this.BeforeId, 2, false);
    this.TaskId = in.read(this.TaskId, 3, false);
    this.TaskTimeStamp = in.read(this.TaskTimeStamp, 4, false);
  }
}
