/*
 * Holds a count, an index and a project id for a task query.
 */
package ralmevel.controller.mgr.task;

class TaskQueryParams
{
  public int count;
  public int index;
  public long projectId;
}
