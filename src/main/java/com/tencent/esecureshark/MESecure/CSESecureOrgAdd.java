/*
 * Encodes an organisation-add request as a JCE struct with four tags: cid at 0, oName at 1,
 * parentOId at 2 and comInput at 3. writeTo skips oName and comInput when they are null, and
 * readFrom reads the same four tags as optional fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgAdd extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public int cid = 0;
   public String oName = "";
   public int parentOId = 0;
   public CommonInput comInput = null;

   public CSESecureOrgAdd() {
   }

   public CSESecureOrgAdd(int cid, String oName, int parentOId, CommonInput comInput) {
      this.cid = cid;
      this.oName = oName;
      this.parentOId = parentOId;
      this.comInput = comInput;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.cid, 0);
      if(null != this.oName) {
         stream.write(this.oName, 1);
      }

      // parentOId is an int and is always written, so a value of 0 still goes out under tag 2.
      stream.write(this.parentOId, 2);
      if(null != this.comInput) {
         stream.write(this.comInput, 3);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.cid = stream.read(this.cid, 0, false);
      this.oName = stream.readString(1, false);
      this.parentOId = stream.read(this.parentOId, 2, false);
      // cache_comInput acts only as a type template for tag 3 and is shared by all instances.
      this.comInput = (CommonInput)stream.read(cache_comInput, 3, false);
   }
}
