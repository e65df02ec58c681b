/*
 * Builds the my-task data from a server reply, converting its projects and stories and deciding
 * whether the data owner may see them.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.session.UserSession;

import java.util.ArrayList;

/**
 * 我的任务
 */
public class MyTaskData {
	public boolean visible;
	public ArrayList<ProjectData> projects; // 项目
	public ArrayList<ProjectTask> stories; // 任务

	public static MyTaskData buildFor(SCESecureTaskGetMyTask response, long dataOwnerId) {
		MyTaskData data = new MyTaskData();
		data.projects = ProjectData.fromProjectList(response.vProjects);
		data.stories = ProjectTask.fromStoryList(response.vStorys);

		data.visible = true;
		// When isCorpOwner is true the data is always visible; otherwise a reply with neither
		// projects nor stories also stays visible.
		if (!UserSession.getInstance().isCorpOwner()) {
			if (data.projects != null && data.projects.size() > 0) {
				// 有项目时, 仅当 dataOwnerId 是某个项目的成员时可看
				data.visible = false;
				for (ProjectData project : data.projects) {
					// dataOwnerId is boxed to Long for this lookup.
					if (project.members.contains(dataOwnerId)) {
						data.visible = true;
						break;
					}
				}
			} else if (data.stories != null && data.stories.size() > 0) {
				// 无项目但有任务时不可看
				data.visible = false;
			}
		}

		return data;
	}

}
