/*
 * Encodes an approve/deny request as a JCE struct: comInput at tag 0, approvedUIds at tag 1 and
 * deniedUIds at tag 2. writeTo writes each of the three only when it is non-null, so either list
 * can be omitted. readFrom reads all three as optional, using static prototype lists to learn
 * their element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpApproveApply extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   /**
    * cache_deniedUIds is assigned in the static block, after this line runs, and both prototypes
    * are filled there.
    */
   static ArrayList cache_approvedUIds = new ArrayList();
   static ArrayList cache_deniedUIds;
   public CommonInput comInput = null;
   public ArrayList approvedUIds = null;
   public ArrayList deniedUIds = null;

   public CSESecureOrgEmpApproveApply() {
   }

   public CSESecureOrgEmpApproveApply(CommonInput comInput, ArrayList approvedUIds, ArrayList deniedUIds) {
      this.comInput = comInput;
      this.approvedUIds = approvedUIds;
      this.deniedUIds = deniedUIds;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      if(null != this.approvedUIds) {
         stream.write(this.approvedUIds, 1);
      }

      if(null != this.deniedUIds) {
         stream.write(this.deniedUIds, 2);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.approvedUIds = (ArrayList)stream.read(cache_approvedUIds, 1, false);
      this.deniedUIds = (ArrayList)stream.read(cache_deniedUIds, 2, false);
   }

   static {
      // Each prototype list holds one Integer 0, which only marks both tags as lists of integers
      // and is not itself read as data.
      Integer approvedId = 0;
      cache_approvedUIds.add(approvedId);
      cache_deniedUIds = new ArrayList();
      Integer deniedId = 0;
      cache_deniedUIds.add(deniedId);
   }
}
