/*
 * Converts a remind between three forms: a row of the remind table (the Cursor constructor,
 * getColumns, toContentValues), the server's share info (fromShareInfo, toShareInfo), and the
 * object the pages work on. Viewers are held twice: a full list for each kind plus its split into
 * confirmed and unconfirmed. Several fields are other names for the same lists (receivers,
 * userIds, attachments, confirmedUsers). Confirmation for both kinds is stored in one comma-joined
 * column and is split again on reading by matching each viewer against it. Creator names come from
 * the local contact database when the object is built.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.esecureshark.MESecure.CS_WXShareInfo;
import com.tencent.esecureshark.MESecure.SC_WXShareInfo;
import com.tencent.esecureshark.MESecure.SC_WXShare_File_ForShow;
import com.tencent.esecureshark.MESecure.WXShareMemberItem;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.fragment.remind.FragmentRemindCreate.RemindType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A remind (a share on the server, SC_WXShareInfo / CS_WXShareInfo), stored as a row of the
 * "remind" table (RemindDataBaseHelper). Public reminds go to outside viewers named by text, private
 * ones to members named by user id. A viewer whose member flag is 3 has confirmed. Newest first.
 */
public class RemindData implements Comparable, Serializable {

	/** Which reminds a share-list request asks for. */
	public static enum RemindSearchType {
		/**
		 * The only search type; its jceType is 0, which getJceType returns.
		 */
		All(0);

		private final int jceType;

		private RemindSearchType(int jceType) {
			this.jceType = jceType;
		}

		public int getJceType() {
			return jceType;
		}
	}

	private static final int FLAG_CONFIRMED = 3;

	public long remindId;
	public String title;
	public String content;
	/**
	 * Defaults to Public; a stored or received type counts as Private only when it equals
	 * Private's JCE value.
	 */
	public RemindType remindType = RemindType.Public;
	public int creatorId;
	public String creatorName;
	public long createTime;
	public int appId;
	public String fromData;
	public boolean confirmedSelf;
	public boolean readSelf;

	/** Public reminds: the viewers (String) and those who confirmed. */
	public ArrayList publicViewers = new ArrayList();
	public ArrayList confirmedViewers = new ArrayList();
	public ArrayList confirmedUsers = new ArrayList();
	public ArrayList unconfirmedUsers = new ArrayList();
	/** Private reminds: the members' user ids (Long) and those who confirmed. */
	public ArrayList privateViewers = new ArrayList();
	public ArrayList confirmedIds = new ArrayList();
	public ArrayList unconfirmedIds = new ArrayList();
	public ArrayList readIds = new ArrayList();
	/** Members picked on the create page (Long user ids). */
	public ArrayList selectedMemberIds = new ArrayList();
	/**
	 * An alias, not a copy: receivers names the same list as selectedMemberIds, so adding to one
	 * shows in the other. userIds and attachments below alias the same way.
	 */
	public ArrayList receivers = selectedMemberIds;
	public ArrayList userIds = publicViewers;

	/** The voice recording (resource type 1) and the pictures (RemindResource). */
	public RemindAttachment attachment;
	public ArrayList resources = new ArrayList();
	public List attachments = resources;

	public RemindData() {
	}

	public RemindData(RemindType remindType) {
		this.remindType = remindType;
	}

