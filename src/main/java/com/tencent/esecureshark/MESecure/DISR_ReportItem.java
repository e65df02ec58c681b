/*
 * Encodes an int userId at tag 0, text at 1, a long time at 2, an Attachment list at 3, an int
 * reportStatus at 4, four strings at 5 to 8 and a DailyTemplateStruct at 9. From tag 1 on its
 * layout matches DGUDC_ReportItem, but tag 0 here holds an int userId rather than a long.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DISR_ReportItem extends JceStruct {
    /**
     * Templates assigned in the static block at the end, so readFrom can decode the list at tag 3
     * and the struct at tag 9.
     */
    static ArrayList cache_attachment;
    static int cache_reportStatus;
    static DailyTemplateStruct cache_tempItem;
    public int userId = 0;
    public String text = "";
    public long time = 0L;
    public ArrayList attachment = null;
    public int reportStatus = 0;
    public String suggest = "";
    public String other = "";
    public String summary = "";
    public String next = "";
    public DailyTemplateStruct tempItem = null;

    public DISR_ReportItem() {
    }

    public DISR_ReportItem(int userId, String text, long time, ArrayList attachment, int reportStatus, String suggest, String other, String summary,
                           String next, DailyTemplateStruct tempItem) {
        this.userId = userId;
        this.text = text;
        this.time = time;
        this.attachment = attachment;
        this.reportStatus = reportStatus;
        this.suggest = suggest;
        this.other = other;
        this.summary = summary;
        this.next = next;
        this.tempItem = tempItem;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // userId, time and reportStatus are written unconditionally; the other fields only when
        // non-null.
        jceoutputstream.write(userId, 0);
        if (text != null)
            jceoutputstream.write(text, 1);
        jceoutputstream.write(time, 2);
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
        userId = jceinputstream.read(userId, 0, false);
        text = jceinputstream.readString(1, false);
        time = jceinputstream.read(time, 2, false);
        // Each list element decodes as an Attachment, the type of the one element placed in the
        // template.
        attachment = (ArrayList) jceinputstream.read(cache_attachment, 3, false);
        reportStatus = jceinputstream.read(reportStatus, 4, false);
        suggest = jceinputstream.readString(5, false);
        other = jceinputstream.readString(6, false);
        summary = jceinputstream.readString(7, false);
        next = jceinputstream.readString(8, false);
        // tempItem is replaced from tag 9 using cache_tempItem as the type template, not the
        // field's own value.
        tempItem = (DailyTemplateStruct) jceinputstream.read(cache_tempItem, 9, false);
    }

    static {
        // Same template setup as in DGUDC_ReportItem: one Attachment for the list and a fresh
        // DailyTemplateStruct for tag 9.
        cache_attachment = new ArrayList();
        Attachment attachmentItem = new Attachment();
        cache_attachment.add(attachmentItem);
        cache_reportStatus = 0;
        cache_tempItem = new DailyTemplateStruct();
    }
}
