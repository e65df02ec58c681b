/*
 * Holds a short app record plus four int flags as a JCE struct on tags 0 to 9. Null strings are
 * omitted when writing, while the int fields are written every time, even at 0. readFrom reads the
 * tags in the same order and keeps a field's current value when its tag is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * APP简单信息
 * 
 * 
 */
public final class AppSimple extends JceStruct {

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
      * Encoded as an int under tag 4, placed between path and welcome in tag order.
      */
     public int  ExpireFlag =0;
    
    /**
     * 欢迎语
     */
    public String welcome = "";
    
    /**
     * 别名
     */
    public String appalias = "";
    
    /**
     * 1表示含有推送
     */
    public int pushflag = 0;
    
    /**
     * 1表示有操作
     */
    public int OperaType = 0;
    
    /**
     * 1锁定
     */
    public int pushlockflag = 0;
   
    public AppSimple() {
    }

    /**
     * Arguments follow tag order, so the ten parameters map to tags 0 through 9 in the order
     * given.
     */
    public AppSimple(long appid, String name, String icon, String path,int ExpireFlag,String welcome, String appalias,int pushflag,int OperaType,int pushlockflag) {
        this.appid = appid;
        this.name = name;
        this.icon = icon;
        this.path = path;
        this.ExpireFlag = ExpireFlag;
        this.welcome = welcome;
        this.appalias = appalias;
        this.pushflag =  pushflag;
        this.OperaType = OperaType;
        this.pushlockflag = pushlockflag;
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
        _os.write(this.ExpireFlag, 4);
        if (null != this.welcome) {
            _os.write(this.welcome, 5);
        }
        if (null != this.appalias) {
            _os.write(this.appalias, 6);
        }
        // The three flags take the last tags, 7 to 9; a default object writes them all as 0, which
        // a reader cannot tell apart from an explicitly set 0.
        _os.write(this.pushflag, 7);
        _os.write(this.OperaType, 8);
        _os.write(this.pushlockflag, 9);
    }

    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
        this.name = _is.readString(1, false);
        this.icon = _is.readString(2, false);
        this.path = _is.readString(3, false);
        // ExpireFlag falls back to its current value, so reading into a reused object keeps the
        // old flag when tag 4 is absent.
        this.ExpireFlag = _is.read(this.ExpireFlag, 4, false);
        this.welcome = _is.readString(5, false);
        this.appalias = _is.readString(6, false);
        this.pushflag = _is.read(this.pushflag, 7, false);
        this.OperaType = _is.read(this.OperaType, 8, false);
        this.pushlockflag = _is.read(this.pushlockflag, 9, false);
    }

  
    static int cache_ExpireFlag = 0;
    static int cache_pushflag =0;
    static int cache_OperaType = 0;
    static int cache_pushlockflag = 0;

    }
