/*
 * Requests deleting task groups. It sends a CommonInput under tag 0, a list of task ids under tag
 * 1 and a list of timestamps under tag 2. Any null field is left out of the output. readFrom
 * decodes the three tags in ascending order, lazily building one static prototype per field and
 * sharing it across all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskGroupDel extends JceStruct {
  public CommonInput comInput = null;
  public ArrayList vTaskIds = null;
  public ArrayList vTaskTimeStamp = null;

  public CSESecureTaskGroupDel() {
  }

  public CSESecureTaskGroupDel(CommonInput comInput, ArrayList vTaskIds, ArrayList vTaskTimeStamp) {
    this.comInput = comInput;
    this.vTaskIds = vTaskIds;
    this.vTaskTimeStamp = vTaskTimeStamp;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    if (vTaskIds != null) {
      out.write(vTaskIds, 1);
    }
    if (vTaskTimeStamp != null) {
      out.write(vTaskTimeStamp, 2);
    }
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static ArrayList cache_vTaskIds;
  static ArrayList cache_vTaskTimeStamp;

  /**
   * Tags are consumed as 0, 1, 2, the same order writeTo writes them.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    if (cache_vTaskIds == null) {
      cache_vTaskIds = new ArrayList();
      // The 0L only fixes the element type, so each decoded id comes back as a Long; its value is
      // never used.
      Long value = 0L;
      cache_vTaskIds.add(value);
    }
    vTaskIds = (ArrayList)in.read(cache_vTaskIds, 1, false);
    if (cache_vTaskTimeStamp == null) {
      // The timestamp list gets its own prototype, also a single Long, built on the first read.
      cache_vTaskTimeStamp = new ArrayList();
      Long value = 0L;
      cache_vTaskTimeStamp.add(value);
    }
    vTaskTimeStamp = (ArrayList)in.read(cache_vTaskTimeStamp, 2, false);
  }
}
