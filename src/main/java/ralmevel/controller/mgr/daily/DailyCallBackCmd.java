/*
 * Command tags the daily manager attaches to each request, so each answer reaches only its
 * matching handler.
 */
package ralmevel.controller.mgr.daily;

enum DailyCallBackCmd {
	DailyNewListRead,
	DailyNewDelete,
	DailyNewAdd,
	DailyNewEdit,
	DailyNewReportListRead,
	DailyNewReportSubmit,
	DailyNewReportPraise,
	DailyNewReportUnPraise,
	DailyNewReportComment,
	PeopleReportRequest,
    DailyCrateWX
}
