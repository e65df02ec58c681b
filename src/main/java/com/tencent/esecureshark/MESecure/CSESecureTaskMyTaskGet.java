/*
 * Asks for the caller's own tasks, sending only a CommonInput under JCE tag 0. The tag is written
 * when comInput is non-null. readFrom decodes it with a static prototype that is built on first
 * use and shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskMyTaskGet extends JceStruct {
  public CommonInput comInput = null;

  public CSESecureTaskMyTaskGet() {
  }

  public CSESecureTaskMyTaskGet(CommonInput comInput) {
    this.comInput = comInput;
  }

  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
  }

  // Prototype telling the JCE reader which type to decode.
  static CommonInput cache_comInput;

  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
  }
}
