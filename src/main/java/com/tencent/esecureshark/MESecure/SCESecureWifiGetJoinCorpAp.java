/*
 * Carries a result object at tag 0 and a list of WifiAP entries at tag 1 as a JCE message. Reading
 * decodes both through shared static prototypes that are created on first use. Writing skips any
 * null field, so both ends must agree on the same tag numbers.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureWifiGetJoinCorpAp
  extends JceStruct
{
  static ArrayList cache_apList;
  static ReturnValue cache_retVal;
  public ArrayList apList = null;
  public ReturnValue retVal = null;
  
  public SCESecureWifiGetJoinCorpAp() {}
  
  public SCESecureWifiGetJoinCorpAp(ReturnValue retVal, ArrayList apList)
  {
    this.retVal = retVal;
    this.apList = apList;
  }
  
  public void readFrom(JceInputStream in)
  {
    if (cache_retVal == null) {
      cache_retVal = new ReturnValue();
    }
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    if (cache_apList == null)
    {
      // The single WifiAP sample tells the stream how to decode each element of the tag 1 list.
      cache_apList = new ArrayList();
      WifiAP wifiAp = new WifiAP();
      cache_apList.add(wifiAp);
    }
    this.apList = ((ArrayList)in.read(cache_apList, 1, false));
  }
  
  public void writeTo(JceOutputStream out)
  {
    // Fields left null are not written, so the receiver finds those tags missing.
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.apList != null) {
      out.write(this.apList, 1);
    }
  }
}
