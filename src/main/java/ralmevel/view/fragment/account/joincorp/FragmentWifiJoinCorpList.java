/*
 * Lists corporations found through nearby WiFi access points and lets the user apply to them. Each
 * onResume calls startWifiCorpSearch, which either asks WifiCorpManager.findCorp using the nearby
 * access points or, without a WiFi connection, asks to switch WiFi on. onResult rebuilds the
 * CorpListAdapter from the reply, and onJoinSuccess marks the applied row in that adapter. The
 * back, refresh, pull-to-refresh and long-click listeners receive this fragment to act on it.
 */
package ralmevel.view.fragment.account.joincorp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;

import ralmevel.controller.mgr.account.CommonCallback;
import ralmevel.controller.mgr.account.WifiCorpCallback;
import ralmevel.controller.mgr.wifi.FindCorpCallback;
import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.view.RefreshLinearLayout;

/**
 * 当前WiFi链接上企业列表
 * 
 */
public class FragmentWifiJoinCorpList extends BaseFragment implements WifiCorpCallback, CommonCallback, FindCorpCallback {

    private ListView corpListView;
    private RefreshLinearLayout refreshLayout;
    private CorpListAdapter adapter;
    private ImageView backButton;
    private ImageView refreshButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_join_corp_list, container, false);
        // Topbar
        backButton = (ImageView) rootView.findViewById(R.id.framgent_topcontent_back);
        backButton.setOnClickListener(new WifiJoinCorpListBackListener(this));
        refreshButton = (ImageView) rootView.findViewById(R.id.framgent_topcontent_refresh);
        refreshButton.setOnClickListener(new WifiRefreshClickListener(this));

        // 刷新控制
        refreshLayout = (RefreshLinearLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshListener(new WifiJoinCorpListRefreshListener(this), 1);
        // 企业列表
        corpListView = (ListView) rootView.findViewById(R.id.corp_list_view);
        corpListView.setOnItemLongClickListener(new WifiCorpLongClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果没有WiFi，提示打开WiFi
        startWifiCorpSearch();
    }

    final void startWifiCorpSearch() {
        showLoading("正在查找企业，请稍候", false);
        // Loading is shown first. With WiFi connected, the access points read with argument 10 go
        // to findCorp with this fragment as callback; otherwise the confirm dialog's listener
        // decides what follows.
        if (WifiCorpManager.getInstance().isWifiConnected(AppInfo.getMainActivity())) {
            // 刷新
            WifiCorpManager.getInstance().findCorp(WifiCorpManager.getInstance().getNearbyAps(AppInfo.getMainActivity(), 10), this,
                    1);
        } else {
            showConfirmDialog("面对面加入", "此功能需要打开WiFi，现在打开吗？", "打开", "取消", new WifiJoinCorpExitDialogListener(this));
        }
    }

    @Override
    public void onResult(SCESecureWifiFindCorp sm) {
        hideLoading();
        refreshLayout.stopRefresh();
        refreshLayout.setRefreshing(true);
        // A fresh adapter is built for each reply; a null or empty corpList gives an adapter built
        // with null instead of the reply.
        if ((sm.corpList != null) && (sm.corpList.size() > 0)) {
            adapter = new CorpListAdapter(this, sm);
            adapter.notifyDataSetChanged();
            corpListView.setAdapter(adapter);
        } else {
            adapter = new CorpListAdapter(this, null);
            corpListView.setAdapter(adapter);
        }
    }

    @Override
    public void onError(String error) {
        hideLoading();
        showMessage(error);
    }

    @Override
    public void onJoinSuccess(CSESecureUserJoinCorp req, SCESecureUserJoinCorp sm) {
        hideLoading();
        // Needs the adapter from an earlier onResult, since it is used without a null check.
        // Status 5 is the value the status pages treat as an application waiting for review.
        adapter.updateEmpStatus(req.cid, 5); // 已经发送，等待
    }

    @Override
    public void onRequestError(String errorMsg) {
        hideLoading();
        showMessage(errorMsg);

    }

    @Override
    public void onBindFound(SCESecureUserFindCorpAfterBind sm) {
        // A corporation found after binding triggers a background contact sync and a reload of the
        // main activity's data.
        new ContactSyncTask().execute((Void) null);
        AppInfo.mainActivity.asyncInitData(true);
    }

    @Override
    public void onErrorResult(ErrorInfo e) {
        showMessage(e.message);
    }

}
