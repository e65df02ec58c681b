/*
 * Carries a daily-report update as a JCE tagged struct. writeTo emits each field under a fixed
 * numeric tag from 0 to 12, and readFrom reads the same tags back in the same order. Object fields
 * (comInput, the strings, attachment and tempItem) are written only when non-null, so a null one
 * leaves no tag on the wire, while the int and long fields are always written. The static cache_
 * prototypes are shared by every instance and built at class load, and they tell the input stream
 * what type a nested struct or list element decodes as.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDlyUpdateReport extends JceStruct {
   /**
    * A shared type template handed to the stream when tag 0 is read; it is not the value given to
    * comInput.
    */
   static CommonInput cache_comInput = new CommonInput();
   /**
    * Holds a single Attachment, added in the static block, so the reader knows the element type of
    * the list under tag 6.
    */
   static ArrayList cache_attachment = new ArrayList();
   /**
    * Declared without a value and assigned in the static block, which runs after the field
    * initializers above because static initialisation follows textual order.
    */
   static DailyTemplateStruct cache_tempItem;
   public CommonInput comInput = null;
   public int corpId = 0;
   public int dailyId = 0;
   public long date = 0L;
   public int userId = 0;
   public String text = "";
   public ArrayList attachment = null;
   public long cLastUpTime = 0L;
   public String suggest = "";
   public String other = "";
   public String summary = "";
   public String next = "";
   public DailyTemplateStruct tempItem = null;

   public CSESecureDlyUpdateReport() {
   }

   public CSESecureDlyUpdateReport(CommonInput comInput, int corpId, int dailyId, long date, int userId, String text,
         ArrayList attachment, long cLastUpTime, String suggest, String other, String summary, String next,
         DailyTemplateStruct tempItem) {
      this.comInput = comInput;
      this.corpId = corpId;
      this.dailyId = dailyId;
      this.date = date;
      this.userId = userId;
      this.text = text;
      this.attachment = attachment;
      this.cLastUpTime = cLastUpTime;
      this.suggest = suggest;
      this.other = other;
      this.summary = summary;
      this.next = next;
      this.tempItem = tempItem;
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      // The tag numbers here must stay the same as in readFrom and on whatever peer decodes this
      // struct, or fields land in the wrong slot.
      if(null != this.comInput) {
         stream.write(this.comInput, 0);
      }

      stream.write(this.corpId, 1);
      stream.write(this.dailyId, 2);
      stream.write(this.date, 3);
      stream.write(this.userId, 4);
      if(null != this.text) {
         stream.write(this.text, 5);
      }

      if(null != this.attachment) {
         stream.write(this.attachment, 6);
      }

      stream.write(this.cLastUpTime, 7);
      if(null != this.suggest) {
         stream.write(this.suggest, 8);
      }

      if(null != this.other) {
         stream.write(this.other, 9);
      }

      if(null != this.summary) {
         stream.write(this.summary, 10);
      }

      if(null != this.next) {
         stream.write(this.next, 11);
      }

      if(null != this.tempItem) {
         stream.write(this.tempItem, 12);
      }

   }

   @Override
   public void readFrom(JceInputStream stream) {
      // Every read passes false, so an absent tag is not an error; primitives get their current
      // value as the default, e.g. a stream without tag 3 leaves date at 0L on a fresh instance.
      this.comInput = (CommonInput)stream.read(cache_comInput, 0, false);
      this.corpId = stream.read(this.corpId, 1, false);
      this.dailyId = stream.read(this.dailyId, 2, false);
      this.date = stream.read(this.date, 3, false);
      this.userId = stream.read(this.userId, 4, false);
      this.text = stream.readString(5, false);
      this.attachment = (ArrayList)stream.read(cache_attachment, 6, false);
      this.cLastUpTime = stream.read(this.cLastUpTime, 7, false);
      this.suggest = stream.readString(8, false);
      this.other = stream.readString(9, false);
      this.summary = stream.readString(10, false);
      this.next = stream.readString(11, false);
      this.tempItem = (DailyTemplateStruct)stream.read(cache_tempItem, 12, false);
   }

   static {
      Attachment attachment = new Attachment();
      cache_attachment.add(attachment);
      cache_tempItem = new DailyTemplateStruct();
   }
}
