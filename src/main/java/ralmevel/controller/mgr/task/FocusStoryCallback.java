/*
 * Receives the followed tasks, or null with an error message on failure.
 */
package ralmevel.controller.mgr.task;

import java.util.ArrayList;

public abstract interface FocusStoryCallback
{
  public abstract void onFocusStoryList(String error, ArrayList tasks);
}
