/*
 * Request that adds a favorite. Six ints give uid, cid, the owning company and user of the
 * favorite, the favorited item id and a view type, written in that order under tags 0 to 5, with
 * CommonInput at tag 6 when non-null. readFrom decodes the same tags as optional reads, so a field
 * absent from the stream keeps its current value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 收藏。目前：收藏文件、老板视图等
 */
public final class CSESecureUserFavoriteAdd extends JceStruct
{

    /**
     * 客户端需要自动绑定用户到appuin对应Id
     */

    public int uid;

    /**
     * 企业Id
     */

    public int cid;

    /**
     * 收藏内容所属的拥有Id。如是自己，即cid
     */

    public int favorCId;

    /**
     * 收藏对应拥有Id下的接收收藏人ID。即谁的收藏
     */

    public int favorUId;

    /**
     * Id
     */

    public int favorOId;

    /**
     * 0-不带签名的视图，1-带签名的视图
     */

    public int type;
    public CommonInput comInput;

    public CSESecureUserFavoriteAdd()
    {
        this.uid = 0;
        this.cid = 0;
        this.favorCId = 0;
        this.favorUId = 0;
        this.favorOId = 0;
        this.type = 0;
        this.comInput = null;
    }

    public CSESecureUserFavoriteAdd(int uid, int cid, int favorCId, int favorUId, int favorOId, int type, CommonInput comInput)
    {
        this.uid = 0;
        this.cid = 0;
        this.favorCId = 0;
        this.favorUId = 0;
        this.favorOId = 0;
        this.type = 0;
        this.comInput = null;
        this.uid = uid;
        this.cid = cid;
        this.favorCId = favorCId;
        this.favorUId = favorUId;
        this.favorOId = favorOId;
        this.type = type;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(uid, 0);
        _os.write(cid, 1);
        _os.write(favorCId, 2);
        _os.write(favorUId, 3);
        _os.write(favorOId, 4);
        // type is passed through as an int with no range check; the documented values are 0 and 1,
        // but any int is written as given.
        _os.write(type, 5);
        if (comInput != null) {
            _os.write(comInput, 6);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        uid = _is.read(uid, 0, false);
        cid = _is.read(cid, 1, false);
        favorCId = _is.read(favorCId, 2, false);
        favorUId = _is.read(favorUId, 3, false);
        favorOId = _is.read(favorOId, 4, false);
        type = _is.read(type, 5, false);
        comInput = (CommonInput)_is.read(cache_comInput, 6, false);
    }

    static int cache_type = 0;

    /**
     * Shared prototype that tells the reader which struct to decode at tag 6.
     */
    static CommonInput cache_comInput = new CommonInput();

}
