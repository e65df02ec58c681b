/*
 * Builds a full-height contact picker dialog. The setters record titles, buttons, flags and preset
 * members. createDialog then inflates the layout, loads the contact groups through loadGroups,
 * attaches a ContactGroupAdapter and hands the builder itself to each click, search and show
 * listener. loadGroups reads the session corp's employees and departments from ContactLocalDb,
 * using the keyword in ContactDataContext to choose between the full tree and one group per match.
 * Setters take effect in createDialog, so call them first; getSelectedMembers and
 * buildSelectedMembers need the groupAdapter that createDialog assigns, and turn the adapter's
 * ticked ids into results.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.session.UserSession;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.GroupRecord;
import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactPickerDialogBuilder {
	/**
	 * Static, so every builder shares it: setting a listener on one instance replaces it for all
	 * of them.
	 */
	private static SelectionListener selectionListener = null;

	Button cancelButton;
	EditText searchEdit;
	ExpandableListView memberList;
	ContactGroupAdapter groupAdapter;
	/** The same adapter as groupAdapter, as the search listeners name it. */
	MemberListAdapter adapter;

	private String topCancelLabel;
	DialogInterface.OnClickListener topCancelListener;
	private String confirmLabel;
	DialogInterface.OnClickListener confirmListener;

	final Context context;
	private String title;

	/**
	 * Holds the result of the last keyword search in loadGroups; the full-tree branch leaves it as
	 * it was.
	 */
	List deptList = new ArrayList();
	List initialMembers = new ArrayList();
	/**
	 * Ids of the members passed to setInitialMembers.
	 */
	ArrayList selectedIds = new ArrayList();
	private int role;
	List selectedMembers = new ArrayList();
	private List groups;
	/**
	 * Ids of the members passed to setSelectedMembers; createDialog ticks these in the adapter.
	 */
	ArrayList initialIds = new ArrayList();
	/**
	 * Null rather than empty when setExcludedMembers received no members.
	 */
	ArrayList excludedIds = new ArrayList();
	private TextView titleView;
	/**
	 * When false, the session user is dropped from every group that loadGroups builds, in both
	 * branches.
	 */
	private Boolean includeSelf = true;
	/**
	 * When true, loadGroups skips the all-staff group with id 0; the flag is also handed to
	 * ContactGroupAdapter.
	 */
	private boolean hideAll = false;
	private String subtitle;

	public ContactPickerDialogBuilder(Context context) {
		groups = new ArrayList();
		this.context = context;
	}

	public void setSelectionListener(SelectionListener sl) {
		selectionListener = sl;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public ContactPickerDialogBuilder setExcludedMembers(List members) {
		if (members == null || members.size() == 0) {
			excludedIds = null;
		} else {
			excludedIds = new ArrayList();
			for (Iterator iterator = members.iterator(); iterator.hasNext();) {
				DailyMember member = (DailyMember) iterator.next();
				excludedIds.add(Integer.valueOf(member.userId));
			}

		}
		return this;
	}

	public ContactPickerDialogBuilder setInitialMembers(List members) {
		initialMembers = members;
		// A null or empty list still replaces initialMembers but leaves selectedIds holding its
		// earlier ids.
		if (members != null && members.size() != 0) {
			selectedIds = new ArrayList();
			for (Iterator iterator = members.iterator(); iterator.hasNext();) {
				DailyMember member = (DailyMember) iterator.next();
				selectedIds.add(Integer.valueOf(member.userId));
			}

		}
		return this;
	}

	public ContactPickerDialogBuilder setSelectedMembers(List members) {
		selectedMembers = members;
		// A null or empty list still replaces selectedMembers but leaves initialIds holding its
		// earlier ids, which createDialog would then tick.
		if (members != null && members.size() != 0) {
			initialIds = new ArrayList();
			for (Iterator iterator = members.iterator(); iterator.hasNext();) {
				DailyMember member = (DailyMember) iterator.next();
				initialIds.add(Integer.valueOf(member.userId));
			}

		}
		return this;
	}

	public ContactPickerDialogBuilder setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public void setIncludeSelf(Boolean includeSelf) {
		this.includeSelf = includeSelf;
	}

	public void setHideAll(Boolean hideAll) {
		this.hideAll = hideAll;
	}

	public List getSelectedMembers() {
		// Works only after createDialog has assigned groupAdapter. Returns a copy of the ticked
		// ids as Integers, not DailyMember objects.
		List selectedUids = groupAdapter.getSelectedIds();
		return new ArrayList(selectedUids);
	}

	/** The ticked ids, as the search listeners keep them across a reload. */
	List getSelectedList() {
		return getSelectedMembers();
	}

	/** Rebuilds selectedMembers from the ticked ids. */
	void commitSelection() {
		buildSelectedMembers();
	}

	final List buildSelectedMembers() {
		// The ids come from the adapter; duplicates are removed in place below, and the first
		// occurrence of each id is kept.
		List tmpSelectedIds = groupAdapter.getSelectedIds();

		// The bound size()-1 is read again on every pass, so it shrinks as removals happen, and j
		// runs downward so that a removal never shifts an index still to be checked. Example:
		// [5,7,5,7] loses index 2 on the first pass, giving [5,7,7], then index 2 on the second
		// pass, giving [5,7].
		for (int i = 0; i < tmpSelectedIds.size() - 1; i++) {
			int outer_j = i;
			for (int j = tmpSelectedIds.size() - 1; j > outer_j; j--) { // 循环比较
				if (tmpSelectedIds.get(j).equals(tmpSelectedIds.get(i)))
					tmpSelectedIds.remove(j);
			}
		}

		if (selectedMembers == null)
			selectedMembers = new ArrayList();
		// The same list object is cleared and refilled, so a list passed to setSelectedMembers is
		// overwritten in place.
		selectedMembers.clear();
		DailyMember member;
		// The update clause adds the member the body has just built, so each remaining id yields
		// one DailyMember carrying the stored role.
		for (Iterator iterator = tmpSelectedIds.iterator(); iterator
				.hasNext(); selectedMembers.add(member)) {
			int i = ((Integer) iterator.next()).intValue();
			member = new DailyMember();
			member.userId = i;
			member.role = role;
		}

		return selectedMembers;
	}

	public ContactPickerDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public ContactPickerDialogBuilder setConfirmButton(String label,
			DialogInterface.OnClickListener listener) {
		confirmLabel = label;
		confirmListener = listener;
		return this;
	}

	public ContactPickerDialogBuilder setTopCancelButton(String label,
			DialogInterface.OnClickListener listener) {
		topCancelLabel = label;
		topCancelListener = listener;
		return this;
	}

	/**
	 * A null or empty keyword, such as the one createDialog sets, builds the full tree. Any other
	 * keyword takes the search branch, which makes one group per matching employee.
	 */
	final void loadGroups() {
		// Starts a new list on each call, so a reload never appends to the groups shown before.
		groups = new ArrayList();
		String key = ContactDataContext.getSearchText();
		// Only a null keyword builds the full tree; any other value, the empty string included,
		// goes to the search query below.
		if (key == null) {
			List staffData = ContactLocalDb.listEmployeesInCorp(UserSession.getInstance().corpId);
			List staffList = new ArrayList();
			for (Iterator iterator = staffData.iterator(); iterator.hasNext();) {
				StaffNode staff = (StaffNode) iterator.next();
				if (includeSelf
						|| staff.nodeId != UserSession.getInstance().userId) {
					ContactMember member = new ContactMember(staff.nodeId,
							staff.name);
					staffList.add(member);
				}
			}

			// The first group has id 0 and holds every employee in the corp, unless hideAll is
			// set.
			if (!hideAll) {
				ContactGroup contactGroup = new ContactGroup(
						Integer.valueOf(0), "全体员工", staffList, true, false);
				groups.add(contactGroup);
			}

			// Each employee returned for org 0 gets a one-member group whose id is its nodeId plus
			// 1000; for example, node 42 gives group 1042.
			List staffEntries = ContactLocalDb.listEmployeesInOrg(
					UserSession.getInstance().corpId, 0);
			for (Iterator iterator = staffEntries.iterator(); iterator
					.hasNext();) {
				StaffNode staff = (StaffNode) iterator.next();
				if (!includeSelf
						&& staff.nodeId == UserSession.getInstance().userId)
					continue;
				List members = new ArrayList();
				members.add(new ContactMember(staff.nodeId, staff.name));
				groups.add(new ContactGroup(
						Integer.valueOf(staff.nodeId + 1000), staff.name,
						members, true, true));
			}

			// Each child org of org 0 becomes a group keyed by its orgId and holds the employees
			// that listEmployeesInTree returns for it.
			List deptData = ContactLocalDb.listChildOrgs(
					UserSession.getInstance().corpId, 0);
			for (Iterator deptIterator = deptData.iterator(); deptIterator.hasNext();) {
				DeptInfo dept = (DeptInfo) deptIterator.next();
				List entries = ContactLocalDb.listEmployeesInTree(
						UserSession.getInstance().corpId, dept.orgId);
				List members = new ArrayList();
				for (Iterator staffIterator = entries.iterator(); staffIterator
						.hasNext();) {
					StaffNode staff = (StaffNode) staffIterator.next();
					if (!includeSelf
							&& staff.nodeId == UserSession.getInstance().userId)
						continue;
					members.add(new ContactMember(staff.nodeId, staff.name));
				}
				groups.add(new ContactGroup(Integer.valueOf(dept.orgId),
						dept.name, members, false, false));
			}

		} else {
			deptList = ContactLocalDb.searchEmployees(
					UserSession.getInstance().corpId, key);
			List staffData = deptList;
			int index = 1;

			for (Iterator iterator = staffData.iterator(); iterator.hasNext();) {
				StaffNode staff = (StaffNode) iterator.next();
				List arrayList = new ArrayList();
				if (!includeSelf
						&& staff.nodeId == UserSession.getInstance().userId)
					continue;
				ContactMember member = new ContactMember(staff.nodeId,
						staff.name);
				arrayList.add(member);
				ContactGroup group = new ContactGroup(
						Integer.valueOf(staff.nodeId + 1000), staff.name,
						arrayList, true, true);

				groups.add(group);
				index++;
			}
		}

		// createDialog calls this before groupAdapter exists, so on that first load the list
		// reaches the adapter through its constructor. Later reloads push the list to the adapter
		// here.
		if (groupAdapter != null) {
			groupAdapter.setGroups(groups);
		}

	}

	public ContactPickerDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");

		final ContactPickerDialog dialog = new ContactPickerDialog(context,
				R.style.FullHeightDialog);

		View view = inflater.inflate(R.layout.select_member_group, null);
		memberList = (ExpandableListView) view
				.findViewById(R.id.expandable_list);

		// The keyword must be set before loadGroups reads it, since it decides which branch runs.
		ContactDataContext.setSearchText("");
		loadGroups();

		cancelButton = (Button) view.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new SearchClearListener(this));

		searchEdit = (EditText) view.findViewById(R.id.session_search_text);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		// Built after loadGroups so it receives the freshly loaded groups list.
		groupAdapter = new ContactGroupAdapter(context, groups, hideAll);
		adapter = groupAdapter;
		memberList.setAdapter(groupAdapter);

		// Ticks the ids from setSelectedMembers; this needs the adapter created just above.
		groupAdapter.setSelectedIds(initialIds);
		memberList.setOnGroupClickListener(new GroupClickListener(this));

		memberList.requestFocus();

		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText("通讯录");

		// A null confirmLabel hides the confirm view. A non-null label shows the view, but a click
		// is wired only when a listener was also set.
		if (confirmLabel != null) {
			((TextView) view.findViewById(R.id.confirm_textview))
					.setText("确定");
			if (confirmListener != null)
				((TextView) view.findViewById(R.id.confirm_textview))
						.setOnClickListener(new ConfirmClickListener(this,
								dialog));
		} else {
			view.findViewById(R.id.confirm_textview).setVisibility(View.GONE);
		}

		// The top cancel view follows the same pattern and shows the stored label.
		if (topCancelLabel != null) {
			((TextView) view.findViewById(R.id.topcancel))
					.setText(topCancelLabel);
			if (topCancelListener != null) {
				((TextView) view.findViewById(R.id.topcancel))
						.setOnClickListener(new TopCancelClickListener(this,
								dialog));
			}
		} else {
			view.findViewById(R.id.topcancel).setVisibility(View.GONE);
		}

		dialog.setContentView(view);
		dialog.setOnShowListener(new ShowListener(this));

		return dialog;
	}

}
