/*
 * Sends search keywords as a single string under JCE tag 0; writeTo skips the tag when KeyWords is
 * null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskSearchByTitle extends JceStruct {
  public String KeyWords = "";

  public CSESecureTaskSearchByTitle() {
  }

  public CSESecureTaskSearchByTitle(String KeyWords) {
    this.KeyWords = KeyWords;
  }

  public void writeTo(JceOutputStream out) {
    if (KeyWords != null) {
      out.write(KeyWords, 0);
    }
  }

  /**
   * readString is given no default, so whatever it returns replaces KeyWords, and the initial
   * empty string is not used as a fallback.
   */
  public void readFrom(JceInputStream in) {
    KeyWords = in.readString(0, false);
  }
}
