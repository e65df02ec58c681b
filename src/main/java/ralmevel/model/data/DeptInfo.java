package ralmevel.model.data;

/**
 * A department (org) of a corp as the contact database holds it: its corp, id, parent and name,
 * with the name's pinyin for sorting and search.
 */
public class DeptInfo extends NodeTypeHolder {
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
}
