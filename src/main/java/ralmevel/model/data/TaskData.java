/*
 * Holds the stories and groups of a task-list reply, converted by ProjectTask and ProjectGroup.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetList;

import java.util.ArrayList;

public class TaskData {

	public ArrayList stories;
	public ArrayList groups;
	
	public static TaskData fromTaskList(SCESecureTaskGetList resp){
		
		TaskData td = new TaskData();
		
		if(resp != null){
			
			td.stories = ProjectTask.fromStoryList(resp.vStorys);
			td.groups = ProjectGroup.fromGroupList(resp.vGroups);
			
		}else{
			// A null reply gives empty lists, so callers get list objects rather than null fields
			// in this case.
			td.stories = new ArrayList();
			td.groups = new ArrayList();
		}
		return td;
	}
}
