/*
 * Carries a list of profile entries at JCE tag 0 and a result status at tag 1. Null fields are
 * omitted on write, and both tags are optional on read. Reading follows the same ascending tag
 * order as writing.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureSysGetProfileList extends JceStruct {
   /**
    * Built on the first readFrom and reused afterwards by every instance as the list type
    * template.
    */
   static ArrayList cache_profiles;
   static ReturnValue cache_retVal;
   public ArrayList profiles = null;
   public ReturnValue retVal = null;

   public SCESecureSysGetProfileList() {
   }

   public SCESecureSysGetProfileList(ArrayList profiles, ReturnValue retVal) {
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
         // SGPL_Profile is the element type the decoder builds for every entry of tag 0.
         SGPL_Profile profile = new SGPL_Profile();
         cache_profiles.add(profile);
      }

      this.profiles = (ArrayList)stream.read(cache_profiles, 0, false);
      if(cache_retVal == null) {
         cache_retVal = new ReturnValue();
      }

      // The status is read after the list because the stream moves forward through ascending tags.
      this.retVal = (ReturnValue)stream.read(cache_retVal, 1, false);
   }
}
