/*
 * Carries one long ProjectId under tag 0 for a project lookup, in the same shape as the other
 * single-id requests.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetProjectById extends JceStruct
{
    public long          ProjectId   = 0;

    public CSESecureTaskGetProjectById()
    {
    }

    public CSESecureTaskGetProjectById(long ProjectId)
    {
        this.ProjectId = ProjectId;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(ProjectId, 0);
    }

    /**
     * A missing tag 0 leaves ProjectId at its current value, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream _is)
    {
        ProjectId = _is.read(ProjectId, 0, false);
    }
}
