/*
 * Encodes an employee-delete request as a JCE struct with uid at tag 0, cid at tag 1 and comInput
 * at tag 3. writeTo and readFrom use the same tag numbers, and comInput is written only when
 * non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgEmpDel extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public int uid = 0;
   public int cid = 0;
   public CommonInput comInput = null;

   public CSESecureOrgEmpDel() {
   }

   public CSESecureOrgEmpDel(int uid, int cid, CommonInput comInput) {
      this.uid = uid;
      this.cid = cid;
      this.comInput = comInput;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.uid, 0);
      stream.write(this.cid, 1);
      // comInput uses tag 3 rather than 2, in both writeTo and readFrom; any peer has to use 3 as
      // well or the field will not be found.
      if(null != this.comInput) {
         stream.write(this.comInput, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.uid = stream.read(this.uid, 0, false);
      this.cid = stream.read(this.cid, 1, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 3, false);
   }
}
