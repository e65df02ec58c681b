/*
 * Pairs a result status with a raw byte payload as JCE tags 0 and 1. writeTo omits null fields,
 * and readFrom decodes tag 0 and then tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskEntry extends JceStruct {
   static ReturnValue cache_retVal;
   static byte[] cache_value;
   public ReturnValue retVal = null;
   public byte[] value = null;

   public SCESecureTaskEntry() {
   }

   public SCESecureTaskEntry(ReturnValue retVal, byte[] value) {
      this.retVal = retVal;
      this.value = value;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.value != null) {
         stream.write(this.value, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_value == null) {
         // A one-byte array is only a type template telling the stream that tag 1 is a byte array;
         // its content does not become the result.
         cache_value = new byte[1];
         byte first = 0;
         cache_value[0] = first;
      }

      // The read is optional, so an absent tag 1 does not throw.
      this.value = stream.read(cache_value, 1, false);
   }
}
