/*
 * Pairs a CGAL_ApproveInfo with an int index, keeping both references exactly as passed to the
 * constructor.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.CGAL_ApproveInfo;

public class ApproveInfoWrapper {
    
    public CGAL_ApproveInfo info;
    public int index;
    
    public ApproveInfoWrapper(CGAL_ApproveInfo info, int index) {
        this.info = info;
        this.index = index;
    }
}
