/*
 * Wraps a Group_New_01 under JCE tag 0. writeTo emits it only when it is non-null. readFrom
 * decodes it using a static Group_New_01 prototype, built on the first read and then reused by
 * every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskNewGroup extends JceStruct {
  public Group_New_01 group = null;

  public CSESecureTaskNewGroup() {
  }

  public CSESecureTaskNewGroup(Group_New_01 group) {
    this.group = group;
  }

  public void writeTo(JceOutputStream out) {
    if (group != null) {
      out.write(group, 0);
    }
  }

  // Prototype telling the JCE reader which type to decode.
  static Group_New_01 cache_group;

  public void readFrom(JceInputStream in) {
    if (cache_group == null) {
      cache_group = new Group_New_01();
    }
    group = (Group_New_01)in.read(cache_group, 0, false);
  }
}
