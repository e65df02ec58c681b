/*
 * Shows a list of user info fields with a submit button, keeps one inflated view across view
 * recreations, and sets the top bar on each resume. Results from the network layer arrive in
 * onSharkResult, which acts only on the request stored in pendingUpdate. On success it marks the
 * info as completed in account preferences and navigates back.
 */
package ralmevel.view.fragment.topcontent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserUpdate;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureUserUpdate;

import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.StackPage;

public class FragmentFillInfo extends BaseFragment implements SharkCallbackable {

	Button submitButton;
	ListView infoList;
	private FillInfoAdapter infoAdapter;

	/**
	 * The request callback whose result this fragment waits for; results carrying any other
	 * callback are ignored, and a matching one clears this to null.
	 */
	SharkProtocolCallback pendingUpdate;

	@Override
	public void onDataReceived(Object data) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentFillInfo.class, "view==" + this.rootView);
		// The view is inflated and wired only on the first call; later calls return the same tree,
		// so the adapter and click listener are kept.
		if (this.rootView == null) {
			this.rootView = inflater
					.inflate(R.layout.fragment_fill_info, null, false);

			infoAdapter = new FillInfoAdapter(this);
			infoList = (ListView) rootView.findViewById(R.id.fragment_user_info_info);
			infoList.setAdapter(infoAdapter);

			submitButton = (Button) rootView.findViewById(R.id.fragment_user_info_confirm);

			FillInfoNextClickListener nextClickListener = new FillInfoNextClickListener(
					this);
			submitButton.setOnClickListener(nextClickListener);
		}
		// each time we recreate view, we should remove them from earlier parent first.
		else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentFillInfo.class,
					"container == parent:" + (container == parent));

			if (parent != null) {
				// A view that still has a parent cannot be added to the new container, so it is
				// detached first.
				parent.removeViewInLayout(this.rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		FrameSpec frameSpec = new FrameSpec(FrameType.Topcontent, 0);
		StackPage page = new StackPage(0, FragmentId.TopcontentTop, true);
		frameSpec.add(new BasePageOption(page, R.string.contact_detail_info));
		// Each resume sets the top content frame to a single top page titled with the contact
		// detail string.
		mainActivity.act(frameSpec);
	}

	@Override
	public void onSharkResult(SharkResult result) {

		// Re-enabled for every result, including stale ones that are then ignored.
		submitButton.setEnabled(true);

		if (pendingUpdate == result.callback) {
			pendingUpdate = null;
		} else {
			return;
		}

		// A missing response already shows an error toast here; the flag stops a second toast when
		// parsing then reports failure.
		boolean respondHasRetVal = true;
		if (null == result.response) {
			respondHasRetVal = false;
			RespondUtil.showErrorToast(result);
		}

		SCESecureUserUpdate responseBody = (SCESecureUserUpdate) result.response;
		ReturnValue respRetVal = null == responseBody ? null : responseBody.retVal;

		if (!RespondUtil.parseResult(result.retCode, respRetVal).success) {
			if (respondHasRetVal) {
				RespondUtil.showErrorToast(result);
			}
			return;
		}

		CSESecureUserUpdate requestBody = (CSESecureUserUpdate) result.callback
				.getTag();

		SharedPreferences.Editor editor = AccountSP.instance.edit();
		editor.putBoolean("boolean_info_completed", true);
		// commit writes synchronously, so the completed flag is stored before back() leaves this
		// page.
		editor.commit();

		mainActivity.back();
	}
}
