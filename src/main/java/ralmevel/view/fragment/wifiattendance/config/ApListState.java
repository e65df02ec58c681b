package ralmevel.view.fragment.wifiattendance.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Config list and selected index handed to the AP list page.
 */
public class ApListState
{
  /**
   * selectedIndex points into items. The row listeners set it before opening the AP list page.
   */
  public int        selectedIndex = 0;
  public List       items         = new ArrayList<Object>();
  
}
