/*
 * Holds one member, an int id and a name, set only by the constructor; otherwise they default to 0
 * and null.
 */
package ralmevel.view.fragment.contact.picker;

public class MemberItem {

	private int id;
	private String name;
	
	public MemberItem(){}
	
	public MemberItem(int id, String name){
		this.id = id;
		this.name = name;
	}
	
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
