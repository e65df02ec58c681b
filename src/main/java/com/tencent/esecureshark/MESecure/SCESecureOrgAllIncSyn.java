/*
 * Encodes and decodes a JCE struct holding a ReturnValue plus three list-and-long pairs at tags 0
 * through 6. The pairs are orgItem with sLastUpdateTime_Org, empItem with sLastUpdateTime_Emp, and
 * userItem with sLastUpdateTime_User. The lists and retVal are written only when non-null, but
 * each long is always written. readFrom walks the tags in the same ascending order and takes each
 * list's element type from a static prototype list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgAllIncSyn
    extends JceStruct
{

    public SCESecureOrgAllIncSyn()
    {
        retVal = null;
        orgItem = null;
        sLastUpdateTime_Org = 0L;
        empItem = null;
        sLastUpdateTime_Emp = 0L;
        userItem = null;
        sLastUpdateTime_User = 0L;
    }

    /**
     * Takes every field positionally in tag order. The three list arguments are stored as the same
     * references the caller passed.
     */
    public SCESecureOrgAllIncSyn(ReturnValue retVal, ArrayList orgItem, long sLastUpdateTime_Org, ArrayList empItem, long sLastUpdateTime_Emp, ArrayList userItem, long sLastUpdateTime_User)
    {
        this.retVal = null;
        this.orgItem = null;
        this.sLastUpdateTime_Org = 0L;
        this.empItem = null;
        this.sLastUpdateTime_Emp = 0L;
        this.userItem = null;
        this.sLastUpdateTime_User = 0L;
        this.retVal = retVal;
        this.orgItem = orgItem;
        this.sLastUpdateTime_Org = sLastUpdateTime_Org;
        this.empItem = empItem;
        this.sLastUpdateTime_Emp = sLastUpdateTime_Emp;
        this.userItem = userItem;
        this.sLastUpdateTime_User = sLastUpdateTime_User;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        // A null list drops its tag while the following long is still written, so a stream can
        // contain tag 2 without tag 1.
        if(orgItem != null)
            jceoutputstream.write(orgItem, 1);
        // The longs have no null case, so tags 2, 4 and 6 appear in every encoding; with the
        // no-argument constructor they carry 0.
        jceoutputstream.write(sLastUpdateTime_Org, 2);
        if(empItem != null)
            jceoutputstream.write(empItem, 3);
        jceoutputstream.write(sLastUpdateTime_Emp, 4);
        if(userItem != null)
            jceoutputstream.write(userItem, 5);
        jceoutputstream.write(sLastUpdateTime_User, 6);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        orgItem = (ArrayList)jceinputstream.read(cache_orgItem, 1, false);
        // Each long read passes the field's current value as the default, so a missing tag keeps
        // whatever the field held before readFrom.
        sLastUpdateTime_Org = jceinputstream.read(sLastUpdateTime_Org, 2, false);
        empItem = (ArrayList)jceinputstream.read(cache_empItem, 3, false);
        sLastUpdateTime_Emp = jceinputstream.read(sLastUpdateTime_Emp, 4, false);
        userItem = (ArrayList)jceinputstream.read(cache_userItem, 5, false);
        sLastUpdateTime_User = jceinputstream.read(sLastUpdateTime_User, 6, false);
    }

    public ReturnValue retVal;
    public ArrayList orgItem;
    public long sLastUpdateTime_Org;
    public ArrayList empItem;
    public long sLastUpdateTime_Emp;
    public ArrayList userItem;
    public long sLastUpdateTime_User;
    static ReturnValue cache_retVal;
    static ArrayList cache_orgItem;
    static ArrayList cache_empItem;
    static ArrayList cache_userItem;

    static 
    {
        cache_retVal = new ReturnValue();
        // Each prototype list carries one sample item, so the reader decodes orgItem, empItem and
        // userItem as OAIS_OrgItem, OAIS_EmpItem and OAIS_UserItem respectively.
        cache_orgItem = new ArrayList();
        OAIS_OrgItem oais_orgitem = new OAIS_OrgItem();
        cache_orgItem.add(oais_orgitem);
        cache_empItem = new ArrayList();
        OAIS_EmpItem oais_empitem = new OAIS_EmpItem();
        cache_empItem.add(oais_empitem);
        cache_userItem = new ArrayList();
        OAIS_UserItem oais_useritem = new OAIS_UserItem();
        cache_userItem.add(oais_useritem);
    }
}
