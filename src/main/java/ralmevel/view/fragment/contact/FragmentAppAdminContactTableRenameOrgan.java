/*
 * Form for renaming the current department, showing its old name above an input and a notify line.
 * The old name comes from the shared ContactDataContext.currentOrgName and is read only when the
 * view is first inflated. handleResult matches the reply to editCallback by reference. On success
 * it updates the name in ContactLocalDb from the fields of editRequest; on failure it shows the
 * server message.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgEdit;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgEdit;

import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

public class FragmentAppAdminContactTableRenameOrgan extends BaseFragment {
	private final String tag = FragmentAppAdminContactTableRenameOrgan.class.getSimpleName();
	private Context context;
	EditText organInput;
	TextView notifyTextView; // 部门改名通知
	private TextView oldNameTextView; // 旧名

	private Button applyButton;
	private Button closeButton;

    /**
     * Package-private and read by handleResult after success, so cid, oid and newOName must be
     * those of the request behind editCallback.
     */
    CSESecureOrgEdit editRequest;
    SharkCallback editCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoWithTag(tag, "view==" + rootView);
		context = container.getContext();

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.admin_organ_ren, null, false);

			organInput = (EditText) rootView.findViewById(R.id.organ_input);
			notifyTextView = (TextView) rootView.findViewById(R.id.notify);
			notifyTextView.setText("");

			oldNameTextView = (TextView) rootView.findViewById(R.id.oldname);
			// Set only when inflating: a cached view keeps the name from its first creation even
			// if currentOrgName changes later.
			oldNameTextView.setText(ContactDataContext.currentOrgName);

			closeButton = (Button) rootView.findViewById(R.id.close);
			closeButton.setOnClickListener(new RenameCloseClickListener(this));

			applyButton = (Button) rootView.findViewById(R.id.apply);
			applyButton.setOnClickListener(new RenameApplyClickListener(this));

		} else {
			// Reusing the cached view requires detaching it from its previous parent first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentAppContactTableContact.class,
					"container == parent:" + (container == parent));
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}
		return rootView;
	}

	@Override
	public void handleResult(CallbackResult result) {
		// 部门改名的处理
		if (editCallback == result.callbackHolder) {
			SCESecureOrgEdit response = (SCESecureOrgEdit) result.response;
			// A null response gets no feedback, and editCallback stays set.
			if (response != null) {
				ReturnValue retu = response == null ? null : response.retVal;
				RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retu);
				if (respondResult.success) {
					notifyTextView.setText(R.string.contact_rename_success);
					// Cleared before the local update so a repeated delivery of the same reply is
					// not applied twice.
					editCallback = null;

					// 本地化处理
					ContactLocalDb.updateOrgName(editRequest.cid,
							editRequest.oid, editRequest.newOName);
					
				} else {
					// The server's failure message goes to the notify line, and the request is
					// dropped.
					notifyTextView.setText(respondResult.message);
					editCallback = null;
				}
			}
		}
	}

}
