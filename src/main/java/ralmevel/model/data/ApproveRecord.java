/*
 * Plain approval data holder with public fields and no behaviour; its lists are raw, so element
 * types go unchecked on read or write.
 */
package ralmevel.model.data;

import java.util.List;

public class ApproveRecord {

    public long approveId;
    public int  approveType;
    public long approverId;
    public List approverList;
    public int level;
    public boolean urgent;
    public List attachments;
    public List history;
    public List comments;
    public int status;
    public int count;
    public String approverName;
    public boolean finished;
    public long deadline;

}
