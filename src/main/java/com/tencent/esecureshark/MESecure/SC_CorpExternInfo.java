/*
 * Serializes an info entry as JCE fields: infoId, desc, content and infoStatus under tags 0 to 3.
 * It is read and written in matching tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SC_CorpExternInfo
  extends JceStruct
{
  public String content = "";
  public String desc = "";
  public int infoId = 0;
  public int infoStatus = 0;
  
  public SC_CorpExternInfo() {}
  
  public SC_CorpExternInfo(int infoId, String desc, String content, int infoStatus)
  {
    this.infoId = infoId;
    this.desc = desc;
    this.content = content;
    this.infoStatus = infoStatus;
  }
  
  public void readFrom(JceInputStream in)
  {
    // The integer reads pass the current value as the fallback for a missing optional tag.
    this.infoId = in.read(this.infoId, 0, false);
    this.desc = in.readString(1, false);
    this.content = in.readString(2, false);
    this.infoStatus = in.read(this.infoStatus, 3, false);
  }
  
  public void writeTo(JceOutputStream out)
  {
    // Both integers are always written; each string is omitted when null.
    out.write(this.infoId, 0);
    if (this.desc != null) {
      out.write(this.desc, 1);
    }
    if (this.content != null) {
      out.write(this.content, 2);
    }
    out.write(this.infoStatus, 3);
  }
}
