/*
 * Member or group entry for a list, with a lazily cached check of whether its own id appears in
 * its memberIds.
 */
package ralmevel.model.data;

import ralmevel.model.util.ListUtil;

import java.util.List;

public class MemberInfo {
    
    /**名字*/
    public String name;
    
    /**id */
    public int memberId;

    /**在列表中的位置 */
    public int order;
    
    /**类型*/
    public int type;
    
    /**组名称*/
    public String title;
    
    public List memberIds;
    
    public boolean visible;
    
    public boolean selected;

     private Boolean memberCache = null;

    /**
     * memberId 是否在 memberIds 中, 结果只计算一次
     */
    public Boolean isMember() {
        // Later edits to memberId or memberIds do not change an answer that is already cached.
        if (memberCache == null) {
            memberCache = false;
            if (!ListUtil.isEmpty(memberIds)) {
                for (int i = 0; i < memberIds.size(); i++) {
                    // Each element is cast to Long and unboxed, so a null element or a non-Long
                    // one throws.
                    if (memberId == (Long) memberIds.get(i)) {
                        memberCache = true;
                    }
                }
            }
        }
        return memberCache;
    }
    
}
