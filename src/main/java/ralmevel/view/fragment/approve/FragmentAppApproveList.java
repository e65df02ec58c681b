/*
 * Shows the enterprises awaiting approval and lets the user approve or refuse a selection of them
 * through the Shark queue. Resuming with an empty list sends a list request, and its reply fills
 * the adapter through showEnterpriseList. Approving and refusing both go through approveSelected,
 * which fetches the list again on success. Each request is kept in pendingRequest, and
 * handleResult acts only on the reply whose callback matches it, so replies to older requests, or
 * replies that arrive after the view is destroyed, are ignored.
 */
package ralmevel.view.fragment.approve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CA_DenyItem;
import com.tencent.esecureshark.MESecure.CA_PassItem;
import com.tencent.esecureshark.MESecure.CSESecureCorpApprove;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetApproveList;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpApprove;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetApproveList;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * 审批列表的fragment
 * */
public class FragmentAppApproveList extends BaseFragment {

	// 当前的选择状态
	Set selectedIndexes = new HashSet();
	private LinearLayout buttonLayout;
	/**
	 * Package-visible so that the shared click listener can tell approving from refusing.
	 */
	Button receiveButton;
	private Button refuseButton;
	private ListView contentListView;
	private TextView contentTextView;
	private TextView notifyTextView;
	private EnterpriseListAdapter enterpriseAdapter;
	/**
	 * The request whose reply is awaited; it is null once that reply is handled or the view is
	 * destroyed.
	 */
	private SharkCallback pendingRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentAppApproveList.class, "view==" + rootView);
		// The view is built only once and kept across view recreation; on later calls it is
		// detached from its old parent, since an Android view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_app_approve_list,
					null, false);
			ApproveButtonClickListener buttonListener = new ApproveButtonClickListener(
					this);
			contentTextView = (TextView) rootView
					.findViewById(R.id.app_approve_list_content_textview);
			contentListView = (ListView) rootView
					.findViewById(R.id.app_approve_list_content_listview);
			enterpriseAdapter = new EnterpriseListAdapter(this);
			contentListView.setAdapter(enterpriseAdapter);
			notifyTextView = (TextView) rootView
					.findViewById(R.id.app_approve_list_notify_textview);
			buttonLayout = (LinearLayout) rootView
					.findViewById(R.id.app_approve_list_button_layout);
			receiveButton = (Button) rootView
					.findViewById(R.id.app_approve_list_receive_button);
			receiveButton.setOnClickListener(buttonListener);
			refuseButton = (Button) rootView
					.findViewById(R.id.app_approve_list_refuse_button);
			refuseButton.setOnClickListener(buttonListener);
			selectedIndexes = new HashSet();

			// With null data, no error and isOpening set, the content text stays blank until the
			// first reply.
			showEnterpriseList(null, null, true);
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentAppApproveList.class, "container == parent:"
					+ (container == p));
			if (p != null) {
				p.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only an empty list triggers a fetch, so returning to a filled screen keeps its rows and
		// selection.
		if (enterpriseAdapter.getCount() == 0) {
			requestApproveList();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing this makes handleResult ignore any reply that arrives after the view is gone.
		pendingRequest = null;
	}

	@Override
	public void handleResult(CallbackResult result) {
		// Compares by identity with the latest request, so replies to superseded requests fall
		// through unhandled.
		if (pendingRequest == result.callbackHolder) {
			if (result.response instanceof SCESecureCorpGetApproveList) {
				SCESecureCorpGetApproveList body = (SCESecureCorpGetApproveList) result.response;
				ReturnValue rtv = body == null ? null : body.retVal;
				RespondResult respond = RespondUtil.parseResult(result.subCommand, rtv);
				pendingRequest = null;
				if (respond.success) {
					// On success the reply's corporation list is shown; if that list is empty, the
					// no-enterprise text appears only when the message is null.
					showEnterpriseList(body == null ? null : body.corps,
							respond.message, false);
					notifyTextView.setText("");
				} else {
					// On failure the list is hidden and the message goes to the notify line.
					showEnterpriseList(null, respond.message, false);
					notifyTextView.setText(respond.message);
				}
			} else if (result.response instanceof SCESecureCorpApprove) {
				SCESecureCorpApprove body = (SCESecureCorpApprove) result.response;
				ReturnValue rtv = body == null ? null : body.retVal;
				RespondResult respond = RespondUtil.parseResult(result.subCommand, rtv);
				pendingRequest = null;
				if (respond.success) {
					// A successful approval fetches the list again rather than editing the rows
					// already shown.
					requestApproveList();
				} else {
					// On failure the current rows are shown again; if there are any, setItems
					// clears the selection.
					showLoadError(respond.message, false);
					notifyTextView.setText(respond.message);
				}
			}
		}
	}

	// 获取企业列表
	private void requestApproveList() {
		// 创建请求request
		CSESecureCorpGetApproveList req = new CSESecureCorpGetApproveList();
		req.beginPos = 0;
		req.beginUnixTime = 0;
		req.endUnixTime = 0;
		req.maxReturn = 100;

		req.comInput = DeviceInfo.getInstance().commonInput;

		// 创建返回body
		SCESecureCorpGetApproveList resp = new SCESecureCorpGetApproveList();

		// 加入队列
		SharkQueue que = PELMELIXContextInternal.getSharkQueue();
		pendingRequest = new SharkCallback(this, req);
		// The reply is matched to this request in handleResult by the stored callback.
		que.sendShark(9057, req, resp, PushManager.maxNoticeCount,
				pendingRequest);
		notifyTextView.setText(R.string.waiting_for_doing);
	}

	// 进行审批
	void approveSelected(boolean approv) {
		Integer access = approv ? 2 : 3;
		if (selectedIndexes.isEmpty()) {
			// 没有进行选择，提示用户
			notifyTextView.setText(R.string.app_approve_notify_select);
		} else {
			// Keyed by corporation id, so two selected rows with the same id produce a single
			// request item.
			HashMap joinMap = new HashMap();
			for (Iterator it = selectedIndexes.iterator(); it.hasNext();) {
				Integer index = (Integer) it.next();
				// Selected positions index the adapter's current list; getItemId gives the long
				// corporation id, which is narrowed back to int.
				joinMap.put((int) enterpriseAdapter.getItemId(index), access);
			}
			// 加入队列
			SharkQueue que = PELMELIXContextInternal.getSharkQueue();
			// 创建请求request
			CSESecureCorpApprove req = new CSESecureCorpApprove();
			SCESecureCorpApprove resp = new SCESecureCorpApprove();
			req.comInput = DeviceInfo.getInstance().commonInput;
			// The selection goes out as pass items when approving and as deny items when refusing.
			ArrayList items = new ArrayList();
			for (Object corpId : joinMap.keySet()) {
				items.add(approv ? new CA_PassItem((Integer) corpId) : new CA_DenyItem((Integer) corpId, ""));
			}
			if (approv) {
				req.passList = items;
			} else {
				req.denyList = items;
			}

			// 加入队列
			pendingRequest = new SharkCallback(this, req);
			que.sendShark(9056, req, resp, PushManager.maxNoticeCount,
					pendingRequest);
			notifyTextView.setText(R.string.waiting_for_doing);
		}
	}

	// 是否是加载失败
	private void showLoadError(String msg, boolean done) {
		// With no rows to show, the content text stays blank when msg is non-null.
		showEnterpriseList(enterpriseAdapter.getItems(), msg, false);
	}

	// 显示内容
	private void showEnterpriseList(List enterpriseData, String errorMsg,
			boolean isOpening) {
		if (enterpriseData == null || enterpriseData.isEmpty()) {
			contentTextView.setVisibility(View.VISIBLE);
			contentListView.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the buttons' space in the layout.
			buttonLayout.setVisibility(View.INVISIBLE);
			if (errorMsg == null) {
				// 加载提示
				if (isOpening) {
					contentTextView.setText("");
				} else {
					contentTextView.setText(R.string.app_approve_no_enterprise);
				}
			} else {
				contentTextView.setText("");
			}
		} else {
			contentTextView.setVisibility(View.GONE);
			contentListView.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.VISIBLE);
			// Removes the first null entry of the caller's list in place before the list reaches
			// the adapter.
			enterpriseData.remove(null);
			enterpriseAdapter.setItems(enterpriseData);
		}
	}
}
