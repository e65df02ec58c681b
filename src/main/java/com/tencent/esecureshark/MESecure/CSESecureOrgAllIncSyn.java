/*
 * Carries a cid plus three long last-update values, one each for organisation, employee and user
 * data, as a JCE struct. writeTo puts comInput at tag 0 only when it is non-null, then writes cid
 * and the three longs at tags 1 to 4 unconditionally. readFrom reads the same tags as optional
 * fields, passing each primitive's current value as the default for a missing tag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgAllIncSyn extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public CommonInput comInput = null;
   public int cid = 0;
   public long cLastUpdateTime_Org = 0L;
   public long cLastUpdateTime_Emp = 0L;
   public long cLastUpdateTime_User = 0L;

   public CSESecureOrgAllIncSyn() {
   }

   public CSESecureOrgAllIncSyn(CommonInput comInput, int cid, long cLastUpdateTime_Org, long cLastUpdateTime_Emp,
         long cLastUpdateTime_User) {
      this.comInput = comInput;
      this.cid = cid;
      this.cLastUpdateTime_Org = cLastUpdateTime_Org;
      this.cLastUpdateTime_Emp = cLastUpdateTime_Emp;
      this.cLastUpdateTime_User = cLastUpdateTime_User;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      stream.write(this.cid, 1);
      // The three longs use tags 2, 3 and 4 in that order; readFrom relies on the same mapping, so
      // swapping two of them would silently exchange their values.
      stream.write(this.cLastUpdateTime_Org, 2);
      stream.write(this.cLastUpdateTime_Emp, 3);
      stream.write(this.cLastUpdateTime_User, 4);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.cid = stream.read(this.cid, 1, false);
      this.cLastUpdateTime_Org = stream.read(this.cLastUpdateTime_Org, 2, false);
      this.cLastUpdateTime_Emp = stream.read(this.cLastUpdateTime_Emp, 3, false);
      this.cLastUpdateTime_User = stream.read(this.cLastUpdateTime_User, 4, false);
   }
}
