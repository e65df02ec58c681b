/*
 * Encodes and decodes a return value (tag 0) and a long shareId (tag 1) as a JCE struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWXShareCreateShare
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public ReturnValue retVal = null;
  public long shareId = 0L;
  
  public SCESecureWXShareCreateShare() {}
  
  public SCESecureWXShareCreateShare(ReturnValue retVal, long shareId)
  {
    this.retVal = retVal;
    this.shareId = shareId;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    // shareId is a primitive, so it is always written, even when 0.
    out.write(this.shareId, 1);
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    // If tag 1 is missing, shareId keeps its current value, which is passed as the fallback.
    this.shareId = in.read(this.shareId, 1, false);
  }
}
