/*
 * Changes a task's membership. It carries a CommonInput under tag 0 and the task id under tag 1.
 * Lists of TaskMember entries to add and to remove go under tags 2 and 3, and lists of Long org
 * ids to add and to remove under tags 4 and 5. writeTo always emits the task id but skips any null
 * object or list. readFrom decodes all six tags in ascending order, with lazily built static
 * prototypes shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskMembersModify extends JceStruct {
  public CommonInput comInput = null;
  public long TaskId = 0L;
  public ArrayList vAddMembers = null;
  public ArrayList vDelMembers = null;
  public ArrayList vAddOrgIds = null;
  public ArrayList vDelOrgIds = null;

  public CSESecureTaskMembersModify() {
  }

  public CSESecureTaskMembersModify(CommonInput comInput, long TaskId, ArrayList vAddMembers, ArrayList vDelMembers, ArrayList vAddOrgIds, ArrayList vDelOrgIds) {
    this.comInput = comInput;
    this.TaskId = TaskId;
    this.vAddMembers = vAddMembers;
    this.vDelMembers = vDelMembers;
    this.vAddOrgIds = vAddOrgIds;
    this.vDelOrgIds = vDelOrgIds;
  }

  /**
   * Tags rise from 0 to 5 in the same order readFrom consumes them; a null list simply leaves its
   * tag out.
   */
  public void writeTo(JceOutputStream out) {
    if (comInput != null) {
      out.write(comInput, 0);
    }
    out.write(this.TaskId, 1);
    if (vAddMembers != null) {
      out.write(vAddMembers, 2);
    }
    if (vDelMembers != null) {
      out.write(vDelMembers, 3);
    }
    if (vAddOrgIds != null) {
      out.write(vAddOrgIds, 4);
    }
    if (vDelOrgIds != null) {
      out.write(vDelOrgIds, 5);
    }
  }

  // Prototypes telling the JCE reader which types to decode.
  static CommonInput cache_comInput;
  static ArrayList cache_vAddMembers;
  static ArrayList cache_vDelMembers;
  static ArrayList cache_vAddOrgIds;
  static ArrayList cache_vDelOrgIds;

  /**
   * Reads must stay in tag order 0 through 5, since each read looks for its tag after the ones
   * before it.
   */
  public void readFrom(JceInputStream in) {
    if (cache_comInput == null) {
      cache_comInput = new CommonInput();
    }
    comInput = (CommonInput)in.read(cache_comInput, 0, false);
    // The current TaskId is the default, so a missing tag 1 leaves it unchanged.
    this.TaskId = in.read(this.TaskId, 1, false);
    if (cache_vAddMembers == null) {
      cache_vAddMembers = new ArrayList();
      // The add and remove member lists each hold their own TaskMember prototype, so both decode
      // entries as TaskMember.
      TaskMember taskMember = new TaskMember();
      cache_vAddMembers.add(taskMember);
    }
    vAddMembers = (ArrayList)in.read(cache_vAddMembers, 2, false);
    if (cache_vDelMembers == null) {
      cache_vDelMembers = new ArrayList();
      TaskMember taskMember = new TaskMember();
      cache_vDelMembers.add(taskMember);
    }
    vDelMembers = (ArrayList)in.read(cache_vDelMembers, 3, false);
    if (cache_vAddOrgIds == null) {
      cache_vAddOrgIds = new ArrayList();
      // Org id lists use a single Long prototype, so their elements decode as Long; the 0L value
      // itself is unused.
      Long value = 0L;
      cache_vAddOrgIds.add(value);
    }
    vAddOrgIds = (ArrayList)in.read(cache_vAddOrgIds, 4, false);
    if (cache_vDelOrgIds == null) {
      cache_vDelOrgIds = new ArrayList();
      Long value = 0L;
      cache_vDelOrgIds.add(value);
    }
    vDelOrgIds = (ArrayList)in.read(cache_vDelOrgIds, 5, false);
  }
}
