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

/**
 * Builds a checkable list of the bound account corp's active employees. Checked rows become
 * DailyMember entries carrying role. createDialog must run before the dialog is shown, because
 * loadMembers uses its list view and adapter.
 */
public class DailyMemberDialogBuilder {
	List members = new ArrayList();
	ArrayList selectedMembers = new ArrayList();
	final Context context;
	/**
	 * Left at its default of 0, this passes the >= 0 checks, so staff id 0 counts as preselected.
	 * Set a negative id to disable preselection.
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
	 * This field is static, so one setSelectionListener call applies to every builder and stays
	 * set after the dialog closes.
	 */
	static DailyMemberSelectionListener selectionListener = null;

	public DailyMemberDialogBuilder(Context paramContext) {
		this.context = paramContext;
	}

	public void setSelectionListener(DailyMemberSelectionListener paramDailyMemberSelectionListener) {
		selectionListener = paramDailyMemberSelectionListener;
	}

	public void setRole(int paramInt) {
		this.role = paramInt;
	}

	public DailyMemberDialogBuilder setSelectedMembers(ArrayList paramArrayList) {
		this.selectedMembers = paramArrayList;
		return this;
	}

	public DailyMemberDialogBuilder setMessage(String paramString) {
		this.message = paramString;
		return this;
	}

	/**
	 * Marks each member whose staffId matches a selected DailyMember.userId. Flags are only ever
	 * set, never cleared. The preselected check sits inside the loop over selectedMembers, so with
	 * a null or empty selection it marks nothing here; the adapter marks that row while binding
	 * instead.
	 */
	private void markSelected() {
		if (this.selectedMembers != null)
			for (Iterator localIterator1 = this.selectedMembers.iterator(); localIterator1.hasNext();) {
				DailyMember localDailyMember = (DailyMember) localIterator1.next();
				Iterator localIterator2 = this.members.iterator();
				while (localIterator2.hasNext()) {
					StaffNode localStaffNode = (StaffNode) localIterator2.next();
					if (localStaffNode.nodeId == localDailyMember.userId)
						localStaffNode.expanded = true;
					if ((this.preselectedUserId < 0) || (localStaffNode.nodeId != this.preselectedUserId))
						continue;
					localStaffNode.expanded = true;
				}
			}
	}

	/**
	 * Rebuilds selectedMembers in place, so a list passed to setSelectedMembers is cleared and
	 * refilled. Each checked member gets this builder's role. The loop bound is the list view's
	 * count, which equals the member count through the adapter.
	 */
	final List collectSelected() {
		if (this.selectedMembers == null)
			this.selectedMembers = new ArrayList();
		this.selectedMembers.clear();
		int i = this.listView.getCount();
		for (int j = 0; j < i; j++)
			if (((StaffNode) this.members.get(j)).expanded) {
				DailyMember localDailyMember = new DailyMember();
				localDailyMember.userId = ((StaffNode) this.members.get(j)).nodeId;
				localDailyMember.role = this.role;
				this.selectedMembers.add(localDailyMember);
			}
		return this.selectedMembers;
	}

	public DailyMemberDialogBuilder setTitle(String paramString) {
		this.title = paramString;
		return this;

	}

	public DailyMemberDialogBuilder setPreselectedUserId(int paramInt) {
		this.preselectedUserId = paramInt;
		return this;
	}

	/**
	 * When the account is not bound, this leaves members null and returns false, so the show
	 * listener skips the refresh. Otherwise it loads employees for the stored "int_cid", which
	 * defaults to 0.
	 */
	final boolean loadMembers() {
		this.members = null;
		SharedPreferences localSharedPreferences = AccountSP.instance;
		boolean bound = ((Boolean) localSharedPreferences.getBoolean("boolean_bound",Boolean.valueOf(false))).booleanValue();

		if (!bound) {
			this.members = null;
			return false;
		}
		if (bound)
			this.members = ContactLocalDb.listEmployeesInCorp(
					localSharedPreferences.getInt("int_cid", 0));
		else {
			this.members = null;
		}

		// Marking before measuring means the rows are bound and measured with their checked state
		// already set.
		markSelected();
		this.loaded = Boolean.valueOf(true);
		// Size the list so that every row is visible.
		int i = this.adapter.getCount();
		int j = 0;
		for (int k = 0; k < i; k++) {
			View localView = this.adapter.getView(k, null, this.listView);
			localView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			localView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			j += localView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams localLayoutParams = this.listView
				.getLayoutParams();
		// Same sizing as the owner selector: rows, plus dividers between them, plus 25 px. For
		// example, two 50 px rows with a 2 px divider give 100 + 2 + 25 = 127.
		localLayoutParams.height = j
				+ this.listView.getDividerHeight()
				* (-1 + this.members.size())+25;

		this.listView.setLayoutParams(localLayoutParams);
		return true;
	}

	public DailyMemberDialogBuilder setConfirmButton(String paramString,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.confirmText = paramString;
		this.confirmListener = paramOnClickListener;
		return this;
	}

	public DailyMemberDialogBuilder setCancelButton(String paramString,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.cancelText = paramString;
		this.cancelListener = paramOnClickListener;
		return this;
	}

	public FullscreenDialog createDialog() {
		LayoutInflater localLayoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FullscreenDialog localFullscreenDialog = new FullscreenDialog(
				this.context, R.style.FullHeightDialog);
		View localView = localLayoutInflater.inflate(
				R.layout.dialog_member_admin_selector, null);
		this.titleView = ((TextView) localView.findViewById(R.id.title));
		this.titleView.setText(this.title);
		this.listView = ((ListView) localView.findViewById(R.id.listview));
		this.adapter = new DailyMemberAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.itemClickListener = new DailyMemberItemClickListener(this);
		this.listView.setOnItemClickListener(this.itemClickListener);

		// With no text the confirm view is hidden. With text but no listener, it shows
		// but does nothing when tapped.
		if (this.confirmText == null) {
			localView.findViewById(R.id.confirm_textview).setVisibility(View.GONE);

		} else {
			((TextView) localView.findViewById(R.id.confirm_textview))
					.setText(this.confirmText);
			if (this.confirmListener != null)
				((TextView) localView.findViewById(R.id.confirm_textview))
						.setOnClickListener(new DailyMemberConfirmClickListener(
								this, localFullscreenDialog));

		}
		if (this.cancelText == null) {
			localView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

		} else {
			((TextView) localView.findViewById(R.id.cancel_btn)).setText(this.cancelText);
			if (this.cancelListener != null)
				((TextView) localView.findViewById(R.id.cancel_btn)).setOnClickListener(new DailyMemberCancelClickListener(
								this, localFullscreenDialog));

		}

		if (this.message != null) {
			((TextView) localView.findViewById(R.id.message)).setText(this.message);
		} else if (this.messageView != null) {
			((LinearLayout) localView.findViewById(R.id.message)).removeAllViews();
			((LinearLayout) localView.findViewById(R.id.message)).addView(this.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		localFullscreenDialog.setContentView(localView);
		localFullscreenDialog.setOnShowListener(new DailyMemberShowListener(this));
		// The dialog is not kept in a field, and FullscreenDialog ignores the FullHeightDialog
		// style passed to it.
		return localFullscreenDialog;
	}
}
