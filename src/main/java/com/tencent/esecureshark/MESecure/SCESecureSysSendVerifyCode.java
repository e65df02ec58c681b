/*
 * Returns a result status and a verification-code string through JCE tags 0 and 1. Each is written
 * only if non-null and read back optionally, in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysSendVerifyCode extends JceStruct {
   static ReturnValue cache_retVal;
   public ReturnValue retVal = null;
   /**
    * Defaults to an empty string, so a default-constructed instance still emits tag 1.
    */
   public String verifyCode = "";

   public SCESecureSysSendVerifyCode() {
   }

   public SCESecureSysSendVerifyCode(ReturnValue retVal, String verifyCode) {
      this.retVal = retVal;
      this.verifyCode = verifyCode;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.verifyCode != null) {
         stream.write(this.verifyCode, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      // Read after tag 0, since the stream advances through tags in ascending order.
      this.verifyCode = stream.readString(1, false);
   }
}
