/*
 * Builds a dialog that lists the current corp's employees, without the signed-in user, for
 * choosing a new owner. createDialog inflates the layout, wires CorpOwnerAdapter and the click
 * listeners back to this builder, and stores the dialog. Members are loaded only when the dialog
 * is shown: DialogShowListener calls loadMembers, which also sizes the list to fit its rows. The
 * title, message and cancel settings are read inside createDialog, so they must be set before it
 * is called. loadMembers needs the listView and adapter that createDialog creates.
 */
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

public class AdminSelectorDialogBuilder {
	/**
	 * Replaced as a whole by loadMembers, so this initial empty list only lasts until the dialog
	 * is shown.
	 */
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
	/**
	 * Set by createDialog. OwnerTransferDialogCallback passes it to ChangeDialog.requestChange.
	 */
	ChangeDialog dialog;

	public AdminSelectorDialogBuilder(Context context,
			BaseFragment fragment) {

		this.context = context;
		this.fragment = fragment;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public AdminSelectorDialogBuilder setSelectedMembers(
			ArrayList selectedMembers) {
		this.selectedMembers = selectedMembers;
		return this;
	}

	public AdminSelectorDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public AdminSelectorDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public AdminSelectorDialogBuilder setPreselectedUserId(int preselectedUserId) {
		this.preselectedUserId = preselectedUserId;
		return this;
	}

	/**
	 * Reloads members from the local contact store for the session's corp, drops the current user,
	 * then sets the list height to fit every row. It always returns true, so the show listener
	 * always refreshes the adapter.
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

			// The break straight after the remove stops the for-each iterator from advancing over
			// the changed list, so only the first matching member is removed.
			this.members.remove(member);
			break;
		}

		this.loaded = true;
		// Size the list so that every row is visible.
		j = this.adapter.getCount();
		k = 0;
		for (int i = 0; i < j; i++) {
			View row = this.adapter.getView(i, null, this.listView);
			// Each row reports its natural height.
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			k += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = this.listView
				.getLayoutParams();

		// The height is the row heights, plus one divider between each pair of rows, plus 25
		// pixels. For example, 3 rows of 60 with a divider of 2 give 180 + 2*2 + 25 = 209. With no
		// members the divider term is negative: a divider of 2 gives 0 - 2 + 25 = 23.
		layoutParams.height = this.listView.getDividerHeight()
				* (-1 + this.members.size()) + k + 25;
		this.listView.setLayoutParams(layoutParams);
		return true;

	}

	public AdminSelectorDialogBuilder setCancelButton(String cancelText,
			DialogInterface.OnClickListener cancelListener) {
		this.cancelText = cancelText;
		this.cancelListener = cancelListener;
		return this;
	}

	/**
	 * Creates a new ChangeDialog on each call and stores it in dialog, so owner transfers act on
	 * the dialog created last.
	 */
	public ChangeDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ChangeDialog changeDialog = new ChangeDialog(this.context,
				R.style.FullHeightDialog);
		View view = inflater.inflate(
				R.layout.dialog_member_admin_selector, null);
		this.titleView = ((TextView) view.findViewById(R.id.title));
		this.titleView.setText(this.title);
		this.listView = ((ListView) view.findViewById(R.id.listview));
		this.adapter = new CorpOwnerAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.itemClickListener = new CorpOwnerItemClickListener(this);
		this.listView.setOnItemClickListener(this.itemClickListener);

		// No setter assigns confirmText in this class, so the confirm view is always hidden here.
		if (this.confirmText == null) {
			view.findViewById(R.id.confirm_textview).setVisibility(View.GONE);

		}

		// With no cancel text the button is hidden. With text but no listener it is shown but has
		// no click handler.
		if (this.cancelText == null) {
			view.findViewById(R.id.cancel_btn).setVisibility(View.GONE);

		} else {
			((TextView) view.findViewById(R.id.cancel_btn))
					.setText(this.cancelText);
			if (this.cancelListener != null)
				((TextView) view.findViewById(R.id.cancel_btn))
						.setOnClickListener(new DialogCancelClickListener(this,
								changeDialog));

		}

		// A text message takes precedence over a custom message view.
		if (this.message != null)
			((TextView) view.findViewById(R.id.message))
					.setText(this.message);
		else if (this.messageView != null) {
			((LinearLayout) view.findViewById(R.id.message))
					.removeAllViews();
			((LinearLayout) view.findViewById(R.id.message))
					.addView(this.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		changeDialog.setContentView(view);
		// Member loading is put off until the dialog is shown, through this listener.
		changeDialog.setOnShowListener(new DialogShowListener(this));
		this.dialog = changeDialog;
		return changeDialog;
	}
}
