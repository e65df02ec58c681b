/*
 * Shows a feedback text box with a submit button whose click listener receives this fragment.
 * handleResult accepts only the result whose callbackHolder is pendingRequest. On success it shows
 * a thank-you toast and navigates back; otherwise it shows an error toast.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysFeedback;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentFeedback extends BaseFragment {
	EditText contentEditText;
	Button submitButton;
	/**
	 * Identifies the request in flight; results carrying any other callbackHolder are dropped.
	 */
	SharkCallback pendingRequest;
	public FragmentFeedback() {
		super();
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_feedback, null, false);
			RalmeVelTopbar topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
			topbar.setTitle(R.string.mine_feedback);
			FeedbackClickListener clickListener = new FeedbackClickListener(this);
			contentEditText = (EditText)rootView.findViewById(R.id.main_feedback_content);
			submitButton = (Button)rootView.findViewById(R.id.main_feedback_confirm);
			submitButton.setOnClickListener(clickListener);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			Logger.infoForClass(FragmentFeedback.class,"container == parent:" + (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}


		return rootView;
	}
	
	@Override
	public void handleResult(CallbackResult result) {
		// Runs before the identity check, so any delivered result hides the loading indicator,
		// even one that is then ignored.
		hideLoading();
		if (pendingRequest != result.callbackHolder) return;
		// Cleared before the response is inspected, so a second delivery of the same result is
		// ignored.
		pendingRequest = null;
		// A null response is reported through the error toast instead of being parsed.
		if (result.response == null) {
			RespondUtil.showErrorToast(result);
			return;
		}
		// Responses of another type are dropped silently, and pendingRequest is already cleared.
		if (!(result.response instanceof SCESecureSysFeedback)) return;
		SCESecureSysFeedback response = (SCESecureSysFeedback)result.response;
		ReturnValue retVal = (response == null)?null:response.retVal;
		
		RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
		if (respondResult.success) {
			// The toast stays at the bottom for 3000 ms, and the page is closed right after it
			// appears.
			TipsToast.showToast(mainActivity, 0, "反馈成功，感谢您的关注与支持！", Gravity.BOTTOM, 3000L);
			AppInfo.mainActivity.back();
		} else {
			RespondUtil.showErrorToast(result);
		}
		
	}
}
