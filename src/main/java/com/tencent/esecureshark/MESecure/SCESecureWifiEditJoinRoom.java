/*
 * Holds one optional result object as a JCE message under tag 0. readFrom decodes it through a
 * shared prototype, and writeTo emits it only when it is set.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWifiEditJoinRoom
  extends JceStruct
{
  static ReturnValue cache_retVal;
  public ReturnValue retVal = null;
  
  public SCESecureWifiEditJoinRoom() {}
  
  public SCESecureWifiEditJoinRoom(ReturnValue retVal)
  {
    this.retVal = retVal;
  }
  
  /**
   * The static prototype is built on first use and reused afterwards. It only tells the stream
   * what type tag 0 holds.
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
