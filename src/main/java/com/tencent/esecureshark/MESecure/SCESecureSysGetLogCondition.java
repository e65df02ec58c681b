/*
 * Holds a result status and a list of log entries, encoded as optional JCE tags 0 and 1. writeTo
 * skips null fields, so their tags are absent from the output. readFrom decodes tag 0 and then tag
 * 1, in the order written, building shared static templates on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureSysGetLogCondition extends JceStruct {
   static ReturnValue cache_retVal;
   static ArrayList cache_logs;
   public ReturnValue retVal = null;
   public ArrayList logs = null;

   public SCESecureSysGetLogCondition() {
   }

   public SCESecureSysGetLogCondition(ReturnValue retVal, ArrayList logs) {
      this.retVal = retVal;
      this.logs = logs;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.retVal != null) {
         stream.write(this.retVal, 0);
      }

      if(this.logs != null) {
         stream.write(this.logs, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 0, false);
      if(cache_logs == null) {
         // The LogItem added here is only a type template: the decoder reads each element of tag 1
         // as a LogItem.
         cache_logs = new ArrayList();
         LogItem item = new LogItem();
         cache_logs.add(item);
      }

      this.logs = (ArrayList)stream.read(cache_logs, 1, false);
   }
}
