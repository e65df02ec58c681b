package ralmevel.model.data;

import ralmevel.view.view.lock.StringUtils;

import java.io.Serializable;

/**
 * Serialized as a whole into the reportstr column of DailyNewReportData.
 */
public class DailyNewReportData$ReportData implements Serializable{  // 单项汇报
    public String DoneReport ; // 汇报中已完成的确度
    public String NextReport ; // 汇报中下一步要做的内容
    public String Remark ; // 备注
    public String Suggest ; // 建议
    public String Summary ; // 小结

    public long UpdateTime ; // 提交/保存时间
    public boolean isDraft ; // 是不是草稿

    public DailyNewReportData$ReportData() {
        this.DoneReport = "";
        this.NextReport = "";
        this.Remark = "";
        this.Suggest = "";
        this.Summary = "";
        this.UpdateTime = 0L;
        this.isDraft = false;
    }

    public String getDoneReport(){
        return "" + (this.isDraft ? "" : "") + this.DoneReport;
    }

    public String getNextReport(){
        return "" + (this.isDraft ? "" : "") + this.NextReport;
    }

    public String getRemark(){
        return"" + (this.isDraft ? "" : "") + this.Remark;
    }

    public String getSuggest(){
        return "" + (this.isDraft ? "" : "") + this.Suggest;
    }

    public String getSummary(){
        return "" + (this.isDraft ? "" : "") + this.Summary;
    }

    /**
     * 是否做了日报
     * */
    public boolean isCommit(){
        return (!this.isDraft
                && (StringUtils.isNotEmpty(this.DoneReport)
                || StringUtils.isNotEmpty(this.NextReport)
                || StringUtils.isNotEmpty(this.Remark)
                || StringUtils.isNotEmpty(this.Suggest)
                || StringUtils.isNotEmpty(this.Summary)));
    }

    /**
     * 校验日报
     * */
    public String checkSelf(DailyNewData$DailyNewType dailyType, boolean isSelf){
        if(isSelf){
            if(StringUtils.isEmpty(this.DoneReport)){
                return "请输入内容";
            }else{
                return null;
            }
        }else{
            switch (dailyType) {
                case DayReport:
                    if (StringUtils.isEmpty(this.DoneReport))
                        return "请输入今日工作";

                    if (StringUtils.isEmpty(this.Summary))
                        return "请输入昨日完成";
                    break;
                case WeebReport:

                    if (StringUtils.isEmpty(this.DoneReport))
                        return "请输入本周工作";

                    if (StringUtils.isEmpty(this.Summary))
                        return "请输入本周总结";

                    if (StringUtils.isEmpty(this.NextReport))
                        return "请输入下周计划";
                    break;
                case MonthReport:

                    if (StringUtils.isEmpty(this.DoneReport))
                        return "请输入本月工作";

                    if (StringUtils.isEmpty(this.Summary))
                        return "请输入本月总结";

                    if (StringUtils.isEmpty(this.NextReport))
                        return "请输入下月计划";
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Copies every field, so data must be non-null.
     */
    public void assignFrom(DailyNewReportData$ReportData data){
        this.DoneReport = data.DoneReport;
        this.NextReport = data.NextReport;
        this.Summary = data.Summary;
        this.Remark = data.Remark;
        this.Suggest = data.Suggest;
        this.UpdateTime = data.UpdateTime;
        this.isDraft = data.isDraft;
    }
}
