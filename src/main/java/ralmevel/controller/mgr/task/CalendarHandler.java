package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetProjectCalendar;

class CalendarHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  CalendarHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  /**
   * The raw response is forwarded without storing. The callback stays registered and fires for
   * every response, including failures.
   */
  public void onCalendarResult(SCESecureTaskGetProjectCalendar paramSCESecureTaskGetProjectCalendar, Object paramObject, String paramString)
  {
    if (this.taskManager.calendarCallback != null)
      this.taskManager.calendarCallback.onCalendar(paramString, paramSCESecureTaskGetProjectCalendar);
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onCalendarResult((SCESecureTaskGetProjectCalendar)paramObject1, paramObject2, paramString);
  }
}
