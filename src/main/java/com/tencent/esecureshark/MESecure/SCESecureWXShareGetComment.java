/*
 * Carries a return value and a list of comments as a JCE struct under tags 0 and 1. writeTo skips
 * null fields, and readFrom reads both tags back without requiring them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureWXShareGetComment
  extends JceStruct
{
  static ReturnValue cache_retVal = new ReturnValue();
  static ArrayList cache_comment = new ArrayList();
  public ReturnValue retVal = null;
  public ArrayList comment = null;
  
  /**
   * One sample SC_WXShareComment in the list template gives read the element type for tag 1.
   */
  static
  {
    SC_WXShareComment commentItem = new SC_WXShareComment();
    cache_comment.add(commentItem);
  }
  
  public SCESecureWXShareGetComment() {}
  
  public SCESecureWXShareGetComment(ReturnValue retVal, ArrayList comment)
  {
    this.retVal = retVal;
    this.comment = comment;
  }
  
  /**
   * Tag numbers here must match readFrom; a null comment list is left out rather than written as
   * empty.
   */
  public void writeTo(JceOutputStream out)
  {
    if (this.retVal != null) {
      out.write(this.retVal, 0);
    }
    if (this.comment != null) {
      out.write(this.comment, 1);
    }
  }
  
  public void readFrom(JceInputStream in)
  {
    this.retVal = ((ReturnValue)in.read(cache_retVal, 0, false));
    this.comment = ((ArrayList)in.read(cache_comment, 1, false));
  }
}
