/*
 * Form for adding a department: a name input, a notify line that shows the outcome, and close and
 * submit buttons. The view is inflated once and cached in rootView. handleResult accepts only the
 * reply whose holder is addCallback. On success it shows a confirmation and records the new org in
 * ContactLocalDb, using the server-returned oid and the rest of addRequest; on failure it shows
 * the server message.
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
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;

import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

public class FragmentAppAdminContactTableAddOrgan extends BaseFragment {
	private final String tag = FragmentAppAdminContactTableAddOrgan.class.getSimpleName();
	private Context context;
	EditText organInput;
	TextView notifyTextView;
	private Button applyButton;
	private Button closeButton;
	
	/**
	 * Package-private so collaborators can set it; handleResult reads it after success, so it must
	 * be the request that produced addCallback.
	 */
	CSESecureOrgAdd addRequest;
	SharkCallback addCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoWithTag(tag, "view==" + rootView);
		context = container.getContext();

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.admin_organ_add, null, false);

			organInput = (EditText) rootView.findViewById(R.id.organ_input);
			notifyTextView = (TextView) rootView.findViewById(R.id.notify);
			// Starts blank; later only handleResult writes an outcome here.
			notifyTextView.setText("");

			closeButton = (Button) rootView.findViewById(R.id.close);
			closeButton.setOnClickListener(new AddOrganBackClickListener(this));

			applyButton = (Button) rootView.findViewById(R.id.apply);
			applyButton.setOnClickListener(new AddOrganSubmitListener(this));
			
		} else {
			// A reused cached view is detached from its former parent, because a View can have
			// only one parent.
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
		// Identity check: replies for other callbacks, or any reply once addCallback is null, are
		// ignored.
		if (addCallback == result.callbackHolder) {
			SCESecureOrgAdd response = (SCESecureOrgAdd) result.response;
			// A null response is dropped silently, with no message and with addCallback left set.
			if (response != null) {
				ReturnValue retu = response == null ? null : response.retVal;
				RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retu);
				if (respondResult.success) {
					notifyTextView.setText(R.string.contact_organadd_success);
					// The callback is cleared before the database write, so a second delivery of
					// the same reply does not insert twice.
					addCallback = null;

					// 插入本地数据库
					ContactLocalDb.insertOrg(addRequest.cid, addRequest.oName, 
							                 response.oid, addRequest.parentOId);
				} else {
					// On failure the notify line shows the parsed server message and the request
					// is dropped.
					notifyTextView.setText(respondResult.message);
					addCallback = null;
				}
			}
		}
	}
	

}
