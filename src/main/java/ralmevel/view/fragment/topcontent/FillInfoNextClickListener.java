/*
 * Handles the submit click on the fill-info screen. It reads the name from the first list row and
 * rejects it when StringUtils.length2 is below 1. Otherwise it disables the submit button and
 * sends a user-update request (command 9003) with the stored phone, user id and corp id. The reply
 * goes to a SharkProtocolCallback that is kept in owner.pendingUpdate.
 */
package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserUpdate;
import com.tencent.esecureshark.MESecure.SCESecureUserUpdate;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class FillInfoNextClickListener extends SafeClickListener {
	final FragmentFillInfo owner;
	
	FillInfoNextClickListener(FragmentFillInfo info) {
		super();
		this.owner = info;
	}
	
	@Override
	public void onSafeClick(View view) {
		// This assumes the name row is child 0 of infoList, which matches the adapter's row order.
		View item = this.owner.infoList.getChildAt(0);
		Editable obj = ((EditText) item.findViewById(R.id.item_fragment_user_info_value)).getText();
		String text = null;
		if (obj != null) {
			text = obj.toString();
		}
		
		if (StringUtils.length2(text) < 1) {
			this.owner.showToast("请输1到16位姓名");
			return;
		}
		
		// The button is disabled before sending, so repeated taps do not send duplicate updates.
		this.owner.submitButton.setEnabled(false);
		
		String phone = AccountSP.instance.getString("string_phone", "");
		int uid = AccountSP.instance.getInt("int_uid", 0);
		int cid = AccountSP.instance.getInt("int_cid", 0);
		SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
		CSESecureUserUpdate input = new CSESecureUserUpdate();
		SCESecureUserUpdate output = new SCESecureUserUpdate();
		input.id = uid;
		input.mobile = phone;
		input.name = text;
		input.status = 1;
		input.comInput = DeviceInfo.getInstance().commonInput;
		// The DeviceInfo singleton's commonInput object is changed in place to carry the user and
		// corp ids.
		input.comInput.userId = uid;
		input.comInput.corpId = cid;
		owner.pendingUpdate = new SharkProtocolCallback(owner, input);
		sharkQueue.sendShark(9003, input, output, PushManager.maxNoticeCount, owner.pendingUpdate, 5000L);
	}
}
