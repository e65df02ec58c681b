package ralmevel.view.fragment.enterprise;

/**
 * The selection state of one row of the awaiting list; index is the row's position there.
 */
class SelectableItem {
	final FragmentAppEnterpriseManager fragment;
	int index;
	boolean selected;

	SelectableItem(FragmentAppEnterpriseManager fragment, int index, boolean selected) {
		this.fragment = fragment;
		this.index = index;
		this.selected = selected;
	}
}
