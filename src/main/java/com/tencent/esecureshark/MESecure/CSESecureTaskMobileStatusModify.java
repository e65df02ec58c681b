/*
 * Requests a status change for a task from mobile. It carries a CommonInput under tag 0, then
 * TaskId, TimeStamp, Status and FatherTaskId under tags 1 to 4. writeTo drops only a null
 * comInput; the numeric fields are always written. readFrom reads the tags back in that same
 * ascending order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskMobileStatusModify extends JceStruct {
  public CommonInput comInput = null;
  public long TaskId = 0L;
  public long TimeStamp = 0L;
  public int Status = 0;
  public long FatherTaskId = 0L;

  public CSESecureTaskMobileStatusModify() {
  }

  public CSESecureTaskMobileStatusModify(CommonInput comInput, long TaskId, long TimeStamp, int Status, long FatherTaskId) {
    this.comInput = comInput;
    this.TaskId = TaskId;
    this.TimeStamp = TimeStamp;
    this.Status = Status;
    this.FatherTaskId = FatherTaskId;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    out.write(this.TaskId, 1);
    out.write(this.TimeStamp, 2);
    out.write(this.Status, 3);
    out.write(this.FatherTaskId, 4);
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static int cache_Status;

  /**
   * Every primitive read passes the field's current value as its default, so absent tags 1 to 4
   * leave those fields unchanged.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    this.TaskId = in.read(this.TaskId, 1, false);
    this.TimeStamp = in.read(this.TimeStamp, 2, false);
    // Status travels as an int under tag 3; unlike the other numeric fields it is not a long.
    this.Status = in.read(this.Status, 3, false);
    this.FatherTaskId = in.read(this.FatherTaskId, 4, false);
  }
}