	/**
	 * Reads a row that has the columns getColumns lists. imageids and voiceid are not read here,
	 * so resources stays empty and attachment null.
	 */
	public RemindData(Cursor c) {
		remindId = c.getLong(c.getColumnIndex("remindid"));
		title = c.getString(c.getColumnIndex("title"));
		remindType = c.getInt(c.getColumnIndex("remindType")) == RemindType.Private.getRemindTypeJCE()
				? RemindType.Private : RemindType.Public;
		content = c.getString(c.getColumnIndex("description"));
		publicViewers = splitTexts(c.getString(c.getColumnIndex("memberids_public")));
		privateViewers = IdListUtil.parseIds(c.getString(c.getColumnIndex("memberids_private")));
		// publicViewers was just replaced by a new list, so userIds is pointed at it again;
		// without this it would keep the empty list from the field initializer.
		userIds = publicViewers;
		// One column holds confirmed public names and private ids alike, all as text, e.g. "a,42".
		ArrayList confirmed = splitTexts(c.getString(c.getColumnIndex("confirmmemberids")));
		readIds = IdListUtil.parseIds(c.getString(c.getColumnIndex("readedmemberids")));
		confirmedSelf = c.getInt(c.getColumnIndex("confirmself")) == 1;
		readSelf = c.getInt(c.getColumnIndex("readedself")) == 1;
		appId = c.getInt(c.getColumnIndex("fromappid"));
		fromData = c.getString(c.getColumnIndex("fromdatastr"));
		creatorId = parseInt(c.getString(c.getColumnIndex("createuserId")));
		createTime = parseLong(c.getString(c.getColumnIndex("createtime")));
		creatorName = ContactLocalDb.getEmployeeName(creatorId);
		// Each public viewer lands in exactly one of confirmedViewers and unconfirmedUsers.
		for (Object o : publicViewers) {
			if (confirmed.contains(o)) {
				confirmedViewers.add(o);
			} else {
				unconfirmedUsers.add(o);
			}
		}
		confirmedUsers = confirmedViewers;
		for (Object o : privateViewers) {
			// Private ids are numbers but the confirmed list holds strings, so each id is compared
			// as text: id 42 matches "42".
			if (confirmed.contains(String.valueOf(o))) {
				confirmedIds.add(o);
			} else {
				unconfirmedIds.add(o);
			}
		}
	}

	/**
	 * The projection for reading a remind row. Order does not matter to the Cursor constructor,
	 * which looks columns up by name.
	 */
	public static String[] getColumns() {
		return new String[] { "remindid", "title", "remindType", "description", "memberids_public",
				"memberids_private", "confirmmemberids", "readedmemberids", "imageids", "voiceid",
				"confirmself", "readedself", "fromappid", "fromdatastr", "createuserId", "createtime",
				"localuserid", "localcorpid" };
	}

