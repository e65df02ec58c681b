/*
 * Pairs a project id with a replacement Project_New_01 record for JCE encoding, the id under tag 0
 * and the record under tag 1. The id is always written, but the record only when it is non-null.
 * readFrom reads both tags as optional, so a record missing from the stream leaves the current
 * value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdateProject extends JceStruct {
    public long ProjectId = 0L;

    public Project_New_01 NewProject = null;

    public CSESecureTaskUpdateProject() {

    }

    public CSESecureTaskUpdateProject(long ProjectId, Project_New_01 NewProject) {
        this.ProjectId = ProjectId;
        this.NewProject = NewProject;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.ProjectId, 0);
        if (null != this.NewProject) {
            _os.write(NewProject, 1);
        }
    }

    static Project_New_01 cache_NewProject;

    public void readFrom(JceInputStream _is) {
        this.ProjectId = _is.read(this.ProjectId, 0, false);
        if (null == cache_NewProject) {
            // The prototype is built on the first read and then shared by every instance.
            cache_NewProject = new Project_New_01();
        }
        this.NewProject = (Project_New_01) _is.read(cache_NewProject, 1, false);
    }
}
