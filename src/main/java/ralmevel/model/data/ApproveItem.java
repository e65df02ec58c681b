/*
 * Mutable holder of one approval entry's fields plus an ApproveRecord fixed at construction; the
 * record reference cannot change afterward, though its public fields stay writable.
 */
package ralmevel.model.data;

import java.util.Date;

public class ApproveItem {

    public long userId;
    public ApproveType approveType;
    public int  status;
    public String remark;
    public boolean flagged;
    public boolean hidden;
    public boolean deleted;
    public boolean read;
    public long createTime;
    public int level;
    public Date date;

    /**
     * Set once by the constructor and reachable only from this package.
     */
    final ApproveRecord detail;

    public ApproveItem(ApproveRecord detail) {
        this.detail = detail;
    }
}
