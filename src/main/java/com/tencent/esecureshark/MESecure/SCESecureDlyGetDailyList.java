/*
 * Holds a ReturnValue at tag 0 and a list of DGDL_Daily entries at tag 1, written to and read from
 * JCE fields, with null fields skipped on write. A static block seeds the shared list prototype
 * before any read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDlyGetDailyList extends JceStruct {
    static ArrayList cache_dailies = new ArrayList();

    public SCESecureDlyGetDailyList() {
    }

    public SCESecureDlyGetDailyList(ReturnValue retVal, ArrayList dailies) {
        this.retVal = retVal;
        this.dailies = dailies;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        if (dailies != null)
            outputStream.write(dailies, 1);
    }

    public void readFrom(JceInputStream inputStream) {
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        // cache_dailies must already hold its sample element here, which the static block ensures
        // because it runs at class load.
        dailies = (ArrayList) inputStream.read(cache_dailies, 1, false);
    }

    // Sample element tells the stream which type the list holds
    static {
        cache_dailies.add(new DGDL_Daily());
    }

    static ReturnValue cache_retVal = new ReturnValue();
    public ReturnValue retVal = null;

    public ArrayList dailies = null;

}
