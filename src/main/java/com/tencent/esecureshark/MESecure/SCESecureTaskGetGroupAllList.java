/*
 * Returns a result status and a list of task groups as JCE tags 0 and 1. Each is skipped on write
 * when null and optional on read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskGetGroupAllList extends JceStruct {
   static ReturnValue cache_retVal;
   static ArrayList cache_vTaskGroup;
   public ReturnValue retVal = null;
   public ArrayList vTaskGroup = null;

   public SCESecureTaskGetGroupAllList() {
   }

   public SCESecureTaskGetGroupAllList(ReturnValue retVal, ArrayList vTaskGroup) {
      this.retVal = retVal;
      this.vTaskGroup = vTaskGroup;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.vTaskGroup != null) {
         stream.write(this.vTaskGroup, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_vTaskGroup == null) {
         cache_vTaskGroup = new ArrayList();
         // The TaskGroup placeholder fixes the element type of tag 1. It is added only on the
         // first read, while the shared cache is still null.
         TaskGroup group = new TaskGroup();
         cache_vTaskGroup.add(group);
      }

      // Decoded after tag 0, following the ascending tag order used by writeTo.
      this.vTaskGroup = (ArrayList)stream.read(cache_vTaskGroup, 1, false);
   }
}
