/*
 * Staff contact node carrying profile fields and list state, with an ordering that puts status 4
 * last and then sorts by sortKey. The two value constructors set nodeType to
 * BaseContactNodeType.STAFF, while the no-argument constructor and copyBasic do not set it.
 * Equality compares identity and profile fields only.
 */
package ralmevel.model.data;

import android.text.TextUtils;

import ralmevel.model.util.StringUtils;

public class StaffNode extends NodeTypeHolder implements Comparable {
	/** 类型 */
	public int type = 1;

	/** 排序顺序 */
	public int sortOrder;

	/** 节点id */
	public int nodeId;

	/** 节点名 */
	public String name;

	/** 节点全名 */
	public String fullName;

	/** 节点类型 */
	public int staffType;

	/** 节点电子邮件 */
	public String email;

	/** 节点手机 */
	public String mobile;

	public String position; // 职责
	/** 节点部门 */
	public String department;

	/** 头像 */
	public String avatar;

	/** 在此客户端是否被选中 */
	public boolean selected;

	/** 状态 */
	public int status;

	/** 拼音 */
	public String pinyinInitial;

	public String pinyinFull;

	public String sortKey;

	public boolean checked; // 是否已签到

	public int childCount;

	/** Shown opened in an expandable list. */
	public boolean expanded;

	@Override
	public int compareTo(Object another) {
		return compareStatusThenKey((StaffNode) another);
	}

	public StaffNode() {
		super();
	}

	public StaffNode(int type, String name, String fullName, int staffType, int nodeId, int sortOrder,
			String email, String mobile, String position, String department, String avatar,
			String sortKey) {
		super();
		this.type = type;
		// type, sortOrder, staffType and the contact fields come only from this constructor; the
		// pinyin fields stay null.
		nodeType = BaseContactNodeType.STAFF;
		this.sortOrder = sortOrder;
		this.nodeId = nodeId;
		this.name = name;
		this.fullName = fullName;
		this.staffType = staffType;
		this.email = email;
		this.mobile = mobile;
		this.position = position;
		this.department = department;
		this.avatar = avatar;
		selected = false;
		this.sortKey = sortKey;
	}

	public StaffNode(String name, String fullName, String pinyinInitial, String pinyinFull,
			boolean checked) {
		// Only names, pinyin and checked are set here; avatar becomes an empty string while
		// nodeId, sortOrder and sortKey keep their defaults.
		this.nodeType = BaseContactNodeType.STAFF;
		this.name = name;
		this.fullName = fullName;
		this.pinyinInitial = pinyinInitial;
		this.pinyinFull = pinyinFull;
		this.selected = false;
		this.checked = checked;
		this.avatar = "";
	}
	
	/**
	 * 拷贝节点基础数据 - 该操作无法处理复杂对象, 请慎用
	 */
	public StaffNode copyBasic() {
		// Only nodeId and name are copied; type resets to 1 and every other field to its default.
		StaffNode node = new StaffNode();
		node.nodeId = nodeId;
		node.name = name;
		return node;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof StaffNode)) {
			return false;
		}
		// Besides the fields the note below names, sortKey, childCount and expanded are ignored as
		// well.
		StaffNode other = (StaffNode) o;

		// Strings are compared with StringUtils.isDifferent rather than equals; status, avatar,
		// selected, checked and the pinyin fields take no part.
		return ((this.nodeId == other.nodeId)
				&& (!StringUtils.notEquals(this.name, other.name))
				&& (!StringUtils.notEquals(this.fullName, other.fullName))
				&& (this.sortOrder == other.sortOrder)
				&& (this.staffType == other.staffType)
				&& (!StringUtils.notEquals(this.email, other.email))
				&& (!StringUtils.notEquals(this.mobile, other.mobile))
				&& (!StringUtils.notEquals(this.position, other.position))
				&& (!StringUtils.notEquals(this.department, other.department)) && (this.type == other.type));
	}

	/**
	 * 先按状态, 再按 sortKey 比较
	 * 
	 * @param anOther
	 * @return
	 */
	public int compareStatusThenKey(StaffNode anOther) {

		// The initial 1 is always replaced by one of the branches below.
		int result = 1;
		// Status 4 sorts after any other status; two status-4 nodes, or two non-4 nodes, fall
		// through to sortKey.
		if (status == 4 && anOther.status != 4) {
			result = 1;
		} else if (anOther.status == 4 && status != 4) {
			result = -1;
		} else if (!TextUtils.isEmpty(sortKey) && TextUtils.isEmpty(anOther.sortKey)) {
			result = -1;
		} else if (TextUtils.isEmpty(sortKey) && !TextUtils.isEmpty(anOther.sortKey)) {
			result = 1;
		} else if (TextUtils.isEmpty(sortKey) && TextUtils.isEmpty(anOther.sortKey)) {
			result = 0;
		} else
			// both pinyin are not null
			result = sortKey.compareTo(anOther.sortKey);

		// Keys "li" and "wang" give a negative value, so "li" comes first; String.compareTo
		// compares char values and is case-sensitive.
		return result;
	}

}
