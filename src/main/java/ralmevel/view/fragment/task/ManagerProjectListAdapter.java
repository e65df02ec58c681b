/*
 * Expandable list adapter for the manager's project list; it reads fragment.projects directly.
 * Each project is a group whose header shows the name and an arrow. Each group has one child, a
 * detail card bound through ProjectCardHolder. A holder is created once per inflated row and kept
 * as the view's tag, so recycled rows skip the findViewById lookups.
 */
package ralmevel.view.fragment.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.tencent.ralmevel.R;

import ralmevel.model.data.ProjectData;

class ManagerProjectListAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	/**
	 * The fragment owns the projects list and the adapter keeps no copy, so changes to
	 * fragment.projects appear only after notifyDataSetChanged.
	 */
	final FragmentProjectForManagerList fragment;

	public ManagerProjectListAdapter(FragmentProjectForManagerList fragment) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public boolean hasStableIds() {
		// Every id returned below is 0, so the ids cannot be declared stable.
		return false;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// There is no null check here, unlike getGroupCount. The list only asks for positions
		// below that count, which is 0 while projects is null.
		return fragment.projects.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return fragment.projects == null ? 0 : fragment.projects.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are all 0; rows are identified by position only.
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ProjectRowHolder holder = null;
		// A new row is inflated and its views are looked up once. A recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ProjectRowHolder(fragment);
			convertView = inflater.inflate(
					R.layout.item_task_projectgroup, parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.task_projectgroup);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.expand_flag);
			convertView.setTag(holder);
		} else {
			holder = (ProjectRowHolder) convertView.getTag();
		}
		ProjectData projectInfo = (ProjectData) fragment.projects.get(groupPosition);
		ImageView imageView = holder.iconView;
		// The arrow reflects the current expanded state on every bind, because a recycled header
		// may come from a group in the other state.
		if (isExpanded) {
			imageView.setImageResource(R.drawable.topbar_drag_arrow_up);
		} else {
			imageView.setImageResource(R.drawable.topbar_drag_arrow);
		}
		holder.bind(projectInfo);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child cards cannot be selected as list items.
		return false;
	}

	/**
	 * The position is ignored, so the one child and its group return the same project.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// each project group has exactly one child showing that project's details
		return fragment.projects.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ProjectCardHolder holder = null;
		// Same holder pattern as the header: the card's many sub-views are looked up only when the
		// row is first inflated.
		if (convertView == null) {
			holder = new ProjectCardHolder(fragment);
			convertView = inflater.inflate(
					R.layout.item_task_projectdetail, parent, false);
			holder.pieChart = (PieChart) convertView
					.findViewById(R.id.project_piechart);
			holder.lineView = (LineView) convertView
					.findViewById(R.id.project_progress);
			holder.secondArrowImage = (ImageView) convertView
					.findViewById(R.id.project_actureview);
			holder.arrowImage = (ImageView) convertView
					.findViewById(R.id.project_intendview);
			holder.secondMarkerView = convertView
					.findViewById(R.id.project_arrowacture);
			holder.markerView = convertView
					.findViewById(R.id.project_arrowintend);
			holder.endLabelText = (TextView) convertView
					.findViewById(R.id.project_sampleacture);
			holder.startLabelText = (TextView) convertView
					.findViewById(R.id.project_sampleintend);
			holder.startDateText = (TextView) convertView
					.findViewById(R.id.project_starttimeday);
			holder.endDateText = (TextView) convertView
					.findViewById(R.id.project_endtimeday);
			holder.unstartedText = (TextView) convertView
					.findViewById(R.id.project_unstartcount);
			holder.startedText = (TextView) convertView
					.findViewById(R.id.project_startingcount);
			holder.finishedText = (TextView) convertView
					.findViewById(R.id.project_finishcount);
			holder.percentLayout = convertView
					.findViewById(R.id.project_daily);
			holder.detailLayout = convertView
					.findViewById(R.id.project_percentlay);
			holder.dailyLayout = convertView
					.findViewById(R.id.project_attention);
			holder.attentionLayout = convertView
					.findViewById(R.id.project_detail);
			holder.followText = (TextView) convertView
					.findViewById(R.id.txt_project_attention);
			holder.endLayout = convertView
					.findViewById(R.id.project_arrowintend_lay);
			convertView.setTag(holder);
		} else {
			holder = (ProjectCardHolder) convertView.getTag();
		}
		// The card shows the project at the group position, because there is only one child per
		// group.
		ProjectData project = (ProjectData) fragment.projects.get(groupPosition);
		holder.bindProject(project);
		// dispatchOnGlobalLayout runs the global layout listeners registered on this tree
		// immediately, with the freshly bound data, instead of waiting for the next layout pass.
		ViewTreeObserver vto = convertView.getViewTreeObserver();
		vto.dispatchOnGlobalLayout();
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child whenever the list exists.
		return fragment.projects == null ? 0 : 1;
	}

}
