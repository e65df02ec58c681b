/*
 * Holds a named group: an id, a name, a member list, a selectable flag read by GroupClickListener,
 * and a single flag. Values are set only by the five-argument constructor; the empty constructor
 * leaves them null or false. getMembers returns the stored list itself, so callers share it.
 */
package ralmevel.view.fragment.contact.picker;

import java.util.List;

public class MemberGroup {
	
	private Integer id;
    private String name;
    private List<MemberItem> members;
    private boolean selectable;
    private boolean single;
	
	public MemberGroup(){}
	
	public MemberGroup(Integer id, String name, List<MemberItem> members, boolean selectable, boolean single){
		this.id = id;
		this.name = name;
		this.members = members;
		this.selectable = selectable;
                this.single = single;
	}

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<MemberItem> getMembers() {
        return members;
    }
    
    public boolean isSelectable(){
    	return selectable;
    }

    public boolean isSingle() {
        return single;
    }
}
