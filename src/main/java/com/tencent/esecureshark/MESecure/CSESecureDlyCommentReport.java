/*
 * Holds a message of eleven fields (IDs, two long values, text, an attachment list and a flag)
 * that writeTo encodes under tags 0 to 10 and readFrom decodes in the same order. The object
 * fields comInput, text and attachment are written only when non-null. readFrom uses the static
 * cache fields as type templates for the struct at tag 0 and the list at tag 7.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDlyCommentReport extends JceStruct {
    public CommonInput comInput = null;
    public int corpId = 0;
    public int dailyId = 0;
    public long date = 0;
    public int targetUId = 0;
    public int srcUId = 0;
    public String text = "";
    public ArrayList attachment = null;
    public long cLastUpTime = 0;
    /**
     * Starts as true, so a newly built object whose stream lacks tag 9 still decodes with true
     * rather than false.
     */
    public boolean isComment = true;
    public int repoUId = 0;

    public CSESecureDlyCommentReport() {

    }

    public CSESecureDlyCommentReport(CommonInput comInput, int corpId, int dailyId, long date, int targetUId, int srcUId, String text, ArrayList attachment, long cLastUpTime, boolean isComment, int repoUId) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.date = date;
        this.targetUId = targetUId;
        this.srcUId = srcUId;
        this.text = text;
        this.attachment = attachment;
        this.cLastUpTime = cLastUpTime;
        this.isComment = isComment;
        this.repoUId = repoUId;
    }

    public void writeTo(JceOutputStream os) {
        if (null != this.comInput) {
            os.write(this.comInput, 0);
        }

        os.write(this.corpId, 1);
        os.write(this.dailyId, 2);
        os.write(this.date, 3);
        os.write(this.targetUId, 4);
        os.write(this.srcUId, 5);
        // A null text or attachment is skipped rather than written, so the receiver sees that tag
        // as absent.
        if (null != this.text) {
            os.write(this.text, 6);
        }

        if (null != this.attachment) {
            os.write(this.attachment, 7);
        }

        os.write(this.cLastUpTime, 8);
        os.write(this.isComment, 9);
        os.write(this.repoUId, 10);
    }

    static CommonInput cache_comInput = new CommonInput();
    /**
     * One static template serves every instance, so readFrom on any object decodes tag 7 against
     * the same element type.
     */
    static ArrayList cache_attachment = new ArrayList();

    /**
     * Tags are read in ascending order to match writeTo, and with isRequire false a missing tag
     * does not fail the decode.
     */
    public void readFrom(JceInputStream is) {
        this.comInput = (CommonInput) is.read(this.cache_comInput, 0, false);
        this.corpId = is.read(this.corpId, 1, false);
        this.dailyId = is.read(this.dailyId, 2, false);
        this.date = is.read(this.date, 3, false);
        this.targetUId = is.read(this.targetUId, 4, false);
        this.srcUId = is.read(this.srcUId, 5, false);
        this.text = is.readString(6, false);
        this.attachment = (ArrayList) is.read(this.cache_attachment, 7, false);
        this.cLastUpTime = is.read(this.cLastUpTime, 8, false);
        this.isComment = is.read(this.isComment, 9, false);
        this.repoUId = is.read(this.repoUId, 10, false);
    }

    static {
        // Sample element tells the decoder the list's element type
        Attachment attachmentItem = new Attachment();
        cache_attachment.add(attachmentItem);
    }
}
