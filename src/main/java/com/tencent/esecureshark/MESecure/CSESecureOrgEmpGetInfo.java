/*
 * Encodes an employee-info lookup as a JCE struct: a uids list at tag 0, cid at tag 1 and comInput
 * at tag 2. writeTo writes uids and comInput only when non-null, and readFrom reads all three tags
 * as optional fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpGetInfo extends JceStruct {
   /**
    * Given one Integer in the static block so the reader decodes tag 0 as a list of integers.
    */
   static ArrayList cache_uids = new ArrayList();
   static CommonInput cache_comInput;
   public ArrayList uids = null;
   public int cid = 0;
   public CommonInput comInput = null;

   public CSESecureOrgEmpGetInfo() {
   }

   public CSESecureOrgEmpGetInfo(ArrayList uids, int cid, CommonInput comInput) {
      this.uids = uids;
      this.cid = cid;
      this.comInput = comInput;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.uids) {
         stream.write(this.uids, 0);
      }

      stream.write(this.cid, 1);
      if(null != this.comInput) {
         stream.write(this.comInput, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.uids = (ArrayList)stream.read(cache_uids, 0, false);
      this.cid = stream.read(this.cid, 1, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 2, false);
   }

   static {
      // The 0 serves only as a type marker for reading; it is not a uid that gets sent.
      Integer uid = 0;
      cache_uids.add(uid);
      cache_comInput = new CommonInput();
   }
}
