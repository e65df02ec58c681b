/*
 * Names one story by its long id, sent under JCE tag 0. If tag 0 is absent, readFrom keeps the
 * current id.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetStoryById extends JceStruct {
  public long StoryId = 0L;

  public CSESecureTaskGetStoryById() {
  }

  public CSESecureTaskGetStoryById(long StoryId) {
    this.StoryId = StoryId;
  }

  public void writeTo(JceOutputStream out) {
    out.write(this.StoryId, 0);
  }

  public void readFrom(JceInputStream in) {
    this.StoryId = in.read(this.StoryId, 0, false);
  }
}
