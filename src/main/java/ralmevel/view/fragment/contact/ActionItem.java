package ralmevel.view.fragment.contact;

/**
 * One choice of an ActionMenu: its text and the id the callback tells it by.
 */
public class ActionItem {
	public final String title;
	public final int actionId;

	public ActionItem(String title, int actionId) {
		this.title = title;
		this.actionId = actionId;
	}
}
