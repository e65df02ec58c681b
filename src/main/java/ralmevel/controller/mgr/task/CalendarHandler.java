/*
 * Forwards a calendar reply to TaskManager's calendarCallback after casting the generic body;
 * nothing is written to local storage.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

class CalendarHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  CalendarHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  /**
   * Passes resp and errorMessage through unchanged, whether or not there was an error; with no
   * calendarCallback set, the result is dropped.
   */
  public void onCalendarResult(SCESecureTaskGetProjectCalendar resp, Object param, String errorMessage)
  {
    if (this.taskManager.calendarCallback != null)
      this.taskManager.calendarCallback.onCalendar(errorMessage, resp);
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    // body must be a calendar reply or null, or the cast throws ClassCastException.
    onCalendarResult((SCESecureTaskGetProjectCalendar)body, param, errorMessage);
  }
}
