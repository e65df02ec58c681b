package ralmevel.model.data;

/**
 * The department picked in the organ selector: the shown level (oid in corp cid, 0 for the top)
 * and the root the selection started from.
 */
public class ContactSelection {

    public static int oid;

    public static int cid;

    public static int rootOid;

    public static int rootCid;
}
