package ralmevel.model.data;

import java.io.Serializable;

/**
 * Stored as JSON inside the reportpraisesstr column.
 */
public class DailyNewReportData$ReportPraiseData implements Serializable{
    public long MemberId; // 日报
    public long PraiseUId; // 赞
    public String PraiseUName; // 赞
    public long UpdateTime;

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof DailyNewReportData$ReportPraiseData
                && this.MemberId != 0
                && this.PraiseUId != 0
                && ((DailyNewReportData$ReportPraiseData)o).MemberId != 0
                && ((DailyNewReportData$ReportPraiseData)o).PraiseUId != 0){
            DailyNewReportData$ReportPraiseData p = (DailyNewReportData$ReportPraiseData)o;
            isEqual = this.MemberId == p.MemberId && this.PraiseUId == p.PraiseUId;
        }
        return isEqual;
    }
}
