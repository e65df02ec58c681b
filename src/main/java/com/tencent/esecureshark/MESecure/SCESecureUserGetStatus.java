/*
 * Encodes and decodes a status code and a return value as a JCE struct: status under tag 0, retVal
 * under tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserGetStatus
  extends JceStruct
{
  static int cache_status = 0;
  static ReturnValue cache_retVal = new ReturnValue();
  public int status = 0;
  public ReturnValue retVal = null;
  
  public SCESecureUserGetStatus() {}
  
  public SCESecureUserGetStatus(int status, ReturnValue retVal)
  {
    this.status = status;
    this.retVal = retVal;
  }
  
  public void writeTo(JceOutputStream out)
  {
    // status is a primitive, so it is written on every call, while retVal is skipped when null.
    out.write(this.status, 0);
    if (this.retVal != null) {
      out.write(this.retVal, 1);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    // If tag 0 is absent the current status is kept, since it is passed as the fallback.
    this.status = in.read(this.status, 0, false);
    this.retVal = ((ReturnValue)in.read(cache_retVal, 1, false));
  }
}
