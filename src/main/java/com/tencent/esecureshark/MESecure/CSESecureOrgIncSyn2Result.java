/*
 * Another incremental org-sync message, this one leading with CommonInput at tag 0, followed by
 * cid, the last update time as a long and the onlyExist flag at tags 1 to 3. Only comInput is
 * optional on write; the three primitives are always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 以增量的方式，同步企业组织架构，包括：准组织信息、员工等
 */
public final class CSESecureOrgIncSyn2Result extends JceStruct
{

    public CommonInput comInput;

    /**
     * 企业Id
     */

    public int cid;

    public long cLastUpdateTime;

    public boolean onlyExist;

    public CSESecureOrgIncSyn2Result()
    {
        this.comInput = null;
        this.cid = 0;
        this.cLastUpdateTime = 0L;
        // onlyExist starts as true, unlike the other fields, and both constructors set it to true
        // before any argument is applied.
        this.onlyExist = true;
    }

    public CSESecureOrgIncSyn2Result(CommonInput comInput, int cid, long cLastUpdateTime, boolean onlyExist)
    {
        this.comInput = null;
        this.cid = 0;
        this.cLastUpdateTime = 0L;
        this.onlyExist = true;
        this.comInput = comInput;
        this.cid = cid;
        this.cLastUpdateTime = cLastUpdateTime;
        this.onlyExist = onlyExist;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        _os.write(cid, 1);
        _os.write(cLastUpdateTime, 2);
        _os.write(onlyExist, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        cid = _is.read(cid, 1, false);
        cLastUpdateTime = _is.read(cLastUpdateTime, 2, false);
        // A stream lacking tag 3 leaves onlyExist unchanged, so a freshly built instance reads
        // back as true.
        onlyExist = _is.read(onlyExist, 3, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
