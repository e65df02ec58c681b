/*
 * Callback that DialogItemClickListener gives the tapped row's index and MenuEntry.
 */
package ralmevel.view.fragment;

public interface EntrySelectListener extends ActionCallback {
   	void onEntrySelected(int index, MenuEntry entry);
}