	/**
	 * Writes the row for the account given by userId and corpId. confirmedViewers and confirmedIds
	 * are merged into one column, which the Cursor constructor splits again against the two viewer
	 * lists.
	 */
	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		cv.put("remindid", remindId);
		cv.put("title", title);
		cv.put("remindType", remindType.getRemindTypeJCE());
		cv.put("description", content);
		cv.put("memberids_public", IdListUtil.join(publicViewers));
		cv.put("memberids_private", IdListUtil.join(privateViewers));
		ArrayList confirmed = new ArrayList(confirmedViewers);
		confirmed.addAll(confirmedIds);
		cv.put("confirmmemberids", IdListUtil.join(confirmed));
		cv.put("readedmemberids", IdListUtil.join(readIds));
		ArrayList imageIds = new ArrayList();
		for (Object o : resources) {
			imageIds.add(((RemindResource) o).remindResourceId);
		}
		cv.put("imageids", IdListUtil.join(imageIds));
		// Empty text when there is no voice recording; picture ids go to imageids in the order of
		// resources.
		cv.put("voiceid", attachment == null ? "" : String.valueOf(attachment.remindResourceId));
		cv.put("confirmself", confirmedSelf ? 1 : 0);
		cv.put("readedself", readSelf ? 1 : 0);
		cv.put("fromappid", appId);
		cv.put("fromdatastr", fromData);
		// Creator and time are stored as text, matching the text parsing in the Cursor
		// constructor.
		cv.put("createuserId", String.valueOf(creatorId));
		cv.put("createtime", String.valueOf(createTime));
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		return cv;
	}

	/** The request form: members for a private remind, the uploaded voice and pictures. */
	public CS_WXShareInfo toShareInfo() {
		CS_WXShareInfo info = new CS_WXShareInfo();
		info.title = title;
		info.desc = content;
		info.data = fromData == null ? "" : fromData;
		info.appId = appId;
		info.shareWay = remindType.getRemindTypeJCE();
		info.member = new ArrayList();
		// Members are sent only for a private remind and come from selectedMemberIds, not
		// privateViewers; a public remind sends an empty member list.
		if (remindType == RemindType.Private) {
			for (Object id : selectedMemberIds) {
				info.member.add(new WXShareMemberItem(((Number) id).intValue(), 1, 0, ""));
			}
		}
		info.fileIds = new ArrayList();
		// The voice goes first, and only with an id above 0; pictures follow in order with no such
		// check. Voice 5 and pictures 8 and 9 give fileIds [5, 8, 9].
		if (attachment != null && attachment.remindResourceId > 0) {
			info.fileIds.add(Long.valueOf(attachment.remindResourceId));
		}
		for (Object o : resources) {
			info.fileIds.add(Long.valueOf(((RemindResource) o).remindResourceId));
		}
		return info;
	}

	/**
	 * A member with a non-empty memberIdStr becomes a public viewer named by that text; any other
	 * member becomes a private viewer by memberId. memberFlag 3 marks either kind as confirmed.
	 */
	public static RemindData fromShareInfo(SC_WXShareInfo info) {
		RemindData data = new RemindData(info.shareWay == RemindType.Private.getRemindTypeJCE()
				? RemindType.Private : RemindType.Public);
		data.remindId = info.shareId;
		data.title = info.title;
		data.content = info.desc;
		data.fromData = info.data;
		data.appId = info.appId;
		data.createTime = info.createTime;
		data.creatorId = info.createUId;
		data.creatorName = ContactLocalDb.getEmployeeName(info.createUId);
		if (info.member != null) {
			for (Object o : info.member) {
				WXShareMemberItem m = (WXShareMemberItem) o;
				boolean confirmed = m.memberFlag == FLAG_CONFIRMED;
				if (m.memberIdStr != null && m.memberIdStr.length() > 0) {
					data.publicViewers.add(m.memberIdStr);
					(confirmed ? data.confirmedViewers : data.unconfirmedUsers).add(m.memberIdStr);
				} else {
					Long id = Long.valueOf(m.memberId);
					data.privateViewers.add(id);
					(confirmed ? data.confirmedIds : data.unconfirmedIds).add(id);
				}
			}
		}
		data.confirmedUsers = data.confirmedViewers;
		// The private viewers also become the picked members, so toShareInfo would send the same
		// members back.
		data.selectedMemberIds.addAll(data.privateViewers);
		// Each file becomes a RemindResource in resources; attachment is not set here.
		if (info.files != null) {
			for (Object o : info.files) {
				SC_WXShare_File_ForShow f = (SC_WXShare_File_ForShow) o;
				RemindResource r = new RemindResource();
				r.remindResourceId = f.fid;
				r.remindId = info.shareId;
				r.urlPathKey = f.fPath;
				data.resources.add(r);
			}
		}
		return data;
	}

	/** Newest first. */
	@Override
	public int compareTo(Object another) {
		long other = ((RemindData) another).createTime;
		// Compares explicitly instead of subtracting, because a long difference cast to int could
		// flip sign. createTime 200 against 100 gives -1, so the newer remind sorts first.
		return createTime == other ? 0 : (createTime > other ? -1 : 1);
	}

	/**
	 * Splits on commas and drops empty pieces: "a,,b" gives [a, b], and null or empty text gives
	 * an empty list.
	 */
	private static ArrayList splitTexts(String text) {
		ArrayList list = new ArrayList();
		if (text != null && text.length() > 0) {
			for (String s : text.split(",")) {
				if (s.length() > 0) {
					list.add(s);
				}
			}
		}
		return list;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so either
	 * one reads as 0.
	 */
	private static int parseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Same rule as parseInt: null or non-numeric text gives 0.
	 */
	private static long parseLong(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
