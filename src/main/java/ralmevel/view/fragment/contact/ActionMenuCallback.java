package ralmevel.view.fragment.contact;

/**
 * Told which ActionItem was chosen for the target the menu was shown for.
 */
public interface ActionMenuCallback {
	void onActionSelected(int position, ActionItem actionItem);
}
