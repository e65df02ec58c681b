/*
 * Carries a return value and one SC_WXShareInfo as a JCE struct under tags 0 and 1, skipping null
 * fields on write and reading both tags back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureWXShareGetShare
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  /**
   * Shared template that tells read to build an SC_WXShareInfo for tag 1.
   */
  static SC_WXShareInfo cache_shareInfo = new SC_WXShareInfo();
  public ReturnValue retVal = null;
  public SC_WXShareInfo shareInfo = null;
  
  public SCESecureWXShareGetShare() {}
  
  public SCESecureWXShareGetShare(ReturnValue retVal, SC_WXShareInfo shareInfo)
  {
    this.retVal = retVal;
    this.shareInfo = shareInfo;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.shareInfo != null) {
      out.write(this.shareInfo, 1);
    }
  }
  
  /**
   * Tag order matches writeTo, so each field gets the value written for it.
   */
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.shareInfo = ((SC_WXShareInfo)in.read(cache_shareInfo, 1, false));
  }
}
