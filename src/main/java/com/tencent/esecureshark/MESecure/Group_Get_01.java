/*
 * Wraps a CommonObject, a Group_New_01, a child count and a project ID into one JCE struct. The
 * nested structs go out as tags 0 and 1 only when non-null. readFrom uses static instances of
 * those types only to tell the reader which type to build.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/*
 * 分组详情
 *
 */
public final class Group_Get_01 extends JceStruct {

    public CommonObject createinfo = null;
    public Group_New_01 info = null;
    public long ChildrenNum = 0;
    public long ProjectId = 0;

    public Group_Get_01() {
    }

    public Group_Get_01(CommonObject createinfo, Group_New_01 info, long ChildrenNum, long ProjectId) {
        this.createinfo = createinfo;
        this.info = info;
        this.ChildrenNum = ChildrenNum;
        this.ProjectId = ProjectId;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.createinfo) {
            _os.write(this.createinfo, 0);
        }
        if (null != this.info) {
            _os.write(this.info, 1);
        }
        // The two counts are always written, zero included.
        _os.write(this.ChildrenNum, 2);
        _os.write(this.ProjectId, 3);
    }

    static CommonObject cache_createinfo;
    static Group_New_01 cache_info;

    public void readFrom(JceInputStream _is) {
        // The templates are created on the first read and shared by all instances. The field
        // receives the read result, not the template.
        if (null == cache_createinfo) {
            cache_createinfo = new CommonObject();
        }
        this.createinfo = (CommonObject) _is.read(cache_createinfo, 0, false);
        if (null == cache_info) {
            cache_info = new Group_New_01();
        }
        this.info = (Group_New_01) _is.read(cache_info, 1, false);
        this.ChildrenNum = _is.read(this.ChildrenNum, 2, false);
        this.ProjectId = _is.read(this.ProjectId, 3, false);
    }
}
