/*
 * Wraps a Project_New_01 under JCE tag 0. writeTo skips the tag when the project is null. readFrom
 * decodes tag 0 with a static Project_New_01 prototype that is created on the first call and
 * shared afterwards by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskNewProject extends JceStruct {
  public Project_New_01 project = null;

  public CSESecureTaskNewProject() {
  }

  public CSESecureTaskNewProject(Project_New_01 project) {
    this.project = project;
  }

  public void writeTo(JceOutputStream out) {
    if (project != null) {
      out.write(project, 0);
    }
  }

  // Prototype telling the JCE reader which type to decode.
  static Project_New_01 cache_project;

  public void readFrom(JceInputStream in) {
    if (cache_project == null) {
      cache_project = new Project_New_01();
    }
    project = (Project_New_01)in.read(cache_project, 0, false);
  }
}
