/*
 * Wraps a single return value as a JCE struct, written and read under tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWXShareUpdateMemberFlag
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public ReturnValue retVal = null;
  
  public SCESecureWXShareUpdateMemberFlag() {}
  
  public SCESecureWXShareUpdateMemberFlag(ReturnValue retVal)
  {
    this.retVal = retVal;
  }
  
  /**
   * With retVal null, writeTo emits nothing, so the encoded struct has no fields.
   */
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
  }
}
