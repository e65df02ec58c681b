/*
 * Carries just a result status as optional JCE tag 0. It is written only when non-null and read
 * through a shared ReturnValue template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskDel extends JceStruct {
   static ReturnValue cache_retVal;
   public ReturnValue retVal = null;

   public SCESecureTaskDel() {
   }

   public SCESecureTaskDel(ReturnValue retVal) {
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

      // Optional read; a payload without tag 0 does not throw.
      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
   }
}
