/*
 * Bundles two lists for JCE transport, groups at tag 0 and stories at tag 1, with no result
 * status. Each list is skipped on write when null. readFrom builds a one-element template per list
 * on first use, so the stream knows each element type, then reads the tags in ascending order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskGetAllInProject extends JceStruct {
   static ArrayList cache_vGroups;
   static ArrayList cache_vStorys;
   public ArrayList vGroups = null;
   public ArrayList vStorys = null;

   public SCESecureTaskGetAllInProject() {
   }

   public SCESecureTaskGetAllInProject(ArrayList vGroups, ArrayList vStorys) {
      this.vGroups = vGroups;
      this.vStorys = vStorys;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.vGroups != null) {
         stream.write(this.vGroups, 0);
      }

      if(this.vStorys != null) {
         stream.write(this.vStorys, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_vGroups == null) {
         cache_vGroups = new ArrayList();
         // Group_Get_01 is the template for the elements of tag 0.
         Group_Get_01 group = new Group_Get_01();
         cache_vGroups.add(group);
      }

      this.vGroups = (ArrayList)stream.read(cache_vGroups, 0, false);
      if(cache_vStorys == null) {
         cache_vStorys = new ArrayList();
         // Story_Get_01 is the template for the elements of tag 1; a separate static cache keeps
         // the two element types apart.
         Story_Get_01 story = new Story_Get_01();
         cache_vStorys.add(story);
      }

      this.vStorys = (ArrayList)stream.read(cache_vStorys, 1, false);
   }
}
