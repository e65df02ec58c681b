/*
 * Carries a single ReturnValue struct at tag 0 through a JCE stream.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDiskEditDocument extends JceStruct {
  public ReturnValue retVal = null;
  static ReturnValue cache_retVal = new ReturnValue();

  public SCESecureDiskEditDocument() {
  }

  public SCESecureDiskEditDocument(ReturnValue retVal) {
    this.retVal = retVal;
  }

  /**
   * A null retVal is skipped, so a freshly built instance writes no fields.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.retVal != null)
      outputStream.write(this.retVal, 0);
  }

  /**
   * The static ReturnValue sample tells the reader the type of tag 0, which is optional.
   */
  public void readFrom(JceInputStream inputStream) {
    this.retVal = ((ReturnValue)inputStream.read(cache_retVal, 0, false));
  }
}
