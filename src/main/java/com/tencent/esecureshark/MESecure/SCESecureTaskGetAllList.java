/*
 * Carries a result status and a list of Task records as JCE tags 0 and 1. Null fields are not
 * written, and both tags are optional when read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskGetAllList extends JceStruct {
   static ReturnValue cache_retVal;
   /**
    * Shared across instances and built once. Its single Task tells the decoder that each element
    * of tag 1 is a Task.
    */
   static ArrayList cache_vTasks;
   public ReturnValue retVal = null;
   public ArrayList vTasks = null;

   public SCESecureTaskGetAllList() {
   }

   public SCESecureTaskGetAllList(ReturnValue retVal, ArrayList vTasks) {
      this.retVal = retVal;
      this.vTasks = vTasks;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.vTasks != null) {
         stream.write(this.vTasks, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      // The status must be read before the list because the stream advances through tags in
      // ascending order.
      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_vTasks == null) {
         cache_vTasks = new ArrayList();
         Task task = new Task();
         cache_vTasks.add(task);
      }

      this.vTasks = (ArrayList)stream.read(cache_vTasks, 1, false);
   }
}
