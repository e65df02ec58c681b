/*
 * Receives a project's schedule data together with an error message.
 */
package ralmevel.controller.mgr.task;

import ralmevel.model.data.ProjectScheduleData;

public abstract interface ScheduleCallback
{
  public abstract void onSchedule(String error, ProjectScheduleData data);
}
