/*
 * Carries a map of user info and a return value as a JCE struct, writing info under tag 0 and
 * retVal under tag 1 and reading them back from the same tags; null fields are left out of the
 * output.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SCESecureUserGetInfo
  extends JceStruct
{
  static Map cache_info = new HashMap();
  static ReturnValue cache_retVal;
  public Map info = null;
  public ReturnValue retVal = null;
  
  /**
   * The template map holds one Integer key mapped to a UGI_UserInfo, which gives read the key and
   * value types to build for tag 0.
   */
  static
  {
    Integer key = Integer.valueOf(0);
    UGI_UserInfo userInfoItem = new UGI_UserInfo();
    cache_info.put(key, userInfoItem);
    cache_retVal = new ReturnValue();
  }
  
  public SCESecureUserGetInfo() {}
  
  public SCESecureUserGetInfo(Map info, ReturnValue retVal)
  {
    this.info = info;
    this.retVal = retVal;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.info != null) {
      out.write(this.info, 0);
    }
    if (this.retVal != null) {
      out.write(this.retVal, 1);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    this.info = ((Map)in.read(cache_info, 0, false));
    this.retVal = ((ReturnValue)in.read(cache_retVal, 1, false));
  }
}
