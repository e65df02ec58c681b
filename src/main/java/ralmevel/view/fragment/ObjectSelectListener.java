/*
 * Callback that DialogItemClickListener gives the tapped row's index and item.
 */
package ralmevel.view.fragment;

public interface ObjectSelectListener extends ActionCallback {
    	void onObjectSelected(int index, Object obj);
}
