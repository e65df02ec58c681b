/*
 * Encodes and decodes a twelve-field JCE struct: ids and times, the title and content strings, a
 * duration, a Receiver list, a CommonInput, the NoticeCommentFalg int and the Long list vFIds.
 * readFrom mirrors writeTo tag for tag with optional reads. It uses static one-element lists as
 * decode prototypes for the two collection fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureReqUpdateNotify extends JceStruct
{
    public int cid;
    public int creatorid;
    public int nid;
    public long createtime;
    public long sendtime;
    public String title;
    public String content;
    public int duration;
    public ArrayList<Receiver> receiverlist;
    public CommonInput comInput;
    public int NoticeCommentFalg;
    public ArrayList<Long> vFIds;

    public CSESecureReqUpdateNotify()
    {
        this.cid = 0;
        this.creatorid = 0;
        this.nid = 0;
        this.createtime = 0L;
        this.sendtime = 0L;
        // title and content default to empty strings, not null, so a default instance still writes
        // tags 6 and 7.
        this.title = "";
        this.content = "";
        this.duration = 0;
        this.receiverlist = null;
        this.comInput = null;
        this.NoticeCommentFalg = 0;
        this.vFIds = null;
    }

    public CSESecureReqUpdateNotify(int cid, int creatorid, int nid, long createtime, long sendtime, String title, String content, int duration, ArrayList<Receiver> receiverlist, CommonInput comInput, int NoticeCommentFalg, ArrayList<Long> vFIds)
    {
        this.cid = cid;
        this.creatorid = creatorid;
        this.nid = nid;
        this.createtime = createtime;
        this.sendtime = sendtime;
        this.title = title;
        this.content = content;
        this.duration = duration;
        this.receiverlist = receiverlist;
        this.comInput = comInput;
        this.NoticeCommentFalg = NoticeCommentFalg;
        this.vFIds = vFIds;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.cid, 0);
        _os.write(this.creatorid, 1);
        _os.write(this.nid, 2);
        _os.write(this.createtime, 3);
        // Tag 4 is not used here or in readFrom, so sendtime sits at tag 5, and renumbering it
        // would break matching with any peer that reads tag 5.
        _os.write(this.sendtime, 5);
        // The five reference fields (title, content, receiverlist, comInput and vFIds) are omitted
        // when null, so their tags are then absent from the stream, while the seven primitive
        // fields are always written.
        if (this.title != null) {
            _os.write(this.title, 6);
        }
        if (this.content != null) {
            _os.write(this.content, 7);
        }
        _os.write(this.duration, 8);
        if (this.receiverlist != null) {
            _os.write(this.receiverlist, 9);
        }
        if (this.comInput != null) {
            _os.write(this.comInput, 10);
        }
        _os.write(this.NoticeCommentFalg, 11);
        if (this.vFIds != null) {
            _os.write(this.vFIds, 12);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.cid = _is.read(this.cid, 0, false);

        this.creatorid = _is.read(this.creatorid, 1, false);

        this.nid = _is.read(this.nid, 2, false);

        this.createtime = _is.read(this.createtime, 3, false);

        this.sendtime = _is.read(this.sendtime, 5, false);

        this.title = _is.readString(6, false);

        this.content = _is.readString(7, false);

        this.duration = _is.read(this.duration, 8, false);

        // The prototype list gets one default Receiver, which gives the stream a sample element so
        // it can decode each list entry as that type. The list is built once and then shared by
        // every instance.
        if (cache_receiverlist == null)
        {
            cache_receiverlist = new ArrayList();

            Receiver receiver = new Receiver();
            cache_receiverlist.add(receiver);
        }
        this.receiverlist = ((ArrayList)_is.read(cache_receiverlist, 9, false));

        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 10, false));

        this.NoticeCommentFalg = _is.read(this.NoticeCommentFalg, 11, false);

        // vFIds uses the same prototype scheme: a single Long 0 marks the element type as long.
        if (cache_vFIds == null)
        {
            cache_vFIds = new ArrayList();
            Long defaultId = Long.valueOf(0L);
            cache_vFIds.add(defaultId);
        }
        this.vFIds = ((ArrayList)_is.read(cache_vFIds, 12, false));
    }
    static ArrayList<Receiver> cache_receiverlist;
    static CommonInput cache_comInput;
    static ArrayList<Long> cache_vFIds;
    static int cache_NoticeCommentFalg;
}
