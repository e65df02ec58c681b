/*
 * Models one member's daily report as stored in a local table and shown with its praises and
 * comments. The Cursor constructor and toContentValues are a matched pair: the report body, the
 * praise list and the comment list each travel as a JSON text column, parsed on read and rebuilt
 * on write. getColumns names the columns the constructor reads. In between, addPraise,
 * removePraise and addComment edit the in-memory lists, and sortComment puts comments in time
 * order. The nested classes hold the report body with its validation, and the praise and comment
 * records.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.io.Serializable;

/**
 * Instances sort by memberId ascending through compareTo; comparing with an object of any other
 * type throws ClassCastException from the cast.
 */
public class DailyNewReportData implements Comparable {
    public int dailyId = 0; // 日报记录id
    public long dailyDate = 0L;
    public long memberId = 0L;   // 日报人id

    public String reportTitle = ""; // 日报标题
    /**
     * Never null after either constructor, but setReportData may store null, which isSubmitted and
     * toContentValues both check for.
     */
    public ReportData reportData = new ReportData();  // 日报内容
    /**
     * Holds ReportPraiseData items; every praise method casts each element to that type.
     */
    public ArrayList praises = new ArrayList(); // 点赞
    /**
     * Holds ReportCommentData items, appended by addComment in call order until sortComment
     * reorders them.
     */
    public ArrayList comments = new ArrayList(); // 评论
    /** The member's name, looked up in the contacts; not stored. */
    public String MemberName = "";

    public DailyNewReportData() {
    }

    /**
     * The cursor must sit on a row carrying the columns listed by getColumns. An empty JSON column
     * leaves the field at its default, and JSON text that parses to null also falls back to an
     * empty value, so none of the three fields ends up null. MemberName is not read here.
     */
    public DailyNewReportData(Cursor cursor) {
        this.dailyId = cursor.getInt(cursor.getColumnIndex("dailyid"));
        this.dailyDate = cursor.getLong(cursor.getColumnIndex("dailydate"));
        this.memberId = cursor.getLong(cursor.getColumnIndex("memberid"));

        String reportStr = cursor.getString(cursor.getColumnIndex("reportstr"));
        String praisesStr = cursor.getString(cursor.getColumnIndex("reportpraisesstr"));
        String commentStr= cursor.getString(cursor.getColumnIndex("reportcommentsstr"));

        if (StringUtils.isNotEmpty(reportStr)) {
            this.reportData = (ReportData)StringUtils.fromJson(reportStr);
            if (this.reportData == null)
                this.reportData = new ReportData();
        }

        if(StringUtils.isNotEmpty(praisesStr)) {
            this.praises = (ArrayList)StringUtils.fromJson(praisesStr);
            if(this.praises == null)
                this.praises = new ArrayList();
        }

        if(StringUtils.isNotEmpty(commentStr)){
            this.comments = (ArrayList)StringUtils.fromJson(commentStr);
            if(this.comments == null)
                this.comments = new ArrayList();
        }
    }

    public boolean hasPraises() {
        return ListUtil.isNotEmpty(this.praises);
    }

    public boolean hasComments(){
        return ListUtil.isNotEmpty(this.comments);
    }

    /**
     * Compares against the user id in DeviceInfo's common input, while isPraisedByMe reads the id
     * from UserSession.
     */
    public boolean isMine(){
        return this.memberId == DeviceInfo.getInstance().commonInput.userId;
    }

    /**
     * Counts as submitted only when the body is not a draft and the done part has text; the other
     * body fields do not matter here, unlike ReportData.isCommit, which accepts any one of five
     * fields.
     */
    public boolean isSubmitted(){
        return reportData != null && !reportData.isDraft && StringUtils.isNotEmpty(reportData.DoneReport);
    }

    /**
     * Linear scan of the praises for one whose PraiseUId equals the session user's id; an empty
     * list gives false without iterating.
     */
    public boolean isPraisedByMe(){
        if(!ListUtil.isEmpty(praises)){
            Iterator iterator = praises.iterator();
            while(iterator.hasNext()){
                if(((ReportPraiseData)iterator.next()).PraiseUId == UserSession.getInstance().userId)
                    return true;
            }
        }

        return false;
    }

    /**
     * localUserId and localCorpId tag the row with the owning local account; they are written but
     * are not among the columns the Cursor constructor reads back.
     */
    public ContentValues toContentValues(int localUserId, int localCorpId) {
        ContentValues values = new ContentValues();
        values.put("dailyid", Integer.valueOf(this.dailyId));
        values.put("dailydate", Long.valueOf(this.dailyDate));
        values.put("memberid", Long.valueOf(this.memberId));

        String reportStr, praisesStr, commentsStr;
        reportStr = null;
        praisesStr = null;
        commentsStr = null;

        // The three JSON columns are written together or not at all: with a null body, praises and
        // comments are stored as null even if the lists hold entries, and reading such a row back
        // yields empty lists.
        if(reportData != null){
            reportStr = StringUtils.toJson(reportData);
            praisesStr = StringUtils.toJson(praises);
            commentsStr = StringUtils.toJson(comments);
        }

        values.put("reportstr", reportStr);
        values.put("reportpraisesstr", praisesStr);
        values.put("reportcommentsstr", commentsStr);

        values.put("localuserid", Integer.valueOf(localUserId));
        values.put("localcorpid", Integer.valueOf(localCorpId));
        return values;
    }

    /**
     * The six columns the Cursor constructor reads, suitable as a query projection; the local
     * account columns are left out.
     */
    public static String[] getColumns() {
        return new String[] { "dailyid", "dailydate", "memberid", "reportstr", "reportpraisesstr", "reportcommentsstr" };
    }

    @Override
    public int compareTo(Object ano) {
        return compareByMemberId((DailyNewReportData)ano);
    }

