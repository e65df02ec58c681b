/*
 * Encodes a long at tag 0, text at 1, a long at 2, an Attachment list at 3, an int reportStatus at
 * 4, four strings at 5 to 8 and a nested DailyTemplateStruct at 9. readFrom decodes tags 3 and 9
 * through static templates set up in the static block, and the template struct in turn carries its
 * own list of DailyTemplateItem, so one item can hold a chain of nested structs.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DGUDC_ReportItem extends JceStruct {
    /**
     * Declared without initializers and filled by the static block below before any readFrom can
     * run.
     */
    static ArrayList cache_attachment;
    static int cache_reportStatus;
    static DailyTemplateStruct cache_tempItem;
    public long subDate = 0L;
    public String text = "";
    public long subTime = 0L;
    public ArrayList attachment = null;
    public int reportStatus = 0;
    public String suggest = "";
    public String other = "";
    public String summary = "";
    public String next = "";
    public DailyTemplateStruct tempItem = null;

    public DGUDC_ReportItem() {
    }

    public DGUDC_ReportItem(long subDate, String text, long subTime, ArrayList attachment, int reportStatus, String suggest, String other, String summary, String next,
                            DailyTemplateStruct tempItem) {
        this.subDate = subDate;
        this.text = text;
        this.subTime = subTime;
        this.attachment = attachment;
        this.reportStatus = reportStatus;
        this.suggest = suggest;
        this.other = other;
        this.summary = summary;
        this.next = next;
        this.tempItem = tempItem;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(subDate, 0);
        if (text != null)
            jceoutputstream.write(text, 1);
        jceoutputstream.write(subTime, 2);
        // A null attachment list or tempItem drops tag 3 or tag 9, just as a null string drops its
        // own tag.
        if (attachment != null)
            jceoutputstream.write(attachment, 3);
        jceoutputstream.write(reportStatus, 4);
        if (suggest != null)
            jceoutputstream.write(suggest, 5);
        if (other != null)
            jceoutputstream.write(other, 6);
        if (summary != null)
            jceoutputstream.write(summary, 7);
        if (next != null)
            jceoutputstream.write(next, 8);
        if (tempItem != null)
            jceoutputstream.write(tempItem, 9);
    }

    public void readFrom(JceInputStream jceinputstream) {
        subDate = jceinputstream.read(subDate, 0, false);
        text = jceinputstream.readString(1, false);
        subTime = jceinputstream.read(subTime, 2, false);
        // The single Attachment in cache_attachment tells the reader each element's type at tag 3.
        attachment = (ArrayList) jceinputstream.read(cache_attachment, 3, false);
        reportStatus = jceinputstream.read(reportStatus, 4, false);
        suggest = jceinputstream.readString(5, false);
        other = jceinputstream.readString(6, false);
        summary = jceinputstream.readString(7, false);
        next = jceinputstream.readString(8, false);
        tempItem = (DailyTemplateStruct) jceinputstream.read(cache_tempItem, 9, false);
    }

    static {
        cache_attachment = new ArrayList();
        Attachment attachmentItem = new Attachment();
        cache_attachment.add(attachmentItem);
        cache_reportStatus = 0;
        // Creating this DailyTemplateStruct also initializes that class, whose own static block
        // prepares its item template.
        cache_tempItem = new DailyTemplateStruct();
    }
}
