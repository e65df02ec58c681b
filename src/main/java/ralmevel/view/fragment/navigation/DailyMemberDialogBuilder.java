/*
 * Builds a full-screen dialog for choosing daily members among the employees of the corp id stored
 * in the account preferences. createDialog wires DailyMemberAdapter, the item listener and the
 * optional confirm and cancel handlers back to this builder. When the dialog shows,
 * DailyMemberShowListener calls loadMembers, which loads employees only for a bound account, marks
 * selected members and sizes the list. On confirm, collectSelected turns the checked members into
 * DailyMember entries with this builder's role. These go to the static selectionListener, so
 * setting the listener on one builder replaces it for every builder.
 */
package ralmevel.view.fragment.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.sp.AccountSP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DailyMemberDialogBuilder {
	/**
	 * loadMembers replaces this list with the stored corp's employees, or with null. Each member's
	 * expanded flag holds its checked state.
	 */
	List members = new ArrayList();
	/**
	 * markSelected reads this list when the dialog loads. collectSelected clears the same list
	 * object on confirm and refills it, so a list passed in by a caller is changed in place.
	 */
	ArrayList selectedMembers = new ArrayList();
	final Context context;
	/**
	 * Left at its default of 0, preselection still applies to a member whose node id is 0. A
	 * negative value turns it off.
	 */
	int preselectedUserId;
	private int role;
	private Boolean loaded;
	private String message;
	private View messageView;
	private String title;
	private TextView titleView;
	private String confirmText;
	DialogInterface.OnClickListener confirmListener;
	private String cancelText;
	DialogInterface.OnClickListener cancelListener;
	ListView listView;
	DailyMemberAdapter adapter;
	DailyMemberItemClickListener itemClickListener;
	/**
	 * Static, so one listener is shared by all builders and stays set after a dialog closes.
	 */
	static DailyMemberSelectionListener selectionListener = null;

	public DailyMemberDialogBuilder(Context context) {
		this.context = context;
	}

	public void setSelectionListener(DailyMemberSelectionListener listener) {
		selectionListener = listener;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public DailyMemberDialogBuilder setSelectedMembers(ArrayList selectedMembers) {
		this.selectedMembers = selectedMembers;
		return this;
	}

	public DailyMemberDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/**
	 * For each selected entry, it scans every member and sets expanded when the node id matches
	 * userId. Entries must be DailyMember objects or the cast fails. The preselection check sits
	 * inside the same loop, so here it runs only when selectedMembers is non-null and not empty;
	 * getView applies preselection again in every case. Flags are only set here, never cleared.
	 */
	private void markSelected() {
		if (this.selectedMembers != null)
			for (Iterator selectedIterator = this.selectedMembers.iterator(); selectedIterator.hasNext();) {
				DailyMember selected = (DailyMember) selectedIterator.next();
				Iterator memberIterator = this.members.iterator();
				while (memberIterator.hasNext()) {
					StaffNode member = (StaffNode) memberIterator.next();
					if (member.nodeId == selected.userId)
						member.expanded = true;
					if ((this.preselectedUserId < 0) || (member.nodeId != this.preselectedUserId))
						continue;
					member.expanded = true;
				}
			}
	}

	/**
	 * Walks the list view's count rather than members.size(); the two agree while the adapter
	 * shows every member. For example, members 5 and 9 checked with role 2 give the entries (5, 2)
	 * and (9, 2).
	 */
	final List collectSelected() {
		if (this.selectedMembers == null)
			this.selectedMembers = new ArrayList();
		this.selectedMembers.clear();
		int i = this.listView.getCount();
		for (int j = 0; j < i; j++)
			if (((StaffNode) this.members.get(j)).expanded) {
				DailyMember dailyMember = new DailyMember();
				dailyMember.userId = ((StaffNode) this.members.get(j)).nodeId;
				dailyMember.role = this.role;
				this.selectedMembers.add(dailyMember);
			}
		return this.selectedMembers;
	}

	public DailyMemberDialogBuilder setTitle(String title) {
		this.title = title;
		return this;

	}

	public DailyMemberDialogBuilder setPreselectedUserId(int preselectedUserId) {
		this.preselectedUserId = preselectedUserId;
		return this;
	}

	/**
	 * When the account is not bound, it returns false and leaves members null, so the show
	 * listener skips the refresh. Otherwise it loads the corp id stored in preferences, with 0 if
	 * none is stored, and returns true.
	 */
	final boolean loadMembers() {
		this.members = null;
		SharedPreferences prefs = AccountSP.instance;
		boolean bound = ((Boolean) prefs.getBoolean("boolean_bound",Boolean.valueOf(false))).booleanValue();

		if (!bound) {
			this.members = null;
			return false;
		}
		if (bound)
			this.members = ContactLocalDb.listEmployeesInCorp(
					prefs.getInt("int_cid", 0));
		else {
			this.members = null;
		}

		// Must come after the load, because it sets flags on the newly loaded member objects.
		markSelected();
		this.loaded = Boolean.valueOf(true);
		// Size the list so that every row is visible.
		int i = this.adapter.getCount();
		int j = 0;
		for (int k = 0; k < i; k++) {
			View row = this.adapter.getView(k, null, this.listView);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			j += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = this.listView
				.getLayoutParams();
		// Same sizing as the owner selector: row heights, plus one divider between each pair of
		// rows, plus 25. For example, 4 rows of 50 with a divider of 1 give 200 + 3 + 25 = 228.
		layoutParams.height = j
				+ this.listView.getDividerHeight()
				* (-1 + this.members.size())+25;

		this.listView.setLayoutParams(layoutParams);
		return true;
	}

	public DailyMemberDialogBuilder setConfirmButton(String confirmText,
			DialogInterface.OnClickListener confirmListener) {
		this.confirmText = confirmText;
		this.confirmListener = confirmListener;
		return this;
	}

	public DailyMemberDialogBuilder setCancelButton(String cancelText,
			DialogInterface.OnClickListener cancelListener) {
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
		return this;
	}

	/**
	 * Returns a new dialog on each call without storing it. The listView and adapter fields refer
	 * to the dialog created last.
	 */
	public FullscreenDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FullscreenDialog dialog = new FullscreenDialog(
				this.context, R.style.FullHeightDialog);
		View view = inflater.inflate(
				R.layout.dialog_member_admin_selector, null);
		this.titleView = ((TextView) view.findViewById(R.id.title));
		this.titleView.setText(this.title);
		this.listView = ((ListView) view.findViewById(R.id.listview));
		this.adapter = new DailyMemberAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.itemClickListener = new DailyMemberItemClickListener(this);
		this.listView.setOnItemClickListener(this.itemClickListener);

		// With no text the confirm view is hidden. With text but no listener, it shows
		// but does nothing when tapped.
		if (this.confirmText == null) {
			view.findViewById(R.id.confirm_textview).setVisibility(View.GONE);

		} else {
			((TextView) view.findViewById(R.id.confirm_textview))
					.setText(this.confirmText);
			if (this.confirmListener != null)
				((TextView) view.findViewById(R.id.confirm_textview))
						.setOnClickListener(new DailyMemberConfirmClickListener(
								this, dialog));

		}
		// Cancel follows the same rule as confirm: hidden without text, and without a handler when
		// there is no listener.
		if (this.cancelText == null) {
			view.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

		} else {
			((TextView) view.findViewById(R.id.cancel_btn)).setText(this.cancelText);
			if (this.cancelListener != null)
				((TextView) view.findViewById(R.id.cancel_btn)).setOnClickListener(new DailyMemberCancelClickListener(
								this, dialog));

		}

		if (this.message != null) {
			((TextView) view.findViewById(R.id.message)).setText(this.message);
		} else if (this.messageView != null) {
			((LinearLayout) view.findViewById(R.id.message)).removeAllViews();
			((LinearLayout) view.findViewById(R.id.message)).addView(this.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(view);
		// Putting loadMembers off until the dialog shows ensures listView and adapter exist before
		// it uses them.
		dialog.setOnShowListener(new DailyMemberShowListener(this));
		return dialog;
	}
}
