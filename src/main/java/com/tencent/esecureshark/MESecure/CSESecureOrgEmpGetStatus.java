/*
 * Encodes a status query as a JCE struct: comInput at tag 0, uid at tag 1 and cid at tag 2.
 * comInput is written only when non-null, and readFrom reads all three tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgEmpGetStatus extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public CommonInput comInput = null;
   public int uid = 0;
   public int cid = 0;

   public CSESecureOrgEmpGetStatus() {
   }

   public CSESecureOrgEmpGetStatus(CommonInput comInput, int uid, int cid) {
      this.comInput = comInput;
      this.uid = uid;
      this.cid = cid;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      // uid and cid are always written, even when 0, so the receiver finds both tags.
      stream.write(this.uid, 1);
      stream.write(this.cid, 2);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.uid = stream.read(this.uid, 1, false);
      this.cid = stream.read(this.cid, 2, false);
   }
}
