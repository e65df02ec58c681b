/*
 * Wraps a single result status as optional JCE tag 0. writeTo leaves the tag out when retVal is
 * null, and readFrom decodes it through a lazily built, shared ReturnValue template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysNotify extends JceStruct {
   static ReturnValue cache_retVal;
   public ReturnValue retVal = null;

   public SCESecureSysNotify() {
   }

   public SCESecureSysNotify(ReturnValue retVal) {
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
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      // Passing false makes the tag optional, so an empty payload still decodes without throwing.
      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
   }
}
