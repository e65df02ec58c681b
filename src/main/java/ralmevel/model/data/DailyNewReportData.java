package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Ordered by memberId only; other fields play no part in compareTo.
 */
public class DailyNewReportData implements Comparable {
    public int dailyId = 0; // 日报记录id
    public long dailyDate = 0L;
    public long memberId = 0L;   // 日报人id

    public String reportTitle = ""; // 日报标题
    public DailyNewReportData$ReportData reportData = new DailyNewReportData$ReportData();  // 日报内容
    public ArrayList praises = new ArrayList(); // 点赞
    public ArrayList comments = new ArrayList(); // 评论

    public DailyNewReportData() {
    }

    /**
     * Reads one row fetched with getColumns(). An empty or unparsable JSON column keeps an empty
     * default, so reportData, praises and comments are never null afterwards.
     */
    public DailyNewReportData(Cursor cursor) {
        this.dailyId = cursor.getInt(cursor.getColumnIndex("dailyid"));
        this.dailyDate = cursor.getLong(cursor.getColumnIndex("dailydate"));
        this.memberId = cursor.getLong(cursor.getColumnIndex("memberid"));

        String reportStr = cursor.getString(cursor.getColumnIndex("reportstr"));
        String praisesStr = cursor.getString(cursor.getColumnIndex("reportpraisesstr"));
        String commentStr= cursor.getString(cursor.getColumnIndex("reportcommentsstr"));

        if (StringUtils.isNotEmpty(reportStr)) {
            this.reportData = (DailyNewReportData$ReportData)StringUtils.fromJson(reportStr);
            if (this.reportData == null)
                this.reportData = new DailyNewReportData$ReportData();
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
     * Compares with the device's current user; isPraisedByMe reads UserSession instead.
     */
    public boolean isMine(){
        return this.memberId == DeviceInfo.getInstance().commonInput.userId;
    }

    /**
     * Submitted requires a non-draft with DoneReport filled; the other text fields are not checked
     * here.
     */
    public boolean isSubmitted(){
        return reportData != null && !reportData.isDraft && StringUtils.isNotEmpty(reportData.DoneReport);
    }

    public boolean isPraisedByMe(){
        if(!ListUtil.isEmpty(praises)){
            Iterator iterator = praises.iterator();
            while(iterator.hasNext()){
                if(((DailyNewReportData$ReportPraiseData)iterator.next()).PraiseUId == UserSession.getInstance().userId)
                    return true;
            }
        }

        return false;
    }

    /**
     * Praises and comments are serialized only together with reportData. If reportData is null,
     * all three JSON columns are stored as null, and the cursor constructor then restores empty
     * defaults.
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
     * Columns read back by the cursor constructor; localuserid and localcorpid are written but not
     * read there.
     */
    public static String[] getColumns() {
        String[] columns = new String[] { "dailyid", "dailydate", "memberid", "reportstr", "reportpraisesstr", "reportcommentsstr" };
        return columns;
    }

    @Override
    public int compareTo(Object ano) {
        return compareByMemberId((DailyNewReportData)ano);
    }

    public int compareByMemberId(DailyNewReportData other) {
        return memberId - other.memberId > 0 ? 1 : -1;
    }

    public void setReportData(DailyNewReportData$ReportData data) {
        this.reportData = data;
    }

    /**
     * At most one praise per praising user: a second call with the same memberId is ignored. The
     * new record's MemberId is the report owner, not the praiser.
     */
    public void addPraise(long memberId, long updateTime) {
        boolean exist = false;
        Iterator iterator = praises.iterator();
        while(iterator.hasNext()){
            if (((DailyNewReportData$ReportPraiseData)iterator.next()).PraiseUId == memberId){
                exist = true;
                break;
            }
        }
        if(!exist){
            DailyNewReportData$ReportPraiseData data = new DailyNewReportData$ReportPraiseData();
            data.MemberId = this.memberId;
            data.PraiseUId = memberId;
            data.UpdateTime = updateTime;
            praises.add(data);
        }
    }

    /**
     * Removes only the first praise by uId. The break right after remove is required, because
     * continuing the for-each over a modified ArrayList throws ConcurrentModificationException.
     */
    public void removePraise(long uId){
        for(Object obj : praises){
            if (((DailyNewReportData$ReportPraiseData)obj).PraiseUId == uId){
                praises.remove(obj);
                break;
            }
        }
    }

    /**
     * Comments are never de-duplicated; each call appends one record owned by this report's
     * member.
     */
    public void addComment(long commentId, long uId, long updateTime, String comment){
        DailyNewReportData$ReportCommentData data = new DailyNewReportData$ReportCommentData();
        data.CommentId = commentId;
        data.MemberId = this.memberId;
        data.CommentUId = uId;
        data.UpdateTime = updateTime;
        data.Comment = comment;
        comments.add(data);
    }
}
