/*
 * Holds the reply for a find-corp-with-auto-bind call as a JCE struct and converts it to and from
 * tagged binary form. writeTo emits each field under a fixed tag number and skips object fields
 * that are null. readFrom reads the same tags back, so the two methods must keep matching tag
 * numbers. Static cache objects shared by all instances tell the reader which type to build for
 * each struct, list and list element.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureUserFindCorpWithAutoBind
  extends JceStruct
{
  /**
   * Templates passed to read so it knows which struct type to decode; they are class-wide, so
   * every instance uses the same ones.
   */
  static ReturnValue cache_retVal = new ReturnValue();
  static UFCWAB_Employee cache_empInfo = new UFCWAB_Employee();
  static UFCWAB_Org cache_orgInfo = new UFCWAB_Org();
  static ArrayList cache_corpInfo = new ArrayList();
  static WeiXinInfo cache_wxInfo;
  public ReturnValue retVal = null;
  public int lastCId = 0;
  public UFCWAB_Employee empInfo = null;
  public UFCWAB_Org orgInfo = null;
  public int uid = 0;
  public ArrayList corpInfo = null;
  public String token = "";
  public WeiXinInfo wxInfo = null;
  
  /**
   * One sample SC_CorpInfo_Login in the list template gives read the element type to build for tag
   * 7.
   */
  static
  {
    SC_CorpInfo_Login corpInfoItem = new SC_CorpInfo_Login();
    cache_corpInfo.add(corpInfoItem);
    cache_wxInfo = new WeiXinInfo();
  }
  
  public SCESecureUserFindCorpWithAutoBind() {}
  
  public SCESecureUserFindCorpWithAutoBind(ReturnValue retVal, int lastCId, UFCWAB_Employee empInfo, UFCWAB_Org orgInfo, int uid, ArrayList corpInfo, String token, WeiXinInfo wxInfo)
  {
    this.retVal = retVal;
    this.lastCId = lastCId;
    this.empInfo = empInfo;
    this.orgInfo = orgInfo;
    this.uid = uid;
    this.corpInfo = corpInfo;
    this.token = token;
    this.wxInfo = wxInfo;
  }
  
  /**
   * Tags 1 and 2 are not used. lastCId and uid are primitives, so they are always written, even
   * when 0.
   */
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    out.write(this.lastCId, 3);
    if (this.empInfo != null) {
      out.write(this.empInfo, 4);
    }
    if (this.orgInfo != null) {
      out.write(this.orgInfo, 5);
    }
    out.write(this.uid, 6);
    if (this.corpInfo != null) {
      out.write(this.corpInfo, 7);
    }
    if (this.token != null) {
      out.write(this.token, 8);
    }
    if (this.wxInfo != null) {
      out.write(this.wxInfo, 9);
    }
  }
  
  /**
   * Primitive reads pass the current field value as the fallback, so an absent tag leaves lastCId
   * or uid unchanged. No tag is required.
   */
  public void readFrom(JceInputStream in)
  {
    this.retVal = (ReturnValue)in.read(cache_retVal, 0, false);
    this.lastCId = in.read(this.lastCId, 3, false);
    this.empInfo = ((UFCWAB_Employee)in.read(cache_empInfo, 4, false));
    this.orgInfo = ((UFCWAB_Org)in.read(cache_orgInfo, 5, false));
    this.uid = in.read(this.uid, 6, false);
    this.corpInfo = ((ArrayList)in.read(cache_corpInfo, 7, false));
    this.token = in.readString(8, false);
    this.wxInfo = ((WeiXinInfo)in.read(cache_wxInfo, 9, false));
  }
}
