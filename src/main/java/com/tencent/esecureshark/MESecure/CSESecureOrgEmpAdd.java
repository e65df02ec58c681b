/*
 * Encodes an employee-add request as a JCE struct with tags 0 to 7: fullname, mobile, cid, oid,
 * flag, comInput, empRole and workInfo. writeTo skips each object field (the two strings, comInput
 * and workInfo) when it is null and always writes the four ints. readFrom reads the same tags as
 * optional fields. The static cache_ prototypes, built at class load and shared by all instances,
 * give the stream the types of the nested struct and of the list elements.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureOrgEmpAdd extends JceStruct {
   static CommonInput cache_comInput = new CommonInput();
   /**
    * Holds one EmpWorkingInfo, added in the static block, so that tag 7 decodes as a list of that
    * type.
    */
   static ArrayList cache_workInfo = new ArrayList();
   public String fullname = "";
   public String mobile = "";
   public int cid = 0;
   public int oid = 0;
   public int flag = 0;
   public CommonInput comInput = null;
   public int empRole = 0;
   public ArrayList workInfo = null;

   public CSESecureOrgEmpAdd() {
   }

   public CSESecureOrgEmpAdd(String fullname, String mobile, int cid, int oid, int flag, CommonInput comInput,
         int empRole, ArrayList workInfo) {
      this.fullname = fullname;
      this.mobile = mobile;
      this.cid = cid;
      this.oid = oid;
      this.flag = flag;
      this.comInput = comInput;
      this.empRole = empRole;
      this.workInfo = workInfo;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // Both strings are written only when non-null; an empty string is still written, so the
      // receiver can tell empty apart from absent.
      if(null != this.fullname) {
         stream.write(this.fullname, 0);
      }

      if(null != this.mobile) {
         stream.write(this.mobile, 1);
      }

      stream.write(this.cid, 2);
      stream.write(this.oid, 3);
      stream.write(this.flag, 4);
      if(null != this.comInput) {
         stream.write(this.comInput, 5);
      }

      stream.write(this.empRole, 6);
      if(null != this.workInfo) {
         stream.write(this.workInfo, 7);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      this.fullname = stream.readString(0, false);
      this.mobile = stream.readString(1, false);
      this.cid = stream.read(this.cid, 2, false);
      this.oid = stream.read(this.oid, 3, false);
      this.flag = stream.read(this.flag, 4, false);
      this.comInput = (CommonInput)stream.read(cache_comInput, 5, false);
      this.empRole = stream.read(this.empRole, 6, false);
      // The cast is needed because the stream hands back a plain Object built from the prototype
      // list's element type.
      this.workInfo = (ArrayList)stream.read(cache_workInfo, 7, false);
   }

   static {
      // This element serves only as a type marker for reading and is never sent by writeTo.
      EmpWorkingInfo info = new EmpWorkingInfo();
      cache_workInfo.add(info);
   }
}
