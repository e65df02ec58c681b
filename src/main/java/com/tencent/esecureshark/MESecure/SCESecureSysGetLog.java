/*
 * Carries a page of log entries, an end flag and a result status through JCE tagged encoding.
 * writeTo emits tags 0, 1 and 2 in that order, and readFrom reads them back in the same ascending
 * order. On read, static placeholder objects tell the stream which types to decode. The list and
 * the status are optional on the wire.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureSysGetLog extends JceStruct {
   /**
    * Template list, built once on the first read and shared by every instance. Its single LogItem
    * tells the decoder what type each element of tag 0 has.
    */
   static ArrayList cache_logs;
   static ReturnValue cache_retVal;
   public ArrayList logs = null;
   public boolean isEnd = true;
   public ReturnValue retVal = null;

   public SCESecureSysGetLog() {
   }

   public SCESecureSysGetLog(ArrayList logs, boolean isEnd, ReturnValue retVal) {
      this.logs = logs;
      this.isEnd = isEnd;
      this.retVal = retVal;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.logs != null) {
         stream.write(this.logs, 0);
      }

      // Written unconditionally because a primitive has no null state, so data written by this
      // class always contains tag 1.
      stream.write(this.isEnd, 1);
      if(this.retVal != null) {
         stream.write(this.retVal, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_logs == null) {
         cache_logs = new ArrayList();
         LogItem item = new LogItem();
         cache_logs.add(item);
      }

      this.logs = (ArrayList)stream.read(cache_logs, 0, false);
      // The current value is passed as the default, so a missing tag 1 leaves isEnd unchanged:
      // true on a fresh instance.
      this.isEnd = stream.read(this.isEnd, 1, false);
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 2, false);
   }
}