    /**
     * Compared with ternaries instead of subtraction, since the difference of two longs can
     * overflow and flip the sign. Example: memberId 3 against 7 gives -1, and 7 against 7 gives 0.
     */
    public int compareByMemberId(DailyNewReportData other) {
        return memberId < other.memberId ? -1 : (memberId == other.memberId ? 0 : 1);
    }

    public void setReportData(ReportData data) {
        this.reportData = data;
    }

    /**
     * The parameter memberId is the praiser and shadows the field; the new record's MemberId takes
     * the report owner from the field. A second praise from the same praiser is ignored: praising
     * with id 42 twice leaves one record for 42.
     */
    public void addPraise(long memberId, long updateTime) {
        boolean exist = false;
        Iterator iterator = praises.iterator();
        while(iterator.hasNext()){
            if (((ReportPraiseData)iterator.next()).PraiseUId == memberId){
                exist = true;
                break;
            }
        }
        if(!exist){
            ReportPraiseData data = new ReportPraiseData();
            data.MemberId = this.memberId;
            data.PraiseUId = memberId;
            data.UpdateTime = updateTime;
            praises.add(data);
        }
    }

    /**
     * Removes only the first praise whose PraiseUId matches; an id that is not present leaves the
     * list unchanged.
     */
    public void removePraise(long uId){
        for(Object obj : praises){
            if (((ReportPraiseData)obj).PraiseUId == uId){
                praises.remove(obj);
                // Leaving the loop right after the removal keeps the for-each iterator from
                // advancing over the changed list, which would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /** Orders the comments by UpdateTime, oldest first. */
    public void sortComment() {
        // The cast needs every element to be a ReportCommentData. Collections.sort is stable, so
        // comments with the same UpdateTime keep their current relative order.
        Collections.sort((ArrayList<ReportCommentData>) comments, new Comparator<ReportCommentData>() {
            @Override
            public int compare(ReportCommentData a, ReportCommentData b) {
                // Ternaries rather than subtraction, so two long times far apart cannot overflow
                // into the wrong sign.
                return a.UpdateTime < b.UpdateTime ? -1 : (a.UpdateTime == b.UpdateTime ? 0 : 1);
            }
        });
    }

    /**
     * Appends without any duplicate check on commentId and without sorting; MemberId is set to the
     * report owner and CommentUId to the commenter uId.
     */
    public void addComment(long commentId, long uId, long updateTime, String comment){
        ReportCommentData data = new ReportCommentData();
        data.CommentId = commentId;
        data.MemberId = this.memberId;
        data.CommentUId = uId;
        data.UpdateTime = updateTime;
        data.Comment = comment;
        comments.add(data);
    }

    /**
     * Report body, serialized as JSON in the reportstr column. The constructor sets every text
     * field to an empty string and leaves TempReports null.
     */
    public static class ReportData implements Serializable{  // 单项汇报
        public String DoneReport ; // 汇报中已完成的确度
        public String NextReport ; // 汇报中下一步要做的内容
        public String Remark ; // 备注
        public String Suggest ; // 建议
        public String Summary ; // 小结

        public long UpdateTime ; // 提交/保存时间
        public boolean isDraft ; // 是不是草稿
        public ArrayList<String> TempReports ; // 按模板填写的各项, 无模板时为null

        public ReportData() {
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
            // True for a non-draft body with text in at least one of the five fields; a non-draft
            // body with only Summary filled counts, while a draft with every field filled does
            // not.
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
        public String checkSelf(DailyNewData.DailyNewType dailyType, boolean isSelf){
            // Returns the prompt for the first required field found empty, or null when all are
            // present. For one's own report only DoneReport is required. Otherwise the required
            // set depends on the type: day reports check DoneReport then Summary, and week and
            // month reports check DoneReport, Summary, then NextReport. Example: a WeekReport with
            // DoneReport and Summary filled but NextReport empty gets the next-period plan prompt.
            // Other types pass with no check.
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
                    case WeekReport:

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
         * Copies every field from data, which must not be null. TempReports gets a new list, so
         * later adds or removes on either body leave the other untouched; the strings inside are
         * shared, which is harmless since strings are immutable.
         */
        public void assignFrom(ReportData data){
            this.DoneReport = data.DoneReport;
            this.NextReport = data.NextReport;
            this.Summary = data.Summary;
            this.Remark = data.Remark;
            this.Suggest = data.Suggest;
            this.UpdateTime = data.UpdateTime;
            this.isDraft = data.isDraft;
            this.TempReports = data.TempReports == null ? null : new ArrayList<String>(data.TempReports);
        }
    }

    /**
     * A praise record; PraiseUId is the field addPraise, removePraise and isPraisedByMe match on.
     */
    public static class ReportPraiseData implements Serializable{
        public long MemberId; // 日报
        public long PraiseUId; // 赞
        public String PraiseUName; // 赞
        public long UpdateTime;

        @Override
        public boolean equals(Object o) {
            boolean isEqual = false;
            if (o instanceof ReportPraiseData
                    && this.MemberId != 0
                    && this.PraiseUId != 0
                    && ((ReportPraiseData)o).MemberId != 0
                    && ((ReportPraiseData)o).PraiseUId != 0){
                ReportPraiseData p = (ReportPraiseData)o;
                isEqual = this.MemberId == p.MemberId && this.PraiseUId == p.PraiseUId;
            }
            return isEqual;
        }
    }

    /**
     * A comment record, created by addComment and ordered on UpdateTime by sortComment.
     */
    public static class ReportCommentData implements Serializable{
        public long CommentId;
        public long MemberId; // 日报
        public long CommentUId; // 评论
        public String CommentUName; // 评论
        public long UpdateTime;
        public String Comment; // 评论内容
    }
}
