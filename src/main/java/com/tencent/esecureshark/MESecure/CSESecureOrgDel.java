/*
 * Encodes a request naming an organisation by cid and oid, with an optional comInput, as a JCE
 * struct using tags 0, 1 and 2. writeTo and readFrom use matching tags, and comInput is written
 * only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOrgDel extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   public int cid = 0;
   public int oid = 0;
   public CommonInput comInput = null;

   public CSESecureOrgDel() {
   }

   public CSESecureOrgDel(int cid, int oid, CommonInput comInput) {
      this.cid = cid;
      this.oid = oid;
      this.comInput = comInput;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.cid, 0);
      stream.write(this.oid, 1);
      // Only comInput can be left out; cid and oid are always on the wire, even when 0.
      if(null != this.comInput) {
         stream.write(this.comInput, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.cid = stream.read(this.cid, 0, false);
      this.oid = stream.read(this.oid, 1, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 2, false);
   }
}
