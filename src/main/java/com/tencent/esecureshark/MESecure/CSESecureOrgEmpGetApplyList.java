/*
 * Encodes an apply-list query as a JCE struct: comInput at tag 0, the int joinType at tag 1 and
 * the boolean onlyApplying at tag 2. comInput is written only when non-null, and readFrom reads
 * all three tags as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgEmpGetApplyList extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   static int cache_joinType = 0;
   public CommonInput comInput = null;
   public int joinType = 0;
   public boolean onlyApplying = false;

   public CSESecureOrgEmpGetApplyList() {
   }

   public CSESecureOrgEmpGetApplyList(CommonInput comInput, int joinType, boolean onlyApplying) {
      this.comInput = comInput;
      this.joinType = joinType;
      this.onlyApplying = onlyApplying;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      stream.write(this.joinType, 1);
      // The boolean is always written, so false is sent explicitly under tag 2 and is not left
      // out.
      stream.write(this.onlyApplying, 2);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      // A missing tag leaves each primitive at its current value, e.g. onlyApplying stays false on
      // a fresh instance.
      this.joinType = stream.read(this.joinType, 1, false);
      this.onlyApplying = stream.read(this.onlyApplying, 2, false);
   }
}
