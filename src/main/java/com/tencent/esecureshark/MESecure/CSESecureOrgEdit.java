/*
 * Encodes an organisation edit as a JCE struct with six tags: cid, oid, newOName, comInput,
 * infoMask and newParentOId at tags 0 to 5. writeTo omits newOName and comInput when they are null
 * and always writes the three ints. readFrom reads the same tags as optional fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgEdit extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public int cid = 0;
   public int oid = 0;
   public String newOName = "";
   public CommonInput comInput = null;
   /**
    * Starts at 1, not 0, and readFrom passes the current value as its default, so a fresh instance
    * reading a stream without tag 4 keeps infoMask at 1.
    */
   public int infoMask = 1;
   public int newParentOId = 0;

   public CSESecureOrgEdit() {
   }

   public CSESecureOrgEdit(int cid, int oid, String newOName, CommonInput comInput, int infoMask, int newParentOId) {
      this.cid = cid;
      this.oid = oid;
      this.newOName = newOName;
      this.comInput = comInput;
      this.infoMask = infoMask;
      this.newParentOId = newParentOId;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.cid, 0);
      stream.write(this.oid, 1);
      if(null != this.newOName) {
         stream.write(this.newOName, 2);
      }

      if(null != this.comInput) {
         stream.write(this.comInput, 3);
      }

      // infoMask and newParentOId are written every time, so the receiver always sees both,
      // whichever value infoMask holds.
      stream.write(this.infoMask, 4);
      stream.write(this.newParentOId, 5);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.cid = stream.read(this.cid, 0, false);
      this.oid = stream.read(this.oid, 1, false);
      this.newOName = stream.readString(2, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 3, false);
      this.infoMask = stream.read(this.infoMask, 4, false);
      this.newParentOId = stream.read(this.newParentOId, 5, false);
   }
}
