/*
 * Carries a list of project ids in JCE form, with the whole list under tag 0. writeTo leaves the
 * tag out when the list is null. readFrom decodes tag 0 back into a list whose elements are Long
 * values.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskGetProjectByIds extends JceStruct {
  public ArrayList vProjectIds = null;

  public CSESecureTaskGetProjectByIds() {
  }

  public CSESecureTaskGetProjectByIds(ArrayList vProjectIds) {
    this.vProjectIds = vProjectIds;
  }

  public void writeTo(JceOutputStream out) {
    if (vProjectIds != null) {
      out.write(vProjectIds, 0);
    }
  }

  // Prototype telling the JCE reader which element type to decode.
  static ArrayList cache_vProjectIds;

  /**
   * The one-element Long prototype is built on the first read and then reused by every later read,
   * across all instances.
   */
  public void readFrom(JceInputStream in) {
    if (cache_vProjectIds == null) {
      cache_vProjectIds = new ArrayList();
      Long value = 0L;
      cache_vProjectIds.add(value);
    }
    vProjectIds = (ArrayList) in.read(cache_vProjectIds,0,false);
  }
}
