package ralmevel.controller.mgr.task;

/**
 * The project and time range of a schedule request, carried in its tag so ProjectPercentHandler
 * can build the schedule for the reply.
 */
class ProjectScheduleInput
{
  public long projectId;
  public long startDate;
  public long endDate;

  ProjectScheduleInput(long projectId, long startDate, long endDate)
  {
    this.projectId = projectId;
    this.startDate = startDate;
    this.endDate = endDate;
  }
}
