package ralmevel.view.fragment.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.StaffNode;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the dialog that lists the session corp's active employees as candidates for owner
 * transfer. createDialog must run before the dialog is shown, because loadMembers uses the list
 * view and adapter that it creates.
 */
public class AdminSelectorDialogBuilder {
	List members = new ArrayList();
	ArrayList selectedMembers = new ArrayList();
	final Context context;
	BaseFragment fragment;
	private int preselectedUserId;
	private Boolean loaded;
	private String message;
	private View messageView;
	private String title;
	private TextView titleView;
	private String confirmText;
	private String cancelText;
	DialogInterface.OnClickListener cancelListener;
	private int role;
	ListView listView;
	CorpOwnerAdapter adapter;
	CorpOwnerItemClickListener itemClickListener;
	ChangeDialog dialog;

	public AdminSelectorDialogBuilder(Context paramContext,
			BaseFragment paramBaseFragment) {

		this.context = paramContext;
		this.fragment = paramBaseFragment;
	}

	public void setRole(int paramInt) {
		this.role = paramInt;
	}

	public AdminSelectorDialogBuilder setSelectedMembers(
			ArrayList paramArrayList) {
		this.selectedMembers = paramArrayList;
		return this;
	}

	public AdminSelectorDialogBuilder setMessage(String paramString) {
		this.message = paramString;
		return this;
	}

	public AdminSelectorDialogBuilder setTitle(String paramString) {
		this.title = paramString;
		return this;
	}

	public AdminSelectorDialogBuilder setPreselectedUserId(int paramInt) {
		this.preselectedUserId = paramInt;
		return this;
	}

	/**
	 * Runs from the show listener. It replaces members with the corp's active employees minus the
	 * current device user, then fixes the list height. It always returns true.
	 */
	final boolean loadMembers() {
		this.members = null;
		int j;
		int k;
		this.members = ContactLocalDb
				.listEmployeesInCorp(UserSession.getInstance().corpId);
		// The current user is not offered as a new owner.
		for (StaffNode member : (List<StaffNode>) members) {
			if (member.nodeId != DeviceInfo.getInstance().commonInput.userId)
				continue;

			// Stopping right after the removal avoids a ConcurrentModificationException from the
			// for-each iterator. Only the first matching entry is removed.
			this.members.remove(member);
			break;
		}

		this.loaded = true;
		// Size the list so that every row is visible.
		j = this.adapter.getCount();
		k = 0;
		for (int i = 0; i < j; i++) {
			View localView = this.adapter.getView(i, null, this.listView);
			// Each row reports its natural height.
			localView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			localView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			k += localView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams localLayoutParams = this.listView
				.getLayoutParams();

		// The height is the rows, plus the dividers between them, plus 25 px. For example, three
		// 60 px rows with 1 px dividers give 180 + 2 + 25 = 207. With no members the divider term
		// goes negative.
		localLayoutParams.height = this.listView.getDividerHeight()
				* (-1 + this.members.size()) + k + 25;
		this.listView.setLayoutParams(localLayoutParams);
		return true;

	}

	public AdminSelectorDialogBuilder setCancelButton(String paramString,
			DialogInterface.OnClickListener paramOnClickListener) {
		this.cancelText = paramString;
		this.cancelListener = paramOnClickListener;
		return this;
	}

	public ChangeDialog createDialog() {
		LayoutInflater localLayoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ChangeDialog localDialog = new ChangeDialog(this.context,
				R.style.FullHeightDialog);
		View localView = localLayoutInflater.inflate(
				R.layout.dialog_member_admin_selector, null);
		this.titleView = ((TextView) localView.findViewById(R.id.title));
		this.titleView.setText(this.title);
		this.listView = ((ListView) localView.findViewById(R.id.listview));
		this.adapter = new CorpOwnerAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.itemClickListener = new CorpOwnerItemClickListener(this);
		this.listView.setOnItemClickListener(this.itemClickListener);

		// No setter assigns confirmText in this class, so the confirm view is always hidden here.
		if (this.confirmText == null) {
			localView.findViewById(R.id.confirm_textview).setVisibility(View.GONE);

		}

		if (this.cancelText == null) {
			localView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

		} else {
			((TextView) localView.findViewById(R.id.cancel_btn))
					.setText(this.cancelText);
			// Without a listener the cancel button still shows its text but has no click handler.
			if (this.cancelListener != null)
				((TextView) localView.findViewById(R.id.cancel_btn))
						.setOnClickListener(new DialogCancelClickListener(this,
								localDialog));

		}

		// message takes precedence over messageView.
		if (this.message != null)
			((TextView) localView.findViewById(R.id.message))
					.setText(this.message);
		else if (this.messageView != null) {
			((LinearLayout) localView.findViewById(R.id.message))
					.removeAllViews();
			((LinearLayout) localView.findViewById(R.id.message))
					.addView(this.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		localDialog.setContentView(localView);
		localDialog.setOnShowListener(new DialogShowListener(this));
		// Kept so that OwnerTransferDialogCallback can hand this dialog to
		// ChangeDialog.requestChange.
		this.dialog = localDialog;
		return localDialog;
	}
}
