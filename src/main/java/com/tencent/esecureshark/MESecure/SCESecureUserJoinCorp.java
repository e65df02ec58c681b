/*
 * Encodes and decodes a return value (tag 0) and an empStatus int (tag 1) as a JCE struct; the
 * static cache_retVal template tells the reader which type to build.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserJoinCorp
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public ReturnValue retVal = null;
  public int empStatus = 0;
  
  public SCESecureUserJoinCorp() {}
  
  public SCESecureUserJoinCorp(ReturnValue retVal, int empStatus)
  {
    this.retVal = retVal;
    this.empStatus = empStatus;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    // Always written, so a reader sees tag 1 even when empStatus is 0.
    out.write(this.empStatus, 1);
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.empStatus = in.read(this.empStatus, 1, false);
  }
}
