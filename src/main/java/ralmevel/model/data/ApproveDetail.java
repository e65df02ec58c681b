/*
 * Bare public-field holder with no behavior; its four List fields are raw types, start null, and
 * need casts when their elements are read.
 */
package ralmevel.model.data;

import java.util.List;

public class ApproveDetail {

    public int type;
    public long startTime;
    public long endTime;
    public int count;
    public int level;
    public boolean isUrgent;
    public String reason;
    public List attachments;
    public int status;
    public List approvers;
    public List records;
    public List items;
    public boolean isRevoked;
}
