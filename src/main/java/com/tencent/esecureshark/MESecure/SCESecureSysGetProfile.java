/*
 * Encodes a list of profile records plus a result status as JCE tags 0 and 1. A null field is left
 * out on write. readFrom decodes the list first and the status second, matching the tag order used
 * in writeTo.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureSysGetProfile extends JceStruct {
   /**
    * Static and shared by all instances; it is only filled with a template element, never with
    * decoded data.
    */
   static ArrayList cache_profiles;
   static ReturnValue cache_retVal;
   public ArrayList profiles = null;
   public ReturnValue retVal = null;

   public SCESecureSysGetProfile() {
   }

   public SCESecureSysGetProfile(ArrayList profiles, ReturnValue retVal) {
      this.profiles = profiles;
      this.retVal = retVal;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      if(this.profiles != null) {
         stream.write(this.profiles, 0);
      }

      if(this.retVal != null) {
         stream.write(this.retVal, 1);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      if(cache_profiles == null) {
         cache_profiles = new ArrayList();
         // Element template: each entry of tag 0 decodes as an SGP_Profile, so changing this type
         // changes how the whole list is read.
         SGP_Profile profile = new SGP_Profile();
         cache_profiles.add(profile);
      }

      // Optional read, so an absent tag 0 does not throw.
      this.profiles = (ArrayList)stream.read(cache_profiles, 0, false);
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      this.retVal = (ReturnValue)stream.read(cache_retVal, 1, false);
   }
}
