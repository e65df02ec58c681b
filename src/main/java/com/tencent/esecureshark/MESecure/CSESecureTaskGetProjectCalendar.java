/*
 * Asks for a project's calendar over a time window, encoded with JCE as start time under tag 0,
 * end time under tag 1 and project id under tag 2. readFrom reads the same tags in the same
 * ascending order that writeTo emits.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetProjectCalendar extends JceStruct {
  public long StartTime = 0L;
  public long EndTime = 0L;
  public long ProjectId = 0L;

  public CSESecureTaskGetProjectCalendar() {
  }

  public CSESecureTaskGetProjectCalendar(long StartTime, long EndTime, long ProjectId) {
    this.StartTime = StartTime;
    this.EndTime = EndTime;
    this.ProjectId = ProjectId;
  }

  public void writeTo(JceOutputStream out) {
    out.write(this.StartTime, 0);
    out.write(this.EndTime, 1);
    out.write(this.ProjectId, 2);
  }

  /**
   * Each read is given the field's current value as its default, so a missing tag leaves that
   * field as it was.
   */
  public void readFrom(JceInputStream in) {
    this.StartTime = in.read(this.StartTime, 0, false);
    this.EndTime = in.read(this.EndTime, 1, false);
    this.ProjectId = in.read(this.ProjectId, 2, false);
  }
}
