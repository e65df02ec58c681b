package ralmevel.model.data;

/**
 * A contact group row: id, name and the number of members.
 */
public class GroupItem {

    public int id;

    public String name;

    public int count;

    public GroupItem(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }
}
