package ralmevel.model.data;

/**
 * What a page opened from the corp approval lists hands back under "corpContext": the tab
 * (groupIndex) and row (position) it was about, and what was done to that corp ("accepted",
 * "approved", "unregistered").
 */
public class CorpContext {

    public int groupIndex;

    public int position;

    public String action;
}
