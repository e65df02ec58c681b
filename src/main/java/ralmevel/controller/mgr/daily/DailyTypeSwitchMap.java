/*
 * Maps each DailyNewType ordinal to a switch case number: DayReport 1, WeekReport 2, MonthReport
 * 3, and any other constant 0. Each entry catches NoSuchFieldError, so a constant absent at run
 * time leaves its slot at 0 instead of failing class setup.
 */
package ralmevel.controller.mgr.daily;

import ralmevel.model.data.DailyNewData;

class DailyTypeSwitchMap {
   static final int[] $SwitchMap$ralmevel$model$data$DailyNewData$DailyNewType = new int[DailyNewData.DailyNewType.values().length];

   static {
      try {
         $SwitchMap$ralmevel$model$data$DailyNewData$DailyNewType[DailyNewData.DailyNewType.DayReport.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$ralmevel$model$data$DailyNewData$DailyNewType[DailyNewData.DailyNewType.WeekReport.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$ralmevel$model$data$DailyNewData$DailyNewType[DailyNewData.DailyNewType.MonthReport.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
