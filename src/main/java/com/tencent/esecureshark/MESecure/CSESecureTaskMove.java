/*
 * Requests moving a task under a new parent. It carries a CommonInput under tag 0, the task id
 * under tag 1 and the parent id under tag 2. Both ids are always written; only a null comInput is
 * skipped.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskMove extends JceStruct {
  public CommonInput comInput = null;
  public long TaskId = 0L;
  public long FatherTaskId = 0L;

  public CSESecureTaskMove() {
  }

  public CSESecureTaskMove(CommonInput comInput, long TaskId, long FatherTaskId) {
    this.comInput = comInput;
    this.TaskId = TaskId;
    this.FatherTaskId = FatherTaskId;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    out.write(this.TaskId, 1);
    out.write(this.FatherTaskId, 2);
  }

  // Prototype telling the JCE reader which type to decode.
  static CommonInput cache_comInput;

  /**
   * Ids are read with their current values as defaults, so a missing tag 1 or 2 leaves that id as
   * it was.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    this.TaskId = in.read(this.TaskId, 1, false);
    this.FatherTaskId = in.read(this.FatherTaskId, 2, false);
  }
}
