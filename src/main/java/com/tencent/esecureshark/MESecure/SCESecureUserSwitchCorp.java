/*
 * Carries the return value, employee info and org info of a corp switch as a JCE struct under tags
 * 0, 1 and 2. writeTo skips any of the three that is null. readFrom reads each tag without
 * requiring it and uses the static templates to pick the struct types.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureUserSwitchCorp
  extends JceStruct
{
  /**
   * Shared templates used in this class only as type hints for read; the fields are set from what
   * read returns.
   */
  static ReturnValue cache_retVal = new ReturnValue();
  static USC_Employee cache_empInfo = new USC_Employee();
  static USC_Org cache_orgInfo = new USC_Org();
  public ReturnValue retVal = null;
  public USC_Employee empInfo = null;
  public USC_Org orgInfo = null;
  
  public SCESecureUserSwitchCorp() {}
  
  public SCESecureUserSwitchCorp(ReturnValue retVal, USC_Employee empInfo, USC_Org orgInfo)
  {
    this.retVal = retVal;
    this.empInfo = empInfo;
    this.orgInfo = orgInfo;
  }
  
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.empInfo != null) {
      out.write(this.empInfo, 1);
    }
    if (this.orgInfo != null) {
      out.write(this.orgInfo, 2);
    }
  }
  
  /**
   * Tag numbers must match writeTo so each field gets the value written for it.
   */
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.empInfo = ((USC_Employee)in.read(cache_empInfo, 1, false));
    this.orgInfo = ((USC_Org)in.read(cache_orgInfo, 2, false));
  }
}
