package ralmevel.model.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A corp notice: as listed from the server (Notify), as stored in the "notification" and "draft"
 * tables (NotificationDao), and as edited on the create page. duration and efficientSeconds are
 * seconds, -1 meaning without end.
 */
public class CorpNotice implements Serializable {
	public long id;
	public long noticeId;
	public int nid;
	public int draftNoticeId;
	public int type;
	public int status;
	public String title;
	public CharSequence content;
	public CharSequence spannedContent;
	public String rawContent;
	public String summary;
	public int duration;
	public int efficientSeconds;
	public Date createTime;
	public Date sendTime;
	public Date sendDate;
	public Date scheduledTime;
	public long scheduledTimeMillis;
	public Date scheduleDate;
	public long scheduleTimeMillis;
	public boolean scheduleEnabled;
	public long timestamp;
	public long endTime;
	public long noticeTime;
	public long readFlagTime;
	public String creater;
	public String creator;
	public int createrId;
	public int creatorId;
	public String creatorName;
	public String senderName;
	public int senderId;
	public String sendTo;
	public String sendFlag;
	public int sentQuantity;
	public int unreadQuantity;
	public int unreadNum;
	public int readerCount;
	public String recipientCount;
	public String pictureCount;
	public boolean read;
	public boolean draft;
	public boolean allowComment;
	public String allowCommentText;
	public boolean commentDisabled;
	/** Receiver user ids (Integer). */
	public ArrayList receiverIds;
	public String receiverText;
	public List receivers;
	public int pickedId;
	public int appModule;
	public String fPath;
	public ArrayList<FileItem> attaches;
	public List attachments;
	public List files;
	public String ext1;
	public String ext2;
	public String ext3;
	public String ext4;
	public String ext5;
}
