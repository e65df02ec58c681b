/*
 * Holds one comment record as a JCE struct with nine fields under tags 0 through 8. Tag 0 carries
 * an int reportUId. writeTo skips text and attachment when they are null and always writes the
 * rest. readFrom decodes the same tags with required=false. The static attachment list serves all
 * instances as the element-type prototype for tag 6.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DISR_CommentItem extends JceStruct
{
    public int reportUId;
    public long commId;
    public String text;
    public long time;
    public int beCommUId;
    public int commUId;
    public ArrayList attachment;
    public int commentStatus;
    public boolean isComment;

    /**
     * Defaults are zero numbers, empty text, no attachment list, and isComment true.
     */
    public DISR_CommentItem()
    {
        reportUId = 0;
        commId = 0L;
        text = "";
        time = 0L;
        beCommUId = 0;
        commUId = 0;
        attachment = null;
        commentStatus = 0;
        isComment = true;
    }

    /**
     * Defaults are assigned and then immediately overwritten by the arguments, and null references
     * are stored unchanged.
     */
    public DISR_CommentItem(int reportUId, long commId, String text, long time, int beCommUId, int commUId,
                            ArrayList attachment, int commentStatus, boolean isComment)
    {
        this.reportUId = 0;
        this.commId = 0L;
        this.text = "";
        this.time = 0L;
        this.beCommUId = 0;
        this.commUId = 0;
        this.attachment = null;
        this.commentStatus = 0;
        this.isComment = true;
        this.reportUId = reportUId;
        this.commId = commId;
        this.text = text;
        this.time = time;
        this.beCommUId = beCommUId;
        this.commUId = commUId;
        this.attachment = attachment;
        this.commentStatus = commentStatus;
        this.isComment = isComment;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(this.reportUId, 0);
        jceoutputstream.write(this.commId, 1);
        // A null text is not written, so the stream has no tag 2, and a later readFrom sets text
        // to null, not "".
        if(this.text != null)
        {
            jceoutputstream.write(this.text, 2);
        }

        jceoutputstream.write(this.time, 3);
        jceoutputstream.write(this.beCommUId, 4);
        jceoutputstream.write(this.commUId, 5);
        // Skipping a null list leaves tag 6 out entirely, and it is never written as an empty
        // list.
        if(this.attachment != null)
        {
            jceoutputstream.write(this.attachment, 6);
        }

        jceoutputstream.write(this.commentStatus, 7);
        jceoutputstream.write(this.isComment, 8);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.reportUId = jceinputstream.read(this.reportUId, 0, false);
        this.commId = jceinputstream.read(this.commId, 1, false);
        // readString takes no default, so an absent tag 2 yields null instead of keeping the
        // current text.
        this.text = jceinputstream.readString(2, false);
        this.time = jceinputstream.read(this.time, 3, false);
        this.beCommUId = jceinputstream.read(this.beCommUId, 4, false);
        this.commUId = jceinputstream.read(this.commUId, 5, false);
        // The prototype list, not the current field, tells the reader that tag 6 holds Attachment
        // elements.
        this.attachment = (ArrayList)jceinputstream.read(cache_attachment, 6, false);
        this.commentStatus = jceinputstream.read(this.commentStatus, 7, false);
        this.isComment = jceinputstream.read(this.isComment, 8, false);
    }

    static ArrayList cache_attachment;
    static int cache_commentStatus;

    /**
     * Runs once per class load, so every instance shares the same prototype list.
     */
    static
    {
        cache_attachment = new ArrayList();
        Attachment tmpAttachment = new Attachment();
        cache_attachment.add(tmpAttachment);
        cache_commentStatus = 0;
    }
}
