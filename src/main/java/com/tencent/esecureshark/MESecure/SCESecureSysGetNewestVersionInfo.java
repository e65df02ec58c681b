/*
 * Pairs a result status with client version details for JCE transport. Tag 0 holds the status and
 * tag 1 the version info, each written only when non-null and read back in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysGetNewestVersionInfo extends JceStruct {
   static ReturnValue cache_retVal;
   /**
    * Shared template, created lazily on the first readFrom. The stream uses it to know which
    * struct type tag 1 decodes into, so it must stay an SC_ClientVersionInfo.
    */
   static SC_ClientVersionInfo cache_verInfo;
   public ReturnValue retVal = null;
   public SC_ClientVersionInfo verInfo = null;

   public SCESecureSysGetNewestVersionInfo() {
   }

   public SCESecureSysGetNewestVersionInfo(ReturnValue retVal, SC_ClientVersionInfo verInfo) {
      this.retVal = retVal;
      this.verInfo = verInfo;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.verInfo != null) {
         stream.write(this.verInfo, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_verInfo == null) {
         cache_verInfo = new SC_ClientVersionInfo();
      }

      // Both reads pass false, so a payload lacking either tag decodes without an exception.
      this.verInfo = (SC_ClientVersionInfo)stream.read(cache_verInfo, 1, false);
   }
}
