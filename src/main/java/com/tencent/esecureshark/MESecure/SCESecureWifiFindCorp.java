/*
 * Carries a result object at tag 0 and a list of WFC_CorpInfo entries at tag 1 as a JCE message.
 * readFrom decodes both fields through static prototypes that are built lazily and shared by all
 * instances. writeTo emits each field only if it is non-null, so the tags must stay the same on
 * both sides.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureWifiFindCorp
  extends JceStruct
{
  static ArrayList cache_corpList;
  static ReturnValue cache_retVal;
  public ArrayList corpList = null;
  public ReturnValue retVal = null;
  
  public SCESecureWifiFindCorp() {}
  
  public SCESecureWifiFindCorp(ReturnValue retVal, ArrayList corpList)
  {
    this.retVal = retVal;
    this.corpList = corpList;
  }
  
  public void readFrom(JceInputStream in)
  {
    if (cache_retVal == null) {
      cache_retVal = new ReturnValue();
    }
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    if (cache_corpList == null)
    {
      // The one sample element gives the stream the item type for the list at tag 1. The decoded
      // list replaces corpList.
      cache_corpList = new ArrayList();
      WFC_CorpInfo corpInfo = new WFC_CorpInfo();
      cache_corpList.add(corpInfo);
    }
    this.corpList = ((ArrayList)in.read(cache_corpList, 1, false));
  }
  
  public void writeTo(JceOutputStream out)
  {
    // A null field is skipped entirely, so a reader sees that tag as absent.
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.corpList != null) {
      out.write(this.corpList, 1);
    }
  }
}
