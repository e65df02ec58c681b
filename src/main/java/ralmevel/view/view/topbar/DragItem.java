/*
 * An entry of the top bar drop-down; an icon id of 0 or less hides the row's icon.
 */
package ralmevel.view.view.topbar;

public interface DragItem {

  public String getTitle();
  
  public int getIcon();

}
