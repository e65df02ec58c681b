/*
 * Encodes a sync request as a JCE struct: comInput at tag 0, cid at tag 1 and the long cLastUpTime
 * at tag 2. comInput is written only when non-null, and readFrom reads all three tags back as
 * optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgEmpInfoIncSyn extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public CommonInput comInput = null;
   public int cid = 0;
   public long cLastUpTime = 0L;

   public CSESecureOrgEmpInfoIncSyn() {
   }

   public CSESecureOrgEmpInfoIncSyn(CommonInput comInput, int cid, long cLastUpTime) {
      this.comInput = comInput;
      this.cid = cid;
      this.cLastUpTime = cLastUpTime;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      stream.write(this.cid, 1);
      // cLastUpTime is a long, and readFrom passes its current value as the default, so a missing
      // tag 2 leaves it at 0L on a fresh instance.
      stream.write(this.cLastUpTime, 2);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.cid = stream.read(this.cid, 1, false);
      this.cLastUpTime = stream.read(this.cLastUpTime, 2, false);
   }
}
