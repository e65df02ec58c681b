/*
 * Encodes and decodes a return value (tag 0) and a token string (tag 1) as a JCE struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserWXBind
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  public ReturnValue retVal = null;
  public String token = "";
  
  public SCESecureUserWXBind() {}
  
  public SCESecureUserWXBind(ReturnValue retVal, String token)
  {
    this.retVal = retVal;
    this.token = token;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    // token starts as an empty string but is still checked, since the constructor can set it to
    // null.
    if (this.token != null) {
      out.write(this.token, 1);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.token = in.readString(1, false);
  }
}
