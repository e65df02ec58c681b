/*
 * Project record built from server Project_Get_01 objects, written as database ContentValues, and
 * ordered newest first by creation time. fromProjectList maps a server list, toContentValues
 * flattens a record into columns with id lists joined by IdListUtil, and copyFrom refreshes an
 * existing instance in place.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Project_Get_01;

import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;

public class ProjectData implements Comparable{
	
	public long projectId = 0;	//项目ID
	public String title = "";	//标题
	public String description = "";
	/**
	 * fromProjectList fills this with exactly one leader id.
	 */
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
	 * Every element of l must be a Project_Get_01, or the cast throws ClassCastException; an empty
	 * list gives an empty result, and statusId keeps its default 0.
	 */
	public static ArrayList fromProjectList(ArrayList l){
		
		ArrayList projs = new ArrayList();
		
		for(int i = 0; i < l.size(); i++){
			Project_Get_01 project = (Project_Get_01)l.get(i);
			ProjectData pd = new ProjectData();
			
			pd.projectId = project.createinfo.id;
			pd.title = project.info.Title;
			pd.projectId = project.createinfo.id;
			pd.description = project.info.Description;
			pd.forecastStart = project.info.ForecastStartTime;
			pd.forecastEnd = project.info.ForecastEndTime;
			pd.planPercent = project.PlanPercent;
			pd.realPercent = project.RealPercent;
			pd.unstartTaskNum = project.unbegin;
			pd.startTaskNum = project.begin;
			pd.finishTaskNum = project.finish;
			pd.leaderIds = new ArrayList();
			pd.leaderIds.add(project.info.leader);
			pd.creatorUid = project.createinfo.uid;
			pd.createTime = project.createinfo.createtime;
			// members and orgIds reference the server object's lists directly.
			pd.members = project.info.vMembers;
			pd.orgIds = project.info.vOrgIds;
			// A server flag of 0 means members are open and any other value means closed.
			pd.memberOpen = project.info.MemberOpenFlag == 0 ? true : false;
			pd.attentionNum = (int)project.FollowStoryNum;
			projs.add(pd);
		}
		return projs;
		
	}

	
	/**
	 * projectId goes into the taskid column, parentId and type are always 0, and the two passed
	 * ids are stored as localuserid and localcorpid.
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
		cv.put("parentId", 0);
		cv.put("type", 0);
		cv.put("localuserid", localUserId);
		cv.put("localcorpid", localCorpId);
		cv.put("ownerids", IdListUtil.join(leaderIds));
		cv.put("uid", creatorUid);
		cv.put("members", IdListUtil.join(members));
		cv.put("orgids", IdListUtil.join(orgIds));
		// Converts back to the server encoding: true becomes 0 and false becomes 1.
		cv.put("memberopenflag", memberOpen?0:1);
		cv.put("attentionnum", attentionNum);
		return cv;
	}
	
	/**
	 * Newer first. Equal times give 0.
	 */
	public int compareCreateTime(ProjectData other){
		// E.g. createTime 200 against 100 gives -1, so Collections.sort puts the 200 record first.
		return this.createTime > other.createTime ? -1 : (this.createTime < other.createTime ? 1 : 0);
	}

	@Override
	public int compareTo(Object o) {
		return this.compareCreateTime((ProjectData)o);
	}
	
	/**
	 * Copies every field except projectId, creatorUid and createTime, so this object keeps its
	 * identity and creation data; the three lists become shared references.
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
