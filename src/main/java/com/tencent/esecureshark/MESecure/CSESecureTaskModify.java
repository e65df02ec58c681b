/*
 * Requests modifying tasks. It sends a CommonInput under tag 0, a list of Task entries under tag 1
 * and a list of Long timestamps under tag 2. writeTo omits any null field. readFrom decodes the
 * tags in the same ascending order, with prototypes created on the first read and then shared by
 * all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskModify extends JceStruct {
  public CommonInput comInput = null;
  public ArrayList vTasks = null;
  public ArrayList vTaskTimeStamp = null;

  public CSESecureTaskModify() {
  }

  public CSESecureTaskModify(CommonInput comInput, ArrayList vTasks, ArrayList vTaskTimeStamp) {
    this.comInput = comInput;
    this.vTasks = vTasks;
    this.vTaskTimeStamp = vTaskTimeStamp;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    if (vTasks != null) {
      out.write(vTasks, 1);
    }
    if (vTaskTimeStamp != null) {
      out.write(vTaskTimeStamp, 2);
    }
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static ArrayList cache_vTasks;
  static ArrayList cache_vTaskTimeStamp;

  /**
   * Tags are read as 0, 1, 2; reading them out of this order would not match the stream writeTo
   * produces.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    if (cache_vTasks == null) {
      cache_vTasks = new ArrayList();
      // The single Task in this prototype makes the reader decode each tag 1 entry as a Task.
      Task task = new Task();
      cache_vTasks.add(task);
    }
    vTasks = (ArrayList)in.read(cache_vTasks, 1, false);
    if (cache_vTaskTimeStamp == null) {
      cache_vTaskTimeStamp = new ArrayList();
      // The timestamp list decodes its elements as Long; the 0L only fixes that type.
      Long value = 0L;
      cache_vTaskTimeStamp.add(value);
    }
    vTaskTimeStamp = (ArrayList)in.read(cache_vTaskTimeStamp, 2, false);
  }
}
