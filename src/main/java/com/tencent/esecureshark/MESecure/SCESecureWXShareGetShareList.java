/*
 * Carries a return value and a list of share info entries as a JCE struct under tags 0 and 1.
 * writeTo skips null fields, and readFrom reads both tags back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureWXShareGetShareList
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  static ArrayList cache_shareInfo = new ArrayList();
  public ReturnValue retVal = null;
  public ArrayList shareInfo = null;
  
  /**
   * One sample SC_WXShareInfo in the list template gives read the element type to build for tag 1.
   */
  static
  {
    SC_WXShareInfo shareInfoItem = new SC_WXShareInfo();
    cache_shareInfo.add(shareInfoItem);
  }
  
  public SCESecureWXShareGetShareList() {}
  
  public SCESecureWXShareGetShareList(ReturnValue retVal, ArrayList shareInfo)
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
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    // The result is cast to ArrayList; the template list's single element fixes the element type
    // decoded.
    this.shareInfo = ((ArrayList)in.read(cache_shareInfo, 1, false));
  }
}
