/*
 * Holds only a result status, serialised as optional JCE tag 0 and skipped on write when null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysSetProfile extends JceStruct {
   static ReturnValue cache_retVal;
   public ReturnValue retVal = null;

   public SCESecureSysSetProfile() {
   }

   public SCESecureSysSetProfile(ReturnValue retVal) {
      this.retVal = retVal;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // The template is created on first use and then reused by every later read across all
      // instances.
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
   }
}
