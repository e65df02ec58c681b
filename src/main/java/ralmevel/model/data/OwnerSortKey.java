/*
 * Comparison reads the signed-in user's id from UserSession on every call, so the same keys can
 * sort differently after the session changes. Keys with the same ownerId compare as 0 whatever
 * their flags or sortTime.
 */
package ralmevel.model.data;

import ralmevel.model.session.UserSession;

/** 
 * Sort key ordering items by owner, pin flags and sort time.
 *
 */
public class OwnerSortKey implements Comparable<OwnerSortKey> {

    public int ownerId = 0;
    public int flags = 0;
    public long sortTime = 0L;// 排序时间，用于置顶排序。
    public boolean isTop;

    public OwnerSortKey() {
        isTop = false;
    }

    public OwnerSortKey(int ownerId, int flags) {
        this.ownerId = ownerId;
        this.flags = flags;
        this.isTop = false;
    }

    /**
     * isTop is unboxed, so passing null throws NullPointerException.
     */
    public OwnerSortKey(int ownerId, int flags, Boolean isTop) {
        this.ownerId = ownerId;
        this.flags = flags;
        this.isTop = isTop;
    }

    @Override
    public int compareTo(OwnerSortKey another) {
        return compareByOwnerAndFlags(another);
    }
    
    public int compareByOwnerAndFlags(OwnerSortKey another) {
        // Starts at 1, placing this key after the other when no later case picks a side, as with a
        // lower flag rank or a later sortTime.
        int i = 1;
        if (ownerId == another.ownerId) {
            i = 0;
        }
        else if (ownerId == 0) {
            //0 为最大
            i = -1;
        }
        else if (another.ownerId == 0) {
            //0 为最大
            i = 1;
        }
        else {
            // Past the zero-owner cases, a key owned by the signed-in user sorts first.
            int selfOwnerId = UserSession.getInstance().userId;
            if (selfOwnerId == ownerId) {
                //自己对自己置顶
                i = -1;
            } else if (another.ownerId == selfOwnerId) {
                i = 1;
            }
            else {
                int offset1;
                int offset2;
                offset1 = 0;
                // Flag rank: bit 0x01 gives 1, else bit 0x02 gives 2, else 0, so 0x03 ranks 1; a
                // higher rank sorts first, and flags 0x02 against 0x01 gives -1.
                if ((another.flags&0x02) > 0) {
                    offset1 = 2;
                }
                if ((another.flags&0x01) > 0) {
                    offset1 = 1;
                }
                offset2 = 0;
                if ((flags&0x02) > 0) {
                    offset2 = 2;
                }
                if ((flags&0x01) > 0) {
                    offset2 = 1;
                }
                if (offset2 > offset1) {
                    // 比较 置顶 大小 ，大者靠前
                    i = -1;
                } else if (offset2 == offset1) {
                    // With equal ranks the smaller sortTime sorts first and equal times give 0.
                    if (sortTime < another.sortTime) {
                        //比较置顶时间, 小者靠前
                        i = -1;
                    } else if(sortTime == another.sortTime) {
                        i = 0;
                    }
                }
            }
        }
        return i;
    }
}
