/*
 * Holds a ReturnValue struct at tag 0 and a byte array at tag 1 and moves them through a JCE
 * stream; static samples of both types tell readFrom how to decode them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureCommonEntry extends JceStruct {
  public ReturnValue retVal = null;
  public byte[] value = null;
  static ReturnValue cache_retVal = new ReturnValue();
  /**
   * A one-element array used only as the sample that makes tag 1 decode as bytes.
   */
  static byte[] cache_value = new byte[1];

  static {
    cache_value[0] = 0;
  }

  public SCESecureCommonEntry() {
  }

  public SCESecureCommonEntry(ReturnValue retVal, byte[] value) {
    this.retVal = retVal;
    this.value = value;
  }

  /**
   * Each field is written only when non-null.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.retVal != null)
      outputStream.write(this.retVal, 0);
    if (this.value != null)
      outputStream.write(this.value, 1);
  }

  /**
   * The byte array read needs no cast because it goes through the byte[] overload, while the
   * struct read above returns its sample's type and is cast.
   */
  public void readFrom(JceInputStream inputStream) {
    this.retVal = ((ReturnValue)inputStream.read(cache_retVal, 0, false));
    this.value = inputStream.read(cache_value, 1, false);
  }
}
