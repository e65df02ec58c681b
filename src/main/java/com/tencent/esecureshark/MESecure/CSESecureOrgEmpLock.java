/*
 * Encodes a lock request as a JCE struct: comInput at tag 0 and lockList at tag 1. writeTo writes
 * each only when non-null, and readFrom reads both as optional, using static prototypes to learn
 * their types.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpLock extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   /**
    * Filled in the static block with one OEL_LockItem, so tag 1 decodes as a list of that type.
    */
   static ArrayList cache_lockList = new ArrayList();
   public CommonInput comInput = null;
   public ArrayList lockList = null;

   public CSESecureOrgEmpLock() {
   }

   public CSESecureOrgEmpLock(CommonInput comInput, ArrayList lockList) {
      this.comInput = comInput;
      this.lockList = lockList;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      if(null != this.lockList) {
         stream.write(this.lockList, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.lockList = (ArrayList)stream.read(cache_lockList, 1, false);
   }

   static {
      // This item is never sent; it only tells the reader what type each lockList element is.
      OEL_LockItem item = new OEL_LockItem();
      cache_lockList.add(item);
   }
}
