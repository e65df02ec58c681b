/*
 * Holds a mid-sized app record as a JCE struct: the fields of the full record minus the sort list
 * and sort name, on tags 0 to 9. writeTo skips null strings and always writes the numeric fields,
 * and readFrom reads the same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * APP中等信息
 * 
 * 
 */
public final class AppMiddle extends JceStruct {

    /**
     * APPID
     */
    public long appid = 0;

    /**
     * 名字
     */
    public String name = "";

    /**
     * 大icon
     */
    public String icon = "";

    /**
     * App下载的地址
     */
    public String path = "";
    
    /**
     * summary, score and downloadtimes sit on tags 4, 5 and 6, the same tags the full record uses
     * for these fields.
     */
    public String summary="";
    
    public long score=0;
    
    public long downloadtimes=0;
    
    /**
     * 安装情况,0未安装，1已安装,2有升级
     */
    public int installflag = 0;
    
    /**
     * 欢迎语
     */
    public String welcome = "";
    
    /**
     * 别名
     */
    public String appalias = "";

    public AppMiddle() {
    }

    public AppMiddle(long appid, String name, String icon, String path,String summary,long score,long downloadtimes,int installflag,String welcome, String appalias) {
        this.appid = appid;
        this.name = name;
        this.icon = icon;
        this.path = path;
        this.summary = summary;
        this.score = score;
        this.downloadtimes = downloadtimes;
        this.installflag = installflag;
        this.welcome = welcome;
        this.appalias = appalias;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.appid, 0);
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.icon) {
            _os.write(this.icon, 2);
        }
        if (null != this.path) {
            _os.write(this.path, 3);
        }
        if (null != this.summary) {
            _os.write(this.summary, 4);
        }
        _os.write(this.score, 5);
        _os.write(this.downloadtimes, 6);
        _os.write(this.installflag, 7);
        // welcome and appalias use tags 8 and 9 here, not the 10 and 11 of the full record, so the
        // two encodings are not interchangeable.
        if (null != this.welcome) {
            _os.write(this.welcome, 8);
        }
        if (null != this.appalias) {
            _os.write(this.appalias, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
        this.name = _is.readString(1, false);
        this.icon = _is.readString(2, false);
        this.path = _is.readString(3, false);
        this.summary = _is.readString(4, false);
        this.score = _is.read(this.score, 5, false);
        this.downloadtimes = _is.read(this.downloadtimes, 6, false);
        // Numeric reads fall back to the current field value when the optional tag is missing; for
        // example, a stream without tag 7 leaves installflag at 0 on a fresh object.
        this.installflag = _is.read(this.installflag, 7, false);
        this.welcome = _is.readString(8, false);
        this.appalias = _is.readString(9, false);
    }

    static int cache_installflag = 0;

}
