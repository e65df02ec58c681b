/*
 * Round-trips a JCE struct with an optional CommonInput at tag 0, the longs NId and TimeStamp at
 * tags 1 and 2, and the int NoticeCommentFalg at tag 3. readFrom reads the tags in the same
 * ascending order in which writeTo emits them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureReqNotifySetComment extends JceStruct
{
    public CommonInput comInput;
    public long NId;
    public long TimeStamp;
    public int NoticeCommentFalg;

    public CSESecureReqNotifySetComment()
    {
        this.comInput = null;
        this.NId = 0L;
        this.TimeStamp = 0L;
        this.NoticeCommentFalg = 0;
    }

    public CSESecureReqNotifySetComment(CommonInput comInput, long NId, long TimeStamp, int NoticeCommentFalg)
    {
        this.comInput = comInput;
        this.NId = NId;
        this.TimeStamp = TimeStamp;
        this.NoticeCommentFalg = NoticeCommentFalg;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Only comInput can be skipped, so an instance with a null comInput still produces tags 1
        // to 3.
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        _os.write(this.NId, 1);
        _os.write(this.TimeStamp, 2);
        _os.write(this.NoticeCommentFalg, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        // The static prototype is created once and shared by all instances, and it only tells the
        // stream what type to decode at tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.NId = _is.read(this.NId, 1, false);

        this.TimeStamp = _is.read(this.TimeStamp, 2, false);

        this.NoticeCommentFalg = _is.read(this.NoticeCommentFalg, 3, false);
    }
    static int cache_NoticeCommentFalg;
    static CommonInput cache_comInput;
}
