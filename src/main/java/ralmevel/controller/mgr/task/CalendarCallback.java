/*
 * Receives the outcome of a project calendar request: an error message and the reply.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

public abstract interface CalendarCallback
{
  public abstract void onCalendar(String errorMessage, SCESecureTaskGetProjectCalendar calendar);
}
