/*
 * Definition of a daily, weekly or monthly report: title, remark, members, readers, visibility and
 * reminder flags, status, creator and creation time. Instances come from the default constructor,
 * from a local database Cursor, or from server DGDL_Daily records through fromDGDLDaily.
 * toContentValues writes the same columns back together with the local user and corp ids, and
 * getSelectFields lists the columns the Cursor constructor reads. fromDGDLDaily and addCreator
 * store ids as Long, and the role checks compare them with the user id in DeviceInfo. Sorted lists
 * put the newest first.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.esecureshark.MESecure.DGDL_Daily;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.topbar.DragItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class DailyNewData implements DragItem , Serializable , Comparable{


	
	public int DailyId;
	public String Title;
	public String Remark;
	public DailyNewType DailyType;
	public ArrayList MemberIdList;
	public ArrayList ReaderIdList;
	public boolean EnableAllSee;
	public boolean EnableRemind;
	public int DailyStatus;
	public long CreateTime;
	public long CreateUserId;


	public boolean isDelay;
	// A template daily: reports are filled in along the items of TemplateComment.
	public boolean IsTemplate;
	public String TemplateComment = "";




	/**
	 * Uses placeholder title and remark, empty id lists and DayReport. IsTemplate stays false and
	 * TemplateComment stays empty.
	 */
	public DailyNewData(){
		DailyId = 0;
		Title = "title";
		Remark = "remark";
		MemberIdList = new ArrayList();
		ReaderIdList = new ArrayList();
		EnableAllSee = false;
		EnableRemind = false;
		DailyStatus = 0;
		DailyType = DailyNewType.DayReport;
		CreateTime = 0L;
		CreateUserId = 0L;

		isDelay = false;

	}

	/**
	 * The cursor must include every column in getSelectFields. IsTemplate, TemplateComment and
	 * isDelay are not stored, so they keep their field defaults.
	 */
	public DailyNewData(Cursor cursor){
		DailyId = cursor.getInt(cursor.getColumnIndex("dailyId"));
		Title = cursor.getString(cursor.getColumnIndex("title"));
		Remark = cursor.getString(cursor.getColumnIndex("remark"));
		MemberIdList = IdListUtil.parseIds(cursor.getString(cursor.getColumnIndex("memberids")));
		ReaderIdList =IdListUtil.parseIds(cursor.getString(cursor.getColumnIndex("readerids")));
		// A stored 1 means true; any other value means false.
		EnableAllSee = cursor.getInt(cursor.getColumnIndex("enableallsee")) == 1;
		EnableRemind = cursor.getInt(cursor.getColumnIndex("enableremind")) == 1;
		DailyStatus  = cursor.getInt(cursor.getColumnIndex("dailyStatus"));
		CreateTime =  cursor.getLong(cursor.getColumnIndex("createtime"));
		CreateUserId = cursor.getLong(cursor.getColumnIndex("uid"));
		DailyType = DailyNewType.setTypeId(cursor.getInt(cursor.getColumnIndex("dailytype")));
	}

	public ContentValues toContentValues(int localUserId, int localCorpId){
		ContentValues cv = new ContentValues();
		cv.put("dailyId", DailyId);
		cv.put("title", Title);
		cv.put("remark", Remark);
		cv.put("memberids", IdListUtil.joinIds(MemberIdList));
		cv.put("readerids", IdListUtil.joinIds(ReaderIdList));
		cv.put("enableallsee", EnableAllSee ? 1 : 0);
		cv.put("enableremind", EnableRemind ? 1 : 0);
		cv.put("dailyStatus", DailyStatus);
		// A null type is written as 0, and setTypeId reads 0 back as DayReport.
		cv.put("dailytype",  DailyType != null? DailyType.getTypeId(): 0);
		cv.put("createtime", CreateTime);
		cv.put("uid", CreateUserId);

		cv.put("localuserid", localUserId);
		cv.put("localcorpid", localCorpId);

		return cv;
	}

	public static String[] getSelectFields(){
		return new String[]{
				"dailyId",
				"title",
				"remark",
				"memberids"
				,"readerids"
				,"enableallsee"
				,"enableremind"
				,"dailyStatus"
				,"dailytype",
				"createtime"
				,"uid"		
		};
	}

	/**
	 * Resolves all reader ids to names with one local database query. Ids that are not found show
	 * as the number, and every entry is followed by two spaces: readers 7 and 9 with only 7 known
	 * as Ann give "Ann  9  ".
	 */
	public String getReaderTxt(){
		String reader = "";
		if(ListUtil.isNotEmpty(ReaderIdList)){
			List staffList = ContactLocalDb.listEmployeesByIdList(ReaderIdList);
			Map map = new HashMap();
			for(Object object: staffList){
				StaffNode staff = (StaffNode) object;
				map.put(staff.nodeId, staff);
			}

			StringBuilder stringBuilder = new StringBuilder();
			for (Long data : (ArrayList<Long>) ReaderIdList) {
				StaffNode node = (StaffNode) map.get(data.intValue());
				if (null != node) {
					stringBuilder.append(node.name);
				} else {
					stringBuilder.append(String.valueOf(data));
				}
				stringBuilder.append("  ");
			}
			reader = stringBuilder.toString();
		}
		return reader;
	}

	/**
	 * Null or empty input gives an empty list. Otherwise each record becomes one DailyNewData, in
	 * input order.
	 */
	public static ArrayList fromDGDLDaily(ArrayList dailyList) {
		ArrayList arrayList = new ArrayList();
		if (dailyList == null || dailyList.size() == 0) {
			return arrayList;
		}
		Iterator iterator = dailyList.iterator();
		while (iterator.hasNext()) {
			DGDL_Daily daily = (DGDL_Daily) iterator.next();
			DailyNewData data = new DailyNewData();
			data.DailyId = daily.dailyId;
			data.Title = daily.title;
			data.DailyStatus = daily.dailyStatus;
			data.Remark = daily.desc;
			data.DailyType =  DailyNewType.setTypeId(daily.dlyType);
			data.CreateUserId = daily.ownerId;
			data.CreateTime = daily.createTime;
			// watchMod 0 means everyone may see the report, and pushMod 1 turns reminders on.
			data.EnableAllSee = daily.watchMod == 0 ? true : false;
			data.EnableRemind = daily.pushMod == 1 ? true : false;
			data.IsTemplate = daily.useTemp;
			data.TemplateComment = daily.temp;
			if (daily.member != null && daily.member.size() > 0) {
				// role bit 1 marks a member, bit 2 a reader
				for (DailyMember dailyMember : (ArrayList<DailyMember>) daily.member) {
					// Both bits can be set, so role 3 adds the user to both the member and the
					// reader list.
					if ((dailyMember.role & 1) == 1) {
						data.MemberIdList.add((long) dailyMember.userId);
					}
					if ((dailyMember.role & 2) == 2) {
						data.ReaderIdList.add((long) dailyMember.userId);
					}
				}
			}

			arrayList.add(data);
		}
		return arrayList;
	}

	@Override
	public int compareTo(Object another) {
		return compareTo((DailyNewData) another);
	}

	/**
	 * Orders by CreateTime, newest first. Equal times return 0.
	 */
	public int compareTo(DailyNewData another) {
		return CreateTime > another.CreateTime ? -1 : (CreateTime < another.CreateTime ? 1 : 0);
	}

	public static enum  DailyNewType{

		DayReport(1),
		WeekReport(2),
		MonthReport(3);


		private int statusId;

		/**
		 * statusId holds the type id, 1 to 3, that is written to the dailytype column.
		 */
		private DailyNewType(int typeId)
		{
			this.statusId = typeId;
		}

		public int getTypeId(){

			return statusId;
		}

		/** 日报, 周报 or 月报; 日报 for null. */
		public static String getTypeName(DailyNewType type) {
			if (type == WeekReport)
				return "周报";
			if (type == MonthReport)
				return "月报";
			return "日报";
		}

		/**
		 * Unknown ids map to DayReport, including the 0 written for a null type.
		 */
		public static DailyNewType setTypeId(int typeId){

			switch (typeId){
				case 1:
					return DailyNewType.DayReport;
				case 2:
					return DailyNewType.WeekReport;
				case 3:
					return DailyNewType.MonthReport;
				default:
					return DailyNewType.DayReport;
			}

		}
	}

	@Override
	public String getTitle() {
		return Title;
	}

	@Override
	public int getIcon() {
		return 0;
	}

	public boolean iAmReader(){

		// Boxes the int user id as a Long so contains can match the Long elements.
		if(ReaderIdList.contains(new Long(DeviceInfo.getInstance().commonInput.userId))){

			return true;
		}

		return false;
	}

	public boolean iAmCreater() {

		if(CreateUserId == new Long(DeviceInfo.getInstance().commonInput.userId)){
			return true;
		}

		return false;
	}

	/**
	 * Same reader test as iAmReader, but for any given user id.
	 */
	public boolean isReaderReport(long user){

		if(ReaderIdList.contains(new Long(user))){

			return true;
		}

		return false;

	}

	/**
	 * True if the current user is a reader, the creator or the corp owner per UserSession. The
	 * checks run in that order and stop at the first match.
	 */
	public boolean isAdmin() {

		long user = DeviceInfo.getInstance().commonInput.userId;

		// The long is autoboxed to Long, so contains matches the stored Long ids.
		if(ReaderIdList.contains(user)){

			return true;
		}
		
		if(CreateUserId == new Long(user)){
			
			return true;
		}
		
		if(UserSession.getInstance().isCorpOwner()){
			return true;
		}

		return false;

	}

	/**
	 * Returns the first failing message, the name check before the participant check, or null when
	 * both pass. An empty Title gives 请填写名称 even if members are also missing.
	 */
	public String CheckSelf() {
		String msg;
		msg = StringUtils.isEmpty(Title) ? "请填写名称" : null;
		if (msg != null) {
			return msg;
		}
		
		msg = (MemberIdList == null || MemberIdList.size() == 0) ? "请填写参与人" : null;

		return msg;
	}
	
	// Adds the user as a reader unless already a member or a reader
	public void addCreator(long userId) {
		if (MemberIdList != null && MemberIdList.size() > 0) {
			for (Iterator iterator = MemberIdList.iterator(); iterator.hasNext();) {
				Long l = (Long) iterator.next();
				if (l.longValue() == userId)
					return;
			}
		}

		// An empty reader list skips the scan. The final add assumes ReaderIdList is not null.
		if (ReaderIdList == null || ReaderIdList.size() <= 0) {
			;
		} else {
			for (Iterator iterator = ReaderIdList.iterator(); iterator.hasNext();) {
				Long l = (Long) iterator.next();
				if (l.longValue() == userId)
					return;
			}
		}

		ReaderIdList.add(Long.valueOf(userId));
	}
	
}
