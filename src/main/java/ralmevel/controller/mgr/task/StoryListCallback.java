/*
 * Receives the sorted task list, or null with an error message on failure.
 */
package ralmevel.controller.mgr.task;

import java.util.ArrayList;

public abstract interface StoryListCallback
{
  public abstract void onStoryList(String error, ArrayList tasks);
}
