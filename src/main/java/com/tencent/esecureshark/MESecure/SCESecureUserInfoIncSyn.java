/*
 * Carries a return value, a list of changed users and an sLastUpTime value as a JCE struct,
 * writing them under tags 0, 1 and 2 and reading them back from the same tags. The static list
 * template holds one UIIS_UserInfo so the reader knows the element type of changeUser.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserInfoIncSyn
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  static ArrayList cache_changeUser = new ArrayList();
  public ReturnValue retVal = null;
  public ArrayList changeUser = null;
  public long sLastUpTime = 0L;
  
  static
  {
    UIIS_UserInfo userInfoItem = new UIIS_UserInfo();
    cache_changeUser.add(userInfoItem);
  }
  
  public SCESecureUserInfoIncSyn() {}
  
  public SCESecureUserInfoIncSyn(ReturnValue retVal, ArrayList changeUser, long sLastUpTime)
  {
    this.retVal = retVal;
    this.changeUser = changeUser;
    this.sLastUpTime = sLastUpTime;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.changeUser != null) {
      out.write(this.changeUser, 1);
    }
    // Written on every call, even when 0, unlike the two object fields above, which are skipped
    // when null.
    out.write(this.sLastUpTime, 2);
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.changeUser = ((ArrayList)in.read(cache_changeUser, 1, false));
    // A missing tag 2 leaves sLastUpTime at its current value.
    this.sLastUpTime = in.read(this.sLastUpTime, 2, false);
  }
}
