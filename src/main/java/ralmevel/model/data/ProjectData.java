package ralmevel.model.data;

import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Project_Get_01;

import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;

/**
 * Project row as cached locally. The natural order puts the newest createTime first.
 */
public class ProjectData implements Comparable{
	
	public long projectId = 0;	//项目ID
	public String title = "";	//标题
	public String description = "";
	public ArrayList leaderIds = null;
	public long forecastStart = 0;
	public long forecastEnd = 0;
	public int finishTaskNum = 0;
	public int startTaskNum = 0;
	public int unstartTaskNum = 0;
	public int planPercent = 0;
	public int realPercent = 0;
	public long createTime = 0;
	public int statusId = 0;
	public boolean memberOpen = true;
	public long creatorUid = 0;
	public ArrayList members = null;
	public ArrayList orgIds = null;
	public int attentionNum = 0;//关注人数
	
	/**
	 * l must be non-null and hold Project_Get_01 items. leaderIds gets the single leader. members
	 * and orgIds reference the response lists directly.
	 */
	public static ArrayList fromProjectList(ArrayList l){
		
		ArrayList projs = new ArrayList();
		
		for(int i = 0; i < l.size(); i++){
			Project_Get_01 p1 = (Project_Get_01)l.get(i);
			ProjectData pd = new ProjectData();
			
			pd.projectId = p1.createinfo.id;
			pd.title = p1.info.Title;
			pd.projectId = p1.createinfo.id;
			pd.description = p1.info.Description;
			pd.forecastStart = p1.info.ForecastStartTime;
			pd.forecastEnd = p1.info.ForecastEndTime;
			pd.planPercent = p1.PlanPercent;
			pd.realPercent = p1.RealPercent;
			pd.unstartTaskNum = p1.unbegin;
			pd.startTaskNum = p1.begin;
			pd.finishTaskNum = p1.finish;
			pd.leaderIds = new ArrayList();
			pd.leaderIds.add(p1.info.leader);
			pd.creatorUid = p1.createinfo.uid;
			pd.createTime = p1.createinfo.createtime;
			pd.members = p1.info.vMembers;
			pd.orgIds = p1.info.vOrgIds;
			// A server flag of 0 means members are open. toContentValues writes the same mapping
			// back.
			pd.memberOpen = p1.info.MemberOpenFlag == 0 ? true : false;
			pd.attentionNum = (int)p1.FollowStoryNum;
			projs.add(pd);
		}
		return projs;
		
	}

	
	/**
	 * ContentValues keeps the last put per key. "members" therefore ends up holding members, not
	 * leaderIds.
	 */
	public ContentValues toContentValues(int localUserId, int localCorpId){
		ContentValues cv = new ContentValues();
		cv.put("taskid", projectId);
		cv.put("title", title);
		cv.put("description", description);
		cv.put("forecast_starttime", forecastStart);
		cv.put("forecast_endtime", forecastEnd);
		cv.put("forecastpercent", planPercent);
		cv.put("acturepercent", realPercent);
		cv.put("createtime", createTime);
		cv.put("unstarttasknum", unstartTaskNum);
		cv.put("starttasknum", startTaskNum);
		cv.put("finishtasknum", finishTaskNum);
		cv.put("projstatusid", statusId);
		// Projects are always stored with parentId 0 and type 0.
		cv.put("parentId", 0);
		cv.put("type", 0);
		cv.put("localuserid", localUserId);
		cv.put("localcorpid", localCorpId);
		cv.put("members", IdListUtil.join(leaderIds));
		cv.put("uid", creatorUid);
		cv.put("members", IdListUtil.join(members));
		cv.put("orgids", IdListUtil.join(orgIds));
		cv.put("memberopenflag", memberOpen?0:1);
		cv.put("attentionnum", attentionNum);
		return cv;
	}
	
	/**
	 * Newer first. Equal times give 0.
	 */
	public int compareCreateTime(ProjectData other){
		return this.createTime > other.createTime ? -1 : (this.createTime < other.createTime ? 1 : 0);
	}

	@Override
	public int compareTo(Object o) {
		return this.compareCreateTime((ProjectData)o);
	}
	
	/**
	 * Copies everything except projectId, createTime and creatorUid. The lists are shared, not
	 * copied.
	 */
	public void copyFrom(ProjectData copyFrom){
		
		this.title = copyFrom.title;
		this.description = copyFrom.description;
		this.leaderIds = copyFrom.leaderIds;
		this.forecastStart = copyFrom.forecastStart;
		this.forecastEnd = copyFrom.forecastEnd;
		this.finishTaskNum = copyFrom.finishTaskNum;
		this.startTaskNum = copyFrom.startTaskNum;
		this.unstartTaskNum = copyFrom.unstartTaskNum;
		this.planPercent = copyFrom.planPercent;
		this.realPercent = copyFrom.realPercent;
		this.statusId = copyFrom.statusId;
		this.memberOpen = copyFrom.memberOpen;
		this.members = copyFrom.members;
		this.orgIds = copyFrom.orgIds;
		this.attentionNum = copyFrom.attentionNum;
	}
}
