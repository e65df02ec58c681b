package ralmevel.model.data;

import java.io.Serializable;

/**
 * Stored as JSON inside the report's reportcommentsstr column.
 */
public class DailyNewReportData$ReportCommentData implements Serializable{
    public long CommentId;
    public long MemberId; // 日报
    public long CommentUId; // 评论
    public String CommentUName; // 评论
    public long UpdateTime;
    public String Comment; // 评论内容
}
