/*
 * Wraps one group record as optional JCE tag 0, with no result status. The field is written only
 * when non-null and decoded through a shared Group_Get_01 template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskGetGroupById extends JceStruct {
   static Group_Get_01 cache_Group;
   public Group_Get_01 Group = null;

   public SCESecureTaskGetGroupById() {
   }

   public SCESecureTaskGetGroupById(Group_Get_01 group) {
      this.Group = group;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.Group != null) {
         stream.write(this.Group, 0);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_Group == null) {
         cache_Group = new Group_Get_01();
      }

      // The template decides the struct type that is built, and an absent tag 0 does not throw.
      this.Group = (Group_Get_01)stream.read(cache_Group, 0, false);
   }
}
