/*
 * Wraps a Story_New_01 under JCE tag 0. writeTo emits it only when it is non-null. readFrom
 * decodes it using a static Story_New_01 prototype, built on the first read and reused by all
 * instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskNewTask extends JceStruct {
  public Story_New_01 story = null;

  public CSESecureTaskNewTask() {
  }

  public CSESecureTaskNewTask(Story_New_01 story) {
    this.story = story;
  }

  public void writeTo(JceOutputStream out) {
    if (story != null) {
      out.write(story, 0);
    }
  }

  // Prototype telling the JCE reader which type to decode.
  static Story_New_01 cache_story;

  public void readFrom(JceInputStream in) {
    if (cache_story == null) {
      cache_story = new Story_New_01();
    }
    story = (Story_New_01)in.read(cache_story, 0, false);
  }
}
