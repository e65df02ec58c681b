/*
 * Groups followed tasks by project for a swipe-menu expandable list. setTasks rebuilds two
 * parallel lists, projectTitles and projectTasks, where index i of each describes the same group,
 * and removeProject edits them in step. Every getter reads these lists by position, group and
 * child ids are positions too, and hasStableIds is false. Only task rows get a swipe menu item;
 * group rows show the title and the task count.
 */
package ralmevel.view.fragment.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.swipe.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.swipe.expandablelistview.SwipeMenu;
import com.swipe.expandablelistview.SwipeMenuItem;
import com.tencent.ralmevel.R;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.data.ProjectTask;
import ralmevel.model.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The followed tasks of FragmentProjectFocus, one group per project (in the order first met), a
 * child row per task. A task row swipes open to "取消关注".
 */
class ProjectFocusAdapter extends BaseSwipeMenuExpandableListAdapter {
    final FragmentProjectFocus fragment;
    /**
     * Parallel to projectTasks: the same size and the same order.
     */
    final List<String> projectTitles = new ArrayList<String>();
    final List<List<ProjectTask>> projectTasks = new ArrayList<List<ProjectTask>>();

    ProjectFocusAdapter(FragmentProjectFocus fragment) {
        this.fragment = fragment;
    }

    void setTasks(List tasks) {
        // LinkedHashMap keeps projects in the order their first task appears; for example, tasks
        // of projects 7, 3, 7 give groups 7 then 3, with two tasks under 7.
        Map<Long, List<ProjectTask>> byProject = new LinkedHashMap<Long, List<ProjectTask>>();
        Map<Long, String> titles = new LinkedHashMap<Long, String>();
        for (Object o : tasks) {
            ProjectTask task = (ProjectTask) o;
            if (!byProject.containsKey(task.projectId)) {
                byProject.put(task.projectId, new ArrayList<ProjectTask>());
                // A project's title is taken from its first task only.
                titles.put(task.projectId, task.projectTitle);
            }
            byProject.get(task.projectId).add(task);
        }
        projectTitles.clear();
        projectTasks.clear();
        for (Long projectId : byProject.keySet()) {
            projectTitles.add(titles.get(projectId));
            projectTasks.add(byProject.get(projectId));
        }
        notifyDataSetChanged();
    }

    /** Drops the followed task with this id (and its project when that was its last task). */
    void removeProject(Long id) {
        for (int i = 0; i < projectTasks.size(); i++) {
            for (Iterator<ProjectTask> it = projectTasks.get(i).iterator(); it.hasNext();) {
                // Every match in a group is removed, and the scan goes on through the later
                // groups.
                if (it.next().taskId == id.longValue()) {
                    it.remove();
                }
            }
            if (projectTasks.get(i).isEmpty()) {
                projectTasks.remove(i);
                projectTitles.remove(i);
                // After group i is removed, the next group moves into slot i, and stepping back
                // makes the loop check it. For example, with groups A (one task, removed) and B, A
                // goes, i becomes -1 and then 0, which is now B.
                i--;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // A negative child position is a group row, which gets no menu item.
        if (menu.getChildPosition() < 0) {
            return;
        }
        SwipeMenuItem item = new SwipeMenuItem(menu.getContext());
        item.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        // The width is 90 dp converted into pixels for this screen's density.
        item.setWidth(DisplayUtil.dpToPx(menu.getContext(), 90));
        item.setTitle("取消关注");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }

    @Override
    public int getGroupCount() {
        return projectTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return projectTasks.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return projectTitles.get(groupPosition);
    }

    @Override
    public ProjectTask getChild(int groupPosition, int childPosition) {
        return projectTasks.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and convertView is not reused, so nothing carries
        // over between rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandableitem_task_group, parent, false);
        ((TextView) view.findViewById(R.id.expandable_task_group_title)).setText(projectTitles.get(groupPosition)
                + " (" + projectTasks.get(groupPosition).size() + ")");
        // The expand indicator is hidden for every group.
        view.findViewById(R.id.expandable_task_group_ind).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_details, parent, false);
        ProjectTask task = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.project_details_title)).setText(task.title);
        String text = task.percent + "%";
        // The overdue suffix appears only when getOverdueDays is positive, as in the details list.
        if (task.getOverdueDays() > 0) {
            text = text + "  延迟" + task.getOverdueDays() + "天";
        }
        ((TextView) view.findViewById(R.id.project_details_info)).setText(text);
        return view;
    }
}
