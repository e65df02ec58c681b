/*
 * Adapts the fragment's taskList into list rows: setTaskTree fills it with groups and then tasks,
 * updateGroup and removeTaskById edit it in place, and each edit ends in notifyDataSetChanged so
 * the list redraws. The list lives on the fragment, so the adapter and the fragment share it. For
 * each row, followed state is looked up in the fragment's followedTaskList, and that lookup both
 * picks the view type and shows or hides the followed mark.
 */
package ralmevel.view.fragment.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.data.TaskData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The rows of FragmentProjectDetails (its taskList): the task groups first, then the tasks by
 * forecast start. A row's view type is what its swipe menu offers besides delete: 0 nothing (a
 * group), 1 follow, 2 unfollow (the task is in the fragment's followed list).
 */
class ContactHost extends BaseAdapter {
    final FragmentProjectDetails fragment;

    ContactHost(FragmentProjectDetails fragment) {
        this.fragment = fragment;
    }

    void setTaskTree(TaskData tree) {
        fragment.taskList.clear();
        if (tree != null) {
            if (tree.groups != null) {
                fragment.taskList.addAll(tree.groups);
            }
            if (tree.stories != null) {
                // Sorting a copy leaves tree.stories in its own order; Collections.sort is stable,
                // so tasks with the same start time keep their order.
                ArrayList tasks = new ArrayList(tree.stories);
                Collections.sort(tasks, new Comparator() {
                    @Override
                    public int compare(Object a, Object b) {
                        long left = ((ProjectTask) a).forecastStartTime;
                        long right = ((ProjectTask) b).forecastStartTime;
                        // The values are compared rather than subtracted, so two far-apart longs
                        // cannot overflow; for example, 5 and 9 give -1, which places 5 first.
                        return left < right ? -1 : (left == right ? 0 : 1);
                    }
                });
                fragment.taskList.addAll(tasks);
            }
        }
        notifyDataSetChanged();
    }

    /** Replaces the shown group of the same id with group. */
    static void updateGroup(ContactHost adapter, ProjectGroup group) {
        for (int i = 0; i < adapter.fragment.taskList.size(); i++) {
            Object row = adapter.fragment.taskList.get(i);
            if (row instanceof ProjectGroup && ((ProjectGroup) row).groupId == group.groupId) {
                adapter.fragment.taskList.set(i, group);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // When no shown group has that id, the group is added at the top instead.
        adapter.fragment.taskList.add(0, group);
        adapter.notifyDataSetChanged();
    }

    /** Drops the group or task with this id. */
    static void removeTaskById(ContactHost adapter, long id) {
        // The loop runs to the end, so every group or task row with the id is removed, not only
        // the first one.
        for (Iterator it = adapter.fragment.taskList.iterator(); it.hasNext();) {
            Object row = it.next();
            if ((row instanceof ProjectGroup && ((ProjectGroup) row).groupId == id)
                    || (row instanceof ProjectTask && ((ProjectTask) row).taskId == id)) {
                it.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A linear scan by taskId, run for each row that is shown.
     */
    boolean isFollowed(ProjectTask task) {
        for (Object followed : fragment.followedTaskList) {
            if (((ProjectTask) followed).taskId == task.taskId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return fragment.taskList == null ? 0 : fragment.taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = getItem(position);
        if (row instanceof ProjectTask) {
            // Values stay within 0 to 2, as getViewTypeCount promises; a recycled view only comes
            // back for a row of the same type.
            return isFollowed((ProjectTask) row) ? 2 : 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_details, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.project_details_title);
        TextView info = (TextView) convertView.findViewById(R.id.project_details_info);
        View followed = convertView.findViewById(R.id.project_details_followed);
        Object row = getItem(position);
        // Each branch sets all three views, so a recycled row keeps nothing from its last use.
        if (row instanceof ProjectGroup) {
            ProjectGroup group = (ProjectGroup) row;
            title.setText(group.title);
            info.setText("任务组 (" + group.childCount + ")");
            followed.setVisibility(View.GONE);
        } else {
            ProjectTask task = (ProjectTask) row;
            title.setText(task.title);
            String text = task.percent + "%";
            // For example, percent 40 with 3 overdue days shows "40%  延迟3天"; with zero or fewer
            // days it shows only "40%".
            if (task.getOverdueDays() > 0) {
                text = text + "  延迟" + task.getOverdueDays() + "天";
            }
            info.setText(text);
            followed.setVisibility(isFollowed(task) ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
