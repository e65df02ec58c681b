/*
 * Receives project lists, either the full list or one fetched by ids, with any error.
 */
package ralmevel.controller.mgr.task;

import java.util.ArrayList;

public abstract interface ProjectListCallback
{
  public abstract void onProjectList(String error, ArrayList projects);

  public abstract void onProjectListByIds(String error, ArrayList projects);
}
