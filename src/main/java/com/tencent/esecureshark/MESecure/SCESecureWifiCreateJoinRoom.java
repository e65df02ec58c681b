/*
 * Holds one optional result object as a JCE message under tag 0. readFrom decodes it through a
 * shared prototype, and writeTo emits it only when it is set.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWifiCreateJoinRoom
  extends JceStruct
{
  static ReturnValue cache_retVal;
  public ReturnValue retVal = null;
  
  public SCESecureWifiCreateJoinRoom() {}
  
  public SCESecureWifiCreateJoinRoom(ReturnValue retVal)
  {
    this.retVal = retVal;
  }
  
  /**
   * The static prototype is created once and reused by every later read. It tells the stream the
   * type expected at tag 0, which is read as optional.
   */
  public void readFrom(JceInputStream in)
  {
    if (cache_retVal == null) {
      cache_retVal = new ReturnValue();
    }
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
  }
}
