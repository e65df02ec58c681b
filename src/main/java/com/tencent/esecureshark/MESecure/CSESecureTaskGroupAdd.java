/*
 * Requests adding task groups: a CommonInput goes under tag 0 and a list of TaskGroup entries
 * under tag 1. writeTo emits each one only when it is non-null, so a null field is simply absent
 * on the wire. readFrom decodes both tags with static prototypes that are built once and shared by
 * every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskGroupAdd extends JceStruct {
  public CommonInput comInput = null;
  public ArrayList vTaskGroups = null;

  public CSESecureTaskGroupAdd() {
  }

  public CSESecureTaskGroupAdd(CommonInput comInput, ArrayList vTaskGroups) {
    this.comInput = comInput;
    this.vTaskGroups = vTaskGroups;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    if (vTaskGroups != null) {
      out.write(vTaskGroups, 1);
    }
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static ArrayList cache_vTaskGroups;

  /**
   * Tag 0 is read before tag 1, matching the ascending order that writeTo uses.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    if (cache_vTaskGroups == null) {
      cache_vTaskGroups = new ArrayList();
      // Only the type of this single TaskGroup matters: it tells the reader to decode each list
      // entry as a TaskGroup.
      TaskGroup taskGroup = new TaskGroup();
      cache_vTaskGroups.add(taskGroup);
    }
    vTaskGroups = (ArrayList)in.read(cache_vTaskGroups, 1, false);
  }
}
