/*
 * Encodes and decodes a return value (tag 0) and a long commId (tag 1) as a JCE struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWXShareComment
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public ReturnValue retVal = null;
  public long commId = 0L;
  
  public SCESecureWXShareComment() {}
  
  public SCESecureWXShareComment(ReturnValue retVal, long commId)
  {
    this.retVal = retVal;
    this.commId = commId;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    // commId is a primitive, so it is written on every call, even when 0.
    out.write(this.commId, 1);
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    // The current commId is the fallback, so a missing tag 1 leaves it unchanged.
    this.commId = in.read(this.commId, 1, false);
  }
}
