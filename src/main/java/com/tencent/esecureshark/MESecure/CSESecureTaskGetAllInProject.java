/*
 * Encodes one long ProjectId under tag 0 for a request that fetches all tasks in a project.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetAllInProject extends JceStruct
{
    public long          ProjectId   = 0;

    public CSESecureTaskGetAllInProject()
    {
    }

    public CSESecureTaskGetAllInProject(long ProjectId)
    {
        this.ProjectId = ProjectId;
    }

    /**
     * ProjectId is always written, so 0 is sent when it is unset.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(ProjectId, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        ProjectId = _is.read(ProjectId, 0, false);
    }
}
