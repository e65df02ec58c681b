/*
 * Reports a result status and a list of task ids over JCE. Tag 0 is the status and tag 1 the id
 * list; each is omitted on write when null and optional on read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskAdd extends JceStruct {
   static ReturnValue cache_retVal;
   /**
    * Static template list shared by all instances and filled only once, on the first readFrom.
    */
   static ArrayList cache_vTaskIds;
   public ReturnValue retVal = null;
   public ArrayList vTaskIds = null;

   public SCESecureTaskAdd() {
   }

   public SCESecureTaskAdd(ReturnValue retVal, ArrayList vTaskIds) {
      this.retVal = retVal;
      this.vTaskIds = vTaskIds;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.vTaskIds != null) {
         stream.write(this.vTaskIds, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_vTaskIds == null) {
         cache_vTaskIds = new ArrayList();
         // A boxed Long template makes the decoder read each element of tag 1 as a 64-bit Long, so
         // vTaskIds holds Long values after a read.
         Long taskId = Long.valueOf(0L);
         cache_vTaskIds.add(taskId);
      }

      this.vTaskIds = (ArrayList)stream.read(cache_vTaskIds, 1, false);
   }
}
