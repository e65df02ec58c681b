/*
 * Receives the position and the DragItem of a picked drop-down row.
 */
package ralmevel.view.view.topbar;

public interface DragItemSelectListener {

  public void onItemSelected(int position, Object item);
}
