/*
 * Requests modifying task groups. It sends a CommonInput under tag 0, a list of TaskGroup entries
 * under tag 1 and a list of Long timestamps under tag 2. writeTo omits any null field. readFrom
 * decodes the three tags in the same ascending order, using static prototypes that are created on
 * the first call and then shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskGroupModify extends JceStruct {
  public CommonInput comInput = null;
  public ArrayList vTaskGroups = null;
  public ArrayList vTaskTimeStamp = null;

  public CSESecureTaskGroupModify() {
  }

  public CSESecureTaskGroupModify(CommonInput comInput, ArrayList vTaskGroups, ArrayList vTaskTimeStamp) {
    this.comInput = comInput;
    this.vTaskGroups = vTaskGroups;
    this.vTaskTimeStamp = vTaskTimeStamp;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    if (vTaskGroups != null) {
      out.write(vTaskGroups, 1);
    }
    if (vTaskTimeStamp != null) {
      out.write(vTaskTimeStamp, 2);
    }
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static ArrayList cache_vTaskGroups;
  static ArrayList cache_vTaskTimeStamp;

  /**
   * Each read takes the cached prototype for its field, so a later call does no prototype setup.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    if (cache_vTaskGroups == null) {
      cache_vTaskGroups = new ArrayList();
      // One TaskGroup element tells the reader that every entry under tag 1 is a TaskGroup.
      TaskGroup taskGroup = new TaskGroup();
      cache_vTaskGroups.add(taskGroup);
    }
    vTaskGroups = (ArrayList)in.read(cache_vTaskGroups, 1, false);
    if (cache_vTaskTimeStamp == null) {
      cache_vTaskTimeStamp = new ArrayList();
      // The 0L fixes the element type of the timestamp list as Long; its value is ignored.
      Long value = 0L;
      cache_vTaskTimeStamp.add(value);
    }
    vTaskTimeStamp = (ArrayList)in.read(cache_vTaskTimeStamp, 2, false);
  }
}
