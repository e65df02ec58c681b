/*
 * Shows the server-side log list, requesting up to 1000 entries every time the fragment resumes,
 * with previous and next buttons handled by LogClickListener. requestTask holds the newest
 * request, and handleResult ignores results from any other request. showLogs switches between the
 * list and a text view that shows a waiting, empty or error message.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureSysGetLog;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysGetLog;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;

import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentLog extends BaseFragment {
	TextView emptyView;
	private ListView listView;
	Button previousButton;
	Button nextButton;
	private LogClickListener pageClickListener;

	/**
	 * Only the most recently sent request; it is nulled when a result is handled or the view is
	 * destroyed.
	 */
	SharkCallback requestTask;

	private LogAdapter logAdapter;
	int logCursor;

	public FragmentLog() {
		super();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this page refetches from a begin id of -1.
		requestLogs(-1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentLog.class, "view==" + rootView);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_content_mine_log, null, false);
			pageClickListener = new LogClickListener(this);
			emptyView = (TextView)rootView.findViewById(R.id.main_content_mine_log_content_textview);
			listView = (ListView)rootView.findViewById(R.id.main_content_mine_log_content_listview);
			logAdapter = new LogAdapter(this);
			listView.setAdapter(logAdapter);

			// Until the first response arrives, the text view shows the waiting message.
			showLogs(null, null, true);

			previousButton = (Button)rootView.findViewById(R.id.main_content_mine_log_previous_button);
			previousButton.setOnClickListener(pageClickListener);
			nextButton = (Button)rootView.findViewById(R.id.main_content_mine_log_next_button);
			nextButton.setOnClickListener(pageClickListener);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			Logger.infoForClass(FragmentLog.class,"container == parent:" + (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing it means a response that arrives after the view is gone fails the identity
		// check and touches no views.
		requestTask = null;
	}

	@Override
	public void handleResult(CallbackResult result) {
		if (requestTask != result.callbackHolder) return;
		// A null response gives a null retVal, which is passed on to parseResult.
		SCESecureSysGetLog response = (SCESecureSysGetLog)result.response;

		ReturnValue retVal = (response == null)?null:response.retVal;
		RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
		if (!respondResult.success) {
			// On failure, the list is hidden and the parsed message replaces it.
			showLogs(null, respondResult.message, false);
			requestTask = null;
		} else {
			// Success with an empty log list still shows the text view, filled with the parsed
			// message if there is one.
			showLogs(response.logs, respondResult.message, false);
			requestTask = null;
		}
	}

	/**
	 * Each call replaces requestTask, so only the last request sent can update the screen.
	 */
	void requestLogs(int begin_lid) {
		SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
		CSESecureSysGetLog request = new CSESecureSysGetLog();
		SCESecureSysGetLog response = new SCESecureSysGetLog();
		request.beginLId = begin_lid;
		request.maxReturn = 1000;
		request.comInput = DeviceInfo.getInstance().commonInput;
		requestTask = new SharkCallback(this, request);
		sharkQueue.sendShark(9151, request, response, PushManager.maxNoticeCount, requestTask);
	}

	/**
	 * Empty or null items show the text view, with reason taking priority over the default texts.
	 * showLogs(null, null, true) shows the waiting text, and showLogs(null, null, false) shows the
	 * no-log text. Non-empty items show the list and ignore reason.
	 */
	private void showLogs(List logItems, String reason, boolean isRequesting) {
		if (logItems == null || logItems.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (reason == null) {
				if (isRequesting) {
					emptyView.setText(R.string.waiting_for_refreshing);
				} else {
					emptyView.setText(R.string.mine_log_no_log);
				}
			} else {
				emptyView.setText(reason);
			}
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			logAdapter.setLogItems(logItems);
		}
	}
}
