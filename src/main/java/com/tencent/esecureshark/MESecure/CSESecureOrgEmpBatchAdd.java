/*
 * Encodes a batch employee-add request as a JCE struct: cid at tag 0, comInput at tag 1 and the
 * empInfo list at tag 2. writeTo always writes cid and writes the other two only when non-null,
 * and readFrom reads all three as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpBatchAdd extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   /**
    * Filled in the static block with one OEBA_EmpInfo, so the reader decodes tag 2 as a list of
    * that type.
    */
   static ArrayList cache_empInfo = new ArrayList();
   public int cid = 0;
   public CommonInput comInput = null;
   public ArrayList empInfo = null;

   public CSESecureOrgEmpBatchAdd() {
   }

   public CSESecureOrgEmpBatchAdd(int cid, CommonInput comInput, ArrayList empInfo) {
      this.cid = cid;
      this.comInput = comInput;
      this.empInfo = empInfo;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.cid, 0);
      if(null != this.comInput) {
         stream.write(this.comInput, 1);
      }

      if(null != this.empInfo) {
         stream.write(this.empInfo, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.cid = stream.read(this.cid, 0, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 1, false);
      this.empInfo = (ArrayList)stream.read(cache_empInfo, 2, false);
   }

   static {
      // Only the element's class matters for decoding; its contents are never sent.
      OEBA_EmpInfo info = new OEBA_EmpInfo();
      cache_empInfo.add(info);
   }
}
