/*
 * Reminder comment that moves between a Cursor row, ContentValues and server share-comment
 * entries. The database columns cover six fields, while the server conversion also fills the user
 * name and portrait.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.esecureshark.MESecure.SC_WXShareComment;

import java.util.ArrayList;

/**
 * 提醒评论
 */
public class RemindComment {
	// 提醒评论标识
	public long remindCommentId = 0;
	// 提醒标识
	public long remindId = 0;
	// 评论内容
	public String comment = "";
	// 评论时间
	public long createTime = 0;
	// 评论用户标识
	public long commentUserId = 0;
	// 评论微信标识
	public String commentThirdpartyId = "";
	// 用户昵称
	public String userName = "";
	// 用户头像URL
	public String userPortrait = "";
	
	public RemindComment() {
	}

	public RemindComment(Cursor c) {
		remindCommentId = c.getLong(c.getColumnIndex("remindcommentid"));
		remindId = c.getLong(c.getColumnIndex("remindid"));
		comment = c.getString(c.getColumnIndex("comment"));
		createTime = c.getLong(c.getColumnIndex("createtime"));
		commentUserId = c.getLong(c.getColumnIndex("commentuserId"));
		// userName and userPortrait are not read from the row and stay empty strings.
		commentThirdpartyId = c.getString(c.getColumnIndex("commentThirdpartyId"));
	}

	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		cv.put("remindcommentid", remindCommentId);
		cv.put("remindid", remindId);
		cv.put("comment", comment);
		cv.put("createtime", createTime);
		cv.put("commentuserId", commentUserId);
		// localuserid and localcorpid tag the row with the owning account, but the Cursor
		// constructor does not read them back.
		cv.put("commentThirdpartyId", commentThirdpartyId);
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		return cv;
	}
	
	public static String[] getColumns() {
		// These six names match the columns the Cursor constructor reads, so a query using them
		// can feed it.
		return new String[] { "remindcommentid", "remindid", "comment",
				"createtime", "commentuserId", "commentThirdpartyId" };
	}

	public static ArrayList<RemindComment> fromShareComments(long remindId, ArrayList<SC_WXShareComment> rawList) {
		ArrayList<RemindComment> list = new ArrayList<RemindComment>();
		if (rawList == null || rawList.size() == 0) {
			return list;
		}
		for (SC_WXShareComment src : rawList) {
			RemindComment rc = new RemindComment();
			// Every entry is stamped with the remindId argument and fills the rest from the server
			// entry field by field; null or empty input gives an empty list.
			rc.remindId = remindId;
			rc.remindCommentId = src.commId;
			rc.createTime = src.commTime;
			rc.commentUserId = src.srcUId;
			rc.commentThirdpartyId = src.wxId;
			rc.comment = src.content;
			rc.userName = src.name;
			rc.userPortrait = src.portrait;
			list.add(rc);
		}
		return list;
	}
}
