package ralmevel.model.data;

/**
 * A department (org) of a corp as the contact database holds it: its corp, id, parent and name,
 * with the name's pinyin for sorting and search.
 */
public class DeptInfo extends NodeTypeHolder implements Comparable {
    public int cid;
    public String name;
    public int orgId;
    public int parentId;
    public String pinyin;
    /** Checked in a selector. */
    public boolean selected;

    public DeptInfo(int orgId) {
        this.orgId = orgId;
    }

    public DeptInfo(int cid, String name, int orgId, int parentId, String pinyin) {
        this.nodeType = BaseContactNodeType.ORGAN;
        this.cid = cid;
        this.name = name;
        this.orgId = orgId;
        this.parentId = parentId;
        this.pinyin = pinyin;
    }

    /** By the name's pinyin, as the lists sort; a department without pinyin comes last. */
    @Override
    public int compareTo(Object another) {
        String other = ((DeptInfo) another).pinyin;
        if (pinyin == null || pinyin.length() == 0) {
            return other == null || other.length() == 0 ? 0 : 1;
        }
        return other == null || other.length() == 0 ? -1 : pinyin.compareTo(other);
    }
}
