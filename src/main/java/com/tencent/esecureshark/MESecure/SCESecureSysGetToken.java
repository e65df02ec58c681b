/*
 * Carries a result status and a token string as JCE tags 0 and 1. Null fields are omitted on
 * write, and both tags are optional on read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureSysGetToken extends JceStruct {
   static ReturnValue cache_retVal;
   public ReturnValue retVal = null;
   /**
    * Starts empty rather than null, so a default-constructed instance still writes tag 1.
    */
   public String token = "";

   public SCESecureSysGetToken() {
   }

   public SCESecureSysGetToken(ReturnValue retVal, String token) {
      this.retVal = retVal;
      this.token = token;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.token != null) {
         stream.write(this.token, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      // A string needs no template object, so unlike the status there is no static cache for tag
      // 1.
      this.token = stream.readString(1, false);
   }
}
