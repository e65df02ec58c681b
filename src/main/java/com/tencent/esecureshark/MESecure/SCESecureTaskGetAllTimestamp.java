/*
 * Returns a result status plus a list of per-task timestamp records, encoded as JCE tags 0 and 1.
 * writeTo leaves out null fields. readFrom decodes the status, then builds a one-element
 * TaskAllTimeStamp template on first use and decodes the list with it.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskGetAllTimestamp extends JceStruct {
   static ReturnValue cache_retVal;
   static ArrayList cache_vTaskTimeStamps;
   public ReturnValue retVal = null;
   public ArrayList vTaskTimeStamps = null;

   public SCESecureTaskGetAllTimestamp() {
   }

   public SCESecureTaskGetAllTimestamp(ReturnValue retVal, ArrayList vTaskTimeStamps) {
      this.retVal = retVal;
      this.vTaskTimeStamps = vTaskTimeStamps;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.vTaskTimeStamps != null) {
         stream.write(this.vTaskTimeStamps, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_vTaskTimeStamps == null) {
         cache_vTaskTimeStamps = new ArrayList();
         // Only the element type of this placeholder matters to the decoder, not its field values.
         TaskAllTimeStamp stamp = new TaskAllTimeStamp();
         cache_vTaskTimeStamps.add(stamp);
      }

      // Optional read, so a response with no timestamp list does not throw.
      this.vTaskTimeStamps = (ArrayList)stream.read(cache_vTaskTimeStamps, 1, false);
   }
}
