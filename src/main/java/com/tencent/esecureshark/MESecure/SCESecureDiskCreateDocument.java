/*
 * Pairs a ReturnValue struct at tag 0 with a long at tag 1 for JCE transport.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDiskCreateDocument extends JceStruct {
  public ReturnValue retVal = null;
  public long docId = 0L;
  static ReturnValue cache_retVal = new ReturnValue();

  public SCESecureDiskCreateDocument() {
  }

  public SCESecureDiskCreateDocument(ReturnValue retVal, long docId) {
    this.retVal = retVal;
    this.docId = docId;
  }

  /**
   * retVal is skipped when null while docId is always written, so a default object sends only tag
   * 1 holding 0.
   */
  public void writeTo(JceOutputStream outputStream) {
    if (this.retVal != null)
      outputStream.write(this.retVal, 0);
    outputStream.write(this.docId, 1);
  }

  /**
   * The static ReturnValue sample tells the reader how to decode tag 0.
   */
  public void readFrom(JceInputStream inputStream) {
    this.retVal = ((ReturnValue)inputStream.read(cache_retVal, 0, false));
    this.docId = inputStream.read(this.docId, 1, false);
  }
}
