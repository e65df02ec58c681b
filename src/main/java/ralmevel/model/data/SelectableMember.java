package ralmevel.model.data;

/**
 * A staff member in the scope picker, by uid (nodeId), with its check state.
 */
public class SelectableMember {

    public int nodeId;

    public boolean selected;
}
