/*
 * Drives the picker dialog's expandable company tree from two pieces of state: the groups, in
 * display order, and the ticked member ids. setGroups and setSelectedIds each replace one of them,
 * then rebuild every group's entry in checkStates through updateGroupState and ask the list to
 * redraw. getGroupView reads a group's tick from checkStates, while getChildView reads a member's
 * tick straight from selectedIds. Each bind attaches a fresh GroupSelectListener or
 * MemberCheckListener for its row.
 */
package ralmevel.view.fragment.contact.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;
import ralmevel.view.view.TextViewUtil;
import ralmevel.view.view.UIDImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The company tree of the picker dialog: one row per MemberGroup, its members as children, each
 * with a check box. checkStates holds each group's state by group id: 1 all members ticked, 2
 * some, 3 none.
 */
public class MemberListAdapter extends BaseExpandableListAdapter {
    final Context context;
    /**
     * The caller's list itself is kept, not copied, so its order defines group positions.
     */
    List<MemberGroup> groupsByPosition = new ArrayList<MemberGroup>();
    /**
     * Duplicates are not filtered, and every lookup is a contains scan over this list.
     */
    List<Integer> selectedIds = new ArrayList<Integer>();
    Map<Integer, Integer> checkStates = new HashMap<Integer, Integer>();
    boolean singleSelect = false;
    final boolean hideAll;

    public MemberListAdapter(Context context, List groups, boolean hideAll) {
        this.context = context;
        this.hideAll = hideAll;
        // Fills groupsByPosition and checkStates, so the adapter is usable straight after
        // construction.
        setGroups(groups);
    }

    public void setGroups(List groups) {
        // A null list becomes an empty one, so getGroupCount returns 0; any other list is cast
        // unchecked.
        groupsByPosition = groups == null ? new ArrayList<MemberGroup>() : (List<MemberGroup>) groups;
        // States must be rebuilt before the redraw, or getGroupView would read entries left from
        // the old groups.
        refreshState();
        notifyDataSetChanged();
    }

    /** A copy of the ticked member ids, in the order they were ticked. */
    public List getSelectedIds() {
        return new ArrayList<Integer>(selectedIds);
    }

    public void setSelectedIds(List ids) {
        // Starts from a fresh list, so a null argument clears every tick; an element that is not
        // an Integer throws on the cast.
        selectedIds = new ArrayList<Integer>();
        if (ids != null) {
            for (Object id : ids) {
                selectedIds.add((Integer) id);
            }
        }
        refreshState();
        notifyDataSetChanged();
    }

    /** Sets one group's state from how many of its members are ticked. */
    static void updateGroupState(MemberListAdapter adapter, MemberGroup group) {
        if (group == null) {
            return;
        }
        int ticked = 0;
        List<MemberItem> members = group.getMembers();
        if (members != null) {
            for (MemberItem member : members) {
                if (adapter.selectedIds.contains(member.getId())) {
                    ticked++;
                }
            }
        }
        // For example, 3 members with 2 ticked give 2, all 3 ticked give 1, and none ticked give
        // 3; a group with null or no members stays at 3, because the all-ticked test needs at
        // least one member.
        int state = 3;
        if (members != null && !members.isEmpty() && ticked == members.size()) {
            state = 1;
        } else if (ticked > 0) {
            state = 2;
        }
        // Keyed by group id, so two groups sharing an id share one entry and the later group in
        // the list wins.
        adapter.checkStates.put(group.getId(), state);
    }

    void refreshState() {
        for (MemberGroup group : groupsByPosition) {
            updateGroupState(this, group);
        }
    }

    /**
     * Writes states without touching selectedIds, so they can disagree with the ticked ids until
     * refreshState runs again.
     */
    void setAllStates(int state) {
        for (MemberGroup group : groupsByPosition) {
            checkStates.put(group.getId(), state);
        }
    }

    /** Brings every group's state in line with the ticked ids after a group was toggled. */
    void syncSelection() {
        refreshState();
    }

    @Override
    public int getGroupCount() {
        return groupsByPosition.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List members = groupsByPosition.get(groupPosition).getMembers();
        // A one-person group shows its person in the group row itself.
        if (members == null || groupsByPosition.get(groupPosition).isSingle()) {
            return 0;
        }
        return members.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupsByPosition.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check, because the list only asks for children when getChildrenCount is
        // above zero.
        return groupsByPosition.get(groupPosition).getMembers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which shift whenever setGroups replaces the list, matching
        // hasStableIds returning false.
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

    private View inflateRow(View convertView, ViewGroup parent) {
        // Group and child rows share one layout, so a recycled row may come from either kind, and
        // both binders reset the subtitle and check box listeners each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_check_member_item, parent, false);
        }
        return convertView;
    }

    private void showStaff(View row, int uid, String name) {
        UIDImageView header = (UIDImageView) row.findViewById(R.id.dept_item_header);
        StaffNode staff = ContactLocalDb.getEmployee(UserSession.getInstance().corpId, uid);
        if (staff != null) {
            header.displayLocalImage(staff.avatar, staff.type, staff.status);
        } else {
            // An id missing from the local contact database gets a default avatar instead of
            // failing.
            header.setImageResource(R.drawable.contact_online);
        }
        TextViewUtil.setText((TextView) row.findViewById(R.id.dept_item_title), name);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = inflateRow(convertView, parent);
        MemberGroup group = groupsByPosition.get(groupPosition);
        TextView subtitle = (TextView) row.findViewById(R.id.dept_item_subtitle);
        // The person look needs exactly one member; a single group with any other count falls
        // through to the department look.
        if (group.isSingle() && group.getMembers() != null && group.getMembers().size() == 1) {
            MemberItem member = group.getMembers().get(0);
            showStaff(row, member.getId(), member.getName());
            subtitle.setVisibility(View.GONE);
        } else {
            UIDImageView header = (UIDImageView) row.findViewById(R.id.dept_item_header);
            header.setImageResource(R.drawable.contact_arch);
            TextViewUtil.setText((TextView) row.findViewById(R.id.dept_item_title), group.getName());
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText((group.getMembers() == null ? 0 : group.getMembers().size()) + "人");
        }
        CheckBox box = (CheckBox) row.findViewById(R.id.checkbox);
        // Cleared first, so setChecked on a recycled row fires no listener left from its previous
        // bind.
        box.setOnCheckedChangeListener(null);
        Integer state = checkStates.get(group.getId());
        // Only state 1 draws ticked, so a partly ticked group (state 2) shows an empty box.
        box.setChecked(state != null && state.intValue() == 1);
        // A click listener fires only on user taps, never on setChecked.
        box.setOnClickListener(new GroupSelectListener(this, group));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = inflateRow(convertView, parent);
        MemberItem member = (MemberItem) getChild(groupPosition, childPosition);
        showStaff(row, member.getId(), member.getName());
        row.findViewById(R.id.dept_item_subtitle).setVisibility(View.GONE);
        CheckBox box = (CheckBox) row.findViewById(R.id.checkbox);
        // A row recycled from a group still carries a GroupSelectListener, which must be removed
        // here.
        box.setOnClickListener(null);
        box.setOnCheckedChangeListener(null);
        box.setChecked(selectedIds.contains(member.getId()));
        // Attached only after setChecked, so binding itself never reports a change.
        box.setOnCheckedChangeListener(new MemberCheckListener(this, member.getId(), groupPosition));
        return row;
    }
}
