/*
 * Encodes and decodes an id (tag 0) and a return value (tag 1) as a JCE struct, leaving retVal out
 * when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserReg
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public int id = 0;
  public ReturnValue retVal = null;
  
  public SCESecureUserReg() {}
  
  public SCESecureUserReg(int id, ReturnValue retVal)
  {
    this.id = id;
    this.retVal = retVal;
  }
  
  public void writeTo(JceOutputStream out)
  {
    out.write(this.id, 0);
    if (this.retVal != null) {
      out.write(this.retVal, 1);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    // Passing the current id as the fallback keeps it unchanged if tag 0 is missing.
    this.id = in.read(this.id, 0, false);
    this.retVal = ((ReturnValue)in.read(cache_retVal, 1, false));
  }
}
