package ralmevel.model.data;

/**
 * A corp of a stored account (AccountSP.getCorpList). state is STATE_JOINED for an account that
 * belongs to a corp, STATE_NONE for one without (corp id 0).
 */
public class CorpEntry {

    public static final int STATE_NONE = 0;

    public static final int STATE_JOINED = 1;

    public int cid;

    public String name;

    public int state;

    public CorpEntry(int cid, String name) {
        this.cid = cid;
        this.name = name;
        this.state = cid != 0 ? STATE_JOINED : STATE_NONE;
    }
}
