/*
 * Request message that moves an employee's org-chart node to a new node, encoded as a JCE struct.
 * writeTo emits uid, cid, oid and newOid under tags 0 to 3, and emits the shared CommonInput under
 * tag 4 only when it is set. readFrom reads the same tags back in the same order, each as an
 * optional read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 移动员工
 */
public final class CSESecureOrgEmpMov extends JceStruct
{

    /**
     * 用户Id
     */

    public int uid;

    /**
     * 被移动用户企业Id
     */

    public int cid;

    /**
     * 员工节点id(不是该员工Id)
     */

    public int oid;

    /**
     * 新节点Id
     */

    public int newOid;
    public CommonInput comInput;

    public CSESecureOrgEmpMov()
    {
        this.uid = 0;
        this.cid = 0;
        this.oid = 0;
        this.newOid = 0;
        this.comInput = null;
    }

    public CSESecureOrgEmpMov(int uid, int cid, int oid, int newOid, CommonInput comInput)
    {
        this.uid = 0;
        this.cid = 0;
        this.oid = 0;
        this.newOid = 0;
        this.comInput = null;
        this.uid = uid;
        this.cid = cid;
        this.oid = oid;
        this.newOid = newOid;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(uid, 0);
        _os.write(cid, 1);
        _os.write(oid, 2);
        _os.write(newOid, 3);
        // A null comInput is left out of the stream rather than written, so a reader finds no tag
        // 4.
        if (comInput != null) {
            _os.write(comInput, 4);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Each optional read passes the field's current value as its fallback, so a missing tag
        // leaves the field as it was, which is 0 on a fresh instance.
        uid = _is.read(uid, 0, false);
        cid = _is.read(cid, 1, false);
        oid = _is.read(oid, 2, false);
        newOid = _is.read(newOid, 3, false);
        comInput = (CommonInput)_is.read(cache_comInput, 4, false);
    }

    /**
     * Shared prototype handed to the reader so it knows which struct type to decode at tag 4.
     */
    static CommonInput cache_comInput = new CommonInput();

}
