/*
 * Holds one comment record as a JCE struct with nine fields under tags 0 through 8. writeTo emits
 * each field under its tag, and readFrom decodes the same tags, so both methods must keep the same
 * tag number and type for every field. The text and the attachment list are written only when
 * non-null. Every read passes required=false, so a missing primitive tag leaves the current value
 * in place. The static attachment list serves all instances as the element-type prototype when the
 * list is read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DGUDC_CommentItem extends JceStruct
{
    public long subDate;
    public long commId;
    public String text;
    public long time;
    public int beCommUId;
    public int commUId;
    public ArrayList attachment;
    public int commentStatus;
    public boolean isComment;

    /**
     * Defaults are zero numbers, empty text, no attachment list, and isComment set to true.
     */
    public DGUDC_CommentItem()
    {
        subDate = 0L;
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
     * Each field is first reset to its default and then overwritten by its argument, so the result
     * holds exactly the arguments. A null text or attachment is kept as given and later left out
     * by writeTo.
     */
    public DGUDC_CommentItem(long subDate, long commId, String text, long time, int beCommUId, int commUId,
                             ArrayList attachment, int commentStatus, boolean isComment)
    {
        this.subDate = 0L;
        this.commId = 0L;
        this.text = "";
        this.time = 0L;
        this.beCommUId = 0;
        this.commUId = 0;
        this.attachment = null;
        this.commentStatus = 0;
        this.isComment = true;
        this.subDate = subDate;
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
        jceoutputstream.write(subDate, 0);
        jceoutputstream.write(commId, 1);
        // When text is null, tag 2 is absent from the stream, and readString(2, false) later
        // yields null rather than the empty-string default.
        if (text != null)
        {
            jceoutputstream.write(text, 2);
        }
        jceoutputstream.write(time, 3);
        jceoutputstream.write(beCommUId, 4);
        jceoutputstream.write(commUId, 5);
        if (attachment != null)
        {
            jceoutputstream.write(attachment, 6);
        }
        jceoutputstream.write(commentStatus, 7);
        jceoutputstream.write(isComment, 8);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        subDate = jceinputstream.read(subDate, 0, false);
        commId = jceinputstream.read(commId, 1, false);
        text = jceinputstream.readString(2, false);
        time = jceinputstream.read(time, 3, false);
        beCommUId = jceinputstream.read(beCommUId, 4, false);
        commUId = jceinputstream.read(commUId, 5, false);
        // The static prototype is passed in place of the current field. Its single Attachment
        // element tells the reader which element type to decode for tag 6.
        attachment = (ArrayList)jceinputstream.read(cache_attachment, 6, false);
        commentStatus = jceinputstream.read(commentStatus, 7, false);
        isComment = jceinputstream.read(isComment, 8, false);
    }

    static ArrayList cache_attachment;
    static int cache_commentStatus;

    /**
     * Builds the read prototypes once at class load, so readFrom never sees a null prototype.
     */
    static
    {
        cache_attachment = new ArrayList();
        Attachment tmpAttachment = new Attachment();
        cache_attachment.add(tmpAttachment);
        cache_commentStatus = 0;
    }
}
