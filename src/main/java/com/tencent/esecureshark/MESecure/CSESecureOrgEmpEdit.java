/*
 * Encodes an employee-edit request as a JCE struct using tags 0, 1, 2, 3, 4, 6 and 9 for uid, cid,
 * workingInfo, comInput, empRole, uName and editMask. writeTo skips workingInfo, comInput and
 * uName when they are null and always writes the four ints. readFrom reads the same tags as
 * optional fields, using the static prototypes to learn the element type of workingInfo and the
 * type of comInput.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpEdit extends JceStruct {
   static ArrayList cache_workingInfo = new ArrayList();
   /**
    * Declared without a value and assigned in the static block, so it is ready before any readFrom
    * can run.
    */
   static CommonInput cache_comInput;
   public int uid = 0;
   public int cid = 0;
   public ArrayList workingInfo = null;
   public CommonInput comInput = null;
   public int empRole = 0;
   public String uName = "";
   public int editMask = 0;

   public CSESecureOrgEmpEdit() {
   }

   public CSESecureOrgEmpEdit(int uid, int cid, ArrayList workingInfo, CommonInput comInput, int empRole, String uName,
         int editMask) {
      this.uid = uid;
      this.cid = cid;
      this.workingInfo = workingInfo;
      this.comInput = comInput;
      this.empRole = empRole;
      this.uName = uName;
      this.editMask = editMask;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.write(this.uid, 0);
      stream.write(this.cid, 1);
      if(null != this.workingInfo) {
         stream.write(this.workingInfo, 2);
      }

      if(null != this.comInput) {
         stream.write(this.comInput, 3);
      }

      stream.write(this.empRole, 4);
      if(null != this.uName) {
         // uName goes out under tag 6 and editMask under tag 9, not 5 and 6; these numbers must
         // match readFrom and the peer exactly.
         stream.write(this.uName, 6);
      }

      // editMask is always written, so a value of 0 is still sent under tag 9.
      stream.write(this.editMask, 9);
   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.uid = stream.read(this.uid, 0, false);
      this.cid = stream.read(this.cid, 1, false);
      this.workingInfo = (ArrayList)stream.read(cache_workingInfo, 2, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 3, false);
      this.empRole = stream.read(this.empRole, 4, false);
      this.uName = stream.readString(6, false);
      this.editMask = stream.read(this.editMask, 9, false);
   }

   static {
      // Only the type of this OED_WorkingInfo matters; it tells the reader what tag 2's elements
      // are.
      OED_WorkingInfo info = new OED_WorkingInfo();
      cache_workingInfo.add(info);
      cache_comInput = new CommonInput();
   }
}
