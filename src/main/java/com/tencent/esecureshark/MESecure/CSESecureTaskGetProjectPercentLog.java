/*
 * Asks for a project's percent log over a time window. The project id goes under tag 0, start time
 * under tag 1 and end time under tag 2, an order unlike the calendar request, so the two must not
 * be swapped.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetProjectPercentLog extends JceStruct {
  public long ProjectId = 0L;
  public long StartTime = 0L;
  public long EndTime = 0L;

  public CSESecureTaskGetProjectPercentLog() {
  }

  public CSESecureTaskGetProjectPercentLog(long ProjectId, long StartTime, long EndTime) {
    this.ProjectId = ProjectId;
    this.StartTime = StartTime;
    this.EndTime = EndTime;
  }

  public void writeTo(JceOutputStream out) {
    out.write(this.ProjectId, 0);
    out.write(this.StartTime, 1);
    out.write(this.EndTime, 2);
  }

  /**
   * Each read passes the current value as its default, so an absent tag keeps the field unchanged.
   */
  public void readFrom(JceInputStream in) {
    this.ProjectId = in.read(this.ProjectId, 0, false);
    this.StartTime = in.read(this.StartTime, 1, false);
    this.EndTime = in.read(this.EndTime, 2, false);
  }
}
