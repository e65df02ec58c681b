/*
 * Wraps an int at tag 0 and up to four nested structs, OIS_ChangeOrgAdd, OIS_ChangeOrgDel,
 * OIS_ChangeOrgEdit and OIS_ChangeOrgMov, in one JCE struct. writeTo emits only the nested structs
 * that are non-null, and readFrom reads each one optionally, passing a static sample instance of
 * its type so the stream knows how to decode it. The tags run 0 to 3 and then 7 for orgMov, so
 * tags 4 to 6 are not used by this struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OIS_OrganChange extends JceStruct {
  public int changeType = 0;
  public OIS_ChangeOrgAdd orgAdd = null;
  public OIS_ChangeOrgDel orgDel = null;
  public OIS_ChangeOrgEdit orgEdit = null;
  public OIS_ChangeOrgMov orgMov = null;

  /**
   * The static samples are built once at class load and passed to the reader for each nested tag;
   * no instance field is set to them.
   */
  static int cache_changeType = 0;
  static OIS_ChangeOrgAdd cache_orgAdd = new OIS_ChangeOrgAdd();
  static OIS_ChangeOrgDel cache_orgDel = new OIS_ChangeOrgDel();
  static OIS_ChangeOrgEdit cache_orgEdit = new OIS_ChangeOrgEdit();
  static OIS_ChangeOrgMov cache_orgMov = new OIS_ChangeOrgMov();

  public OIS_OrganChange() {
  }

  public OIS_OrganChange(int changeType, OIS_ChangeOrgAdd orgAdd, OIS_ChangeOrgDel orgDel, OIS_ChangeOrgEdit orgEdit, OIS_ChangeOrgMov orgMov) {
    this.changeType = changeType;
    this.orgAdd = orgAdd;
    this.orgDel = orgDel;
    this.orgEdit = orgEdit;
    this.orgMov = orgMov;
  }

  public void writeTo(JceOutputStream outputStream) {
    outputStream.write(this.changeType, 0);
    if (this.orgAdd != null)
      outputStream.write(this.orgAdd, 1);
    if (this.orgDel != null)
      outputStream.write(this.orgDel, 2);
    if (this.orgEdit != null)
      outputStream.write(this.orgEdit, 3);
    // orgMov travels under tag 7, and readFrom reads the same tag, so both sides must keep it
    // together.
    if (this.orgMov != null)
      outputStream.write(this.orgMov, 7);
  }

  /**
   * Each nested struct is read as optional, so an absent tag does not fail the read.
   */
  public void readFrom(JceInputStream inputStream) {
    this.changeType = inputStream.read(this.changeType, 0, false);
    this.orgAdd = ((OIS_ChangeOrgAdd)inputStream.read(cache_orgAdd, 1, false));
    this.orgDel = ((OIS_ChangeOrgDel)inputStream.read(cache_orgDel, 2, false));
    this.orgEdit = ((OIS_ChangeOrgEdit)inputStream.read(cache_orgEdit, 3, false));
    this.orgMov = ((OIS_ChangeOrgMov)inputStream.read(cache_orgMov, 7, false));
  }
}
