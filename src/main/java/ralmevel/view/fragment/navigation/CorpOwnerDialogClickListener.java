/*
 * Acts only when the session user is the corp owner; for anyone else a click does nothing. It
 * builds and shows a member picker dialog whose candidates come from
 * FragmentCorpManager.access$2400 for the device's corp id. Those candidates are also stored on
 * the manager as transferCandidates. The current owner is preselected when corpInfo is non-null,
 * and a selection posts message 2 to the manager's handler through OwnerSelectCallback.
 */
package ralmevel.view.fragment.navigation;

import android.app.Dialog;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.StringUtils;

class CorpOwnerDialogClickListener implements View.OnClickListener {
	CorpOwnerDialogClickListener(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;

	@Override
	public void onClick(View v) {
		if (UserSession.getInstance().isCorpOwner()) {
			DailyMemberDialogBuilder builder = new DailyMemberDialogBuilder(v.getContext());
			manager.transferCandidates = FragmentCorpManager.access$2400(manager, DeviceInfo.getInstance().commonInput.corpId);

			builder.setSelectedMembers(manager.transferCandidates);
			builder.setRole(1);
			builder.setMessage("");
			
			if (manager.corpInfo != null) {
				builder.setPreselectedUserId(manager.corpInfo.ownerUID);
			}
			builder.setTitle("管理员");
			builder.setConfirmButton(StringUtils.getString2(R.string.daily_save), new OwnerSaveDialogListener(this));
			builder.setCancelButton(StringUtils.getString2(R.string.daily_cancel), new OwnerCancelDialogListener(this));
			builder.setSelectionListener(new OwnerSelectCallback(this));
	
			Dialog dialog = builder.createDialog();
			dialog.show();
		}
	}
}
