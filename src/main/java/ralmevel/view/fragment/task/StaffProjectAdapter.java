/*
 * Expandable list adapter for the staff task list. setProjects splits the tasks into started ones,
 * sorted and shown first, and not-yet-started ones, drops empty groups and expands all the rest.
 * Each child row is a new TaskItemView with a ProjectItemTouchListener for tap and drag progress,
 * plus a layout listener that fires once and leads to showDragTip. updateProject patches a
 * matching task in place.
 */
package ralmevel.view.fragment.task;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.task.view.TaskItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StaffProjectAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * groups holds these two list objects themselves, started first, and only when non-empty, so
     * it has zero, one or two entries.
     */
    private List todayProjects = new ArrayList();
    private List plannedProjects = new ArrayList();
    List groups = new ArrayList();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProject(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    public StaffProjectAdapter(FragmentProjectForStaffList fragment) {
        super();
        inflater = LayoutInflater.from(AppInfo.getMainActivity());
        this.fragment = fragment;
    }

    /**
     * Rebuilds all groups from scratch; a null or empty input leaves no groups and an empty list.
     */
    public void setProjects(List projects) {
        groups.clear();
        todayProjects.clear();
        plannedProjects.clear();

        if (ListUtil.isNotEmpty(projects)) {
            for (Object object : projects) {
                ProjectTask project = (ProjectTask) object;
                // The split is decided once here by hasStarted. Later changes through
                // updateProject do not move a task between groups.
                if (project.hasStarted()) {
                    todayProjects.add(project);
                } else {
                    plannedProjects.add(project);
                }
            }
        }

        if (ListUtil.isNotEmpty(todayProjects)) {
            // Sorting uses ProjectTask's natural order, so the objects must be Comparable. Planned
            // tasks keep their input order.
            Collections.sort(todayProjects);
            groups.add(todayProjects);
        }
        if (ListUtil.isNotEmpty(plannedProjects)) {
            groups.add(plannedProjects);
        }

        // The list is notified before the groups are expanded, so it already knows the new group
        // count.
        notifyDataSetChanged();

        int groupCount = groups.size();
        for (int i = 0; i < groupCount; i++) {
            fragment.listView.expandGroup(i);
        }
    }

    /**
     * Finds tasks with the same taskId and copies the edited fields into them, keeping each task's
     * own members list. status is not copied and the group is not recomputed.
     */
    public void updateProject(ProjectTask updatedProject) {
        if (ListUtil.isNotEmpty(groups)) {
            for (Object groupProjects : groups) {
                if (ListUtil.isNotEmpty((List) groupProjects)) {
                    for (Object project : (List) groupProjects) {
                        if (project instanceof ProjectTask) {
                            if (((ProjectTask) project).taskId == updatedProject.taskId) {
                                ((ProjectTask) project).title = updatedProject.title;
                                ((ProjectTask) project).description = updatedProject.description;
                                ((ProjectTask) project).parentId = updatedProject.parentId;
                                ((ProjectTask) project).priority = updatedProject.priority;
                                ((ProjectTask) project).percent = updatedProject.percent;
                                ((ProjectTask) project).members.clear();
                                ((ProjectTask) project).members.addAll(updatedProject.members);
                                ((ProjectTask) project).forecastStartTime = updatedProject.forecastStartTime;
                                ((ProjectTask) project).forecastEndTime = updatedProject.forecastEndTime;
                                notifyDataSetChanged();
                                // The break leaves only the inner loop, so the following group is
                                // still searched.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is no bounds check; positions come from the list and stay below getGroupCount.
        List projects = (List) groups.get(groupPosition);
        return projects.size();
    }

    public String getGroupTitle(int section) {
        List projects = (List) groups.get(section);
        // All tasks in a group share the same started state, so the first one picks the title. A
        // started group of three tasks gives 今日任务 (3).
        ProjectTask project = (ProjectTask) projects.get(0);
        if (project.hasStarted()) {
            return "今日任务 (" + projects.size() + ")";
        } else {
            return "计划中的任务 (" + projects.size() + ")";
        }
    }

    public ProjectTask getProject(int section, int row) {
        List projects = (List) groups.get(section);
        Object object = projects.get(row);
        return (ProjectTask) object;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds reports false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a header is inflated on every call.
        View headerView = inflater.inflate(R.layout.expandableitem_task_group, parent, false);
        TextView titleText = (TextView) headerView.findViewById(R.id.expandable_task_group_title);
        titleText.setText(getGroupTitle(groupPosition));
        ImageView indImageView = (ImageView) headerView.findViewById(R.id.expandable_task_group_ind);
        if (isExpanded) {
            indImageView.setImageResource(R.drawable.topbar_drag_arrow);
        } else {
            indImageView.setImageResource(R.drawable.topbar_drag_arrow_up);
        }
        return headerView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    final FragmentProjectForStaffList fragment;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProjectTask projectTask = getProject(groupPosition, childPosition);
        // convertView is ignored, so each child gets a fresh view. Its touch listener then always
        // holds the task at this position.
        final TaskItemView view = new TaskItemView(AppInfo.getMainActivity());
        view.bindTask(projectTask);
        view.setOnTouchListener(new ProjectItemTouchListener(this, view, projectTask));
        ViewTreeObserver vto = view.getViewTreeObserver();
        final ViewTreeObserver.OnGlobalLayoutListener itemListener = new ProjectItemLayoutListener(this, view);
        // The wrapper removes itself on the first layout before delegating, so each item view asks
        // for the drag tip only once. removeGlobalOnLayoutListener is the older, deprecated name
        // of removeOnGlobalLayoutListener.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                itemListener.onGlobalLayout();
            }
        });
        return view;
    }

    // shows the drag hint once, positioned at the vertical middle of the given item
    void showDragTip(View changedView) {
        // autoExpand limits the tip to one showing. It is cleared first because every item view
        // registers its own layout listener.
        if (fragment.autoExpand) {
            fragment.autoExpand = false;
            Rect frame = new Rect();
            changedView.getWindowVisibleDisplayFrame(frame);
            int[] location = new int[2];
            changedView.getLocationInWindow(location);
            // The tip sits at the item's vertical centre, measured from the top of the visible
            // frame. For example, an item at window y 600 with frame top 50 and height 120 gives
            // 600 - 50 + 60 = 610.
            int middle = changedView.getHeight() / 2;
            middle = location[1] - frame.top + middle;
            MessageDialogHelper.showDialog(AppInfo.getMainActivity(), "拖动此处可修改当前任务进度", null, true, middle);
            SettingSP.setProjectStaffFirst(false);
        }
    }
}
