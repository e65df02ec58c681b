/*
 * Menu entry that round-trips through a pipe-separated string: toString writes the seven fields in
 * constructor order, and the String constructor parses them back in the same order. Identity and
 * ordering ignore key and title: equality and hash use groupId plus sortOrder, and sorting uses
 * sortOrder alone.
 */
package ralmevel.model.data;

import ralmevel.model.util.StringUtils;
import ralmevel.view.view.topbar.DragItem;

public class MenuItem implements DragItem, Comparable{
	
	public String key;
	public int groupId;
	public String subtitle;
	public int sortOrder;
	public String title;
	public int getIcon() {
		return 0;
	}
	@Override
	public String getTitle() {
		return title;
	}
	public String iconUrl;
	public int flags;
	
	public MenuItem(String key, int groupId, String subTitle, int sortOrder, String title, String iconUrl, int flags){
		this.key = key;
		this.groupId = groupId;
		this.subtitle = subTitle;
		this.sortOrder = sortOrder;
		this.title = title;
		this.iconUrl = iconUrl;
		this.flags = flags;
	}
	
	/**
	 * When StringUtils.isEmpty accepts spec, every field keeps its default; otherwise spec needs
	 * at least seven parts such as "k|2|s|5|t|u|0", and the three numeric parts must parse or
	 * Integer.valueOf throws.
	 */
	public MenuItem(String spec){
		if(!StringUtils.isEmpty(spec)){
			// split takes a regex, so the pipe is escaped; a field value containing a pipe shifts
			// every later part, and a null field written by toString comes back as the text
			// "null".
			String[] temp = spec.split("\\|");
			key = String.valueOf(temp[0]);
			groupId = Integer.valueOf(temp[1]);
			subtitle = String.valueOf(temp[2]);
			sortOrder = Integer.valueOf(temp[3]);
			title = String.valueOf(temp[4]);
			iconUrl = String.valueOf(temp[5]);
			flags = Integer.valueOf(temp[6]);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null || !(obj instanceof MenuItem)){
			return false;
		}
		return this.groupId == ((MenuItem)obj).groupId && this.sortOrder == ((MenuItem)obj).sortOrder;
	}

	@Override
	public int hashCode() {
		return 31 * groupId + sortOrder;
	}

	public int compareSortOrder(MenuItem other){
		// Returns 0 for the same instance, otherwise the sortOrder difference, e.g. 3 against 5
		// gives -2 so the 3 sorts first.
		return this == other ? 0 : this.sortOrder - other.sortOrder;
	}
	
	@Override
	public int compareTo(Object o) {
		return this.compareSortOrder((MenuItem)o);
	}
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder(128);
		sb.append(key).append("|").append(groupId).append("|").append(subtitle).append("|").append(sortOrder).append("|").append(title).append("|").append(iconUrl).append("|").append(flags);
		
		return sb.toString();
	}

}
