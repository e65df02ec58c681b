/*
 * Finds corporations near the user over WiFi and lets them apply to join one face to face. Each
 * onResume runs searchCorp. If WiFi is connected it asks WifiCorpManager to find corps from the
 * nearby access points, and otherwise it shows a dialog offering to turn WiFi on. onResult lays
 * out one CorpFindView per corp on the comb background. Tapping a tile reaches onCorpSelected,
 * which stores selectedCorp and shows the cancel and join buttons. Later callbacks (onJoinSuccess,
 * onStatusChanged, showNameInput) read selectedCorp, so they depend on a corp having been selected
 * first.
 */
package ralmevel.view.fragment.account.joincorp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;
import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.controller.mgr.account.CommonCallback;
import ralmevel.controller.mgr.account.JoinStatusCallback;
import ralmevel.controller.mgr.wifi.FindCorpCallback;
import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.CorpInfo;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFace2Face extends BaseFragment implements CommonCallback, JoinStatusCallback, FindCorpCallback, CorpInfoListener
{

	private CombBackgroundView corpBackground;
	private ImageView backButton;
	private View refreshButton;
	private TextView tipsText;
	private Button cancelButton;
	private Button joinButton;
	private View buttonLayout;
	private Button refreshStatusButton;

	private SCESecureWifiFindCorp wifiFindResult = null;
	/**
	 * Null until onCorpSelected runs. onJoinSuccess and showNameInput dereference it, so they must
	 * only be reached after a selection. It is package-visible, so the helper listeners in this
	 * package can reach it.
	 */
	WFC_CorpInfo selectedCorp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_face2face, container, false);
		corpBackground = (CombBackgroundView) rootView.findViewById(R.id.comb_background);
		corpBackground.setShowTip(false);
		corpBackground.clearCorpViews();
		refreshStatusButton = (Button) rootView.findViewById(R.id.refresh_status);
		refreshStatusButton.setVisibility(View.GONE);
		tipsText = (TextView) rootView.findViewById(R.id.join_tips);
		backButton = (ImageView) rootView.findViewById(R.id.framgent_topcontent_back);
		backButton.setOnClickListener(new Face2FaceBackListener(this));

		refreshButton = rootView.findViewById(R.id.framgent_topcontent_refresh);
		refreshButton.setOnClickListener(new FaceReloadClickListener(this));
		buttonLayout = rootView.findViewById(R.id.button_layout);
		buttonLayout.setVisibility(View.GONE);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_btn);
		joinButton = (Button) rootView.findViewById(R.id.join_btn);
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The search runs again on every resume, so coming back from another page or from the WiFi
		// dialog starts a fresh lookup with the loading state shown.
		searchCorp();
	}

	/**
	 * 查找附近企业 根据是否连接WIFI显示不同的界面<br>
	 * 
	 */
	final void searchCorp()
	{
		showLoading("正在查找企业，请稍候", false);
		if (WifiCorpManager.getInstance().isWifiConnected(AppInfo.getMainActivity()))
		{
			// The list of nearby access points (requested with 10) goes to findCorp together with
			// this fragment as the callback and 0 as the last argument. The result comes back
			// through onResult.
			WifiCorpManager.getInstance().findCorp(WifiCorpManager.getInstance().getNearbyAps(AppInfo.getMainActivity(), 10), this, 0);
		} else
		{
			showConfirmDialog("面对面加入", "此功能需要打开WiFi，现在打开吗？", "打开", "取消", new Face2FaceExitDialogListener(this));
		}
	}

	@Override
	public void onResult(SCESecureWifiFindCorp result)
	{
		// Old tiles are cleared before new ones are placed, so a refresh replaces the layout
		// instead of stacking tiles on top of it.
		corpBackground.clearViews();
		hideLoading();
		if (result.corpList == null || result.corpList.size() == 0)
		{
			tipsText.setText("没有找到企业，请点击刷新重试");
			buttonLayout.setVisibility(View.GONE);
		} else
		{
			ArrayList<WFC_CorpInfo> corpList = result.corpList;
			tipsText.setText("找到" + corpList.size() + "家企业，请点击企业加入");
			// The index picks a fixed grid cell (col, row). Indexes 0–6 use (1,1), (1,3), (3,0),
			// (3,4), (5,1), (5,3) and (7,2). Indexes 7–12 fill column 8 at row i-7, e.g. i=9 gives
			// (8,2). Indexes 13–17 fill column 1 at row i-13. At index 18 a message is shown and
			// the loop stops, so at most 18 tiles are placed.
			for (int i = 0; i < corpList.size(); i++)
			{
				if (i == 0)
				{
					int col = 1, row = 1;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 1)
				{
					int col = 1, row = 3;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 2)
				{
					int col = 3, row = 0;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 3)
				{
					int col = 3, row = 4;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 4)
				{
					int col = 5, row = 1;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 5)
				{
					int col = 5, row = 3;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i == 6)
				{
					int col = 7, row = 2;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i > 6 && i < 13)
				{
					int col = 8, row = i - 7;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i > 12 && i < 18)
				{
					int col = 1, row = i - 13;
					CorpFindView cv = new CorpFindView(AppInfo.getMainActivity());
					cv.setCorpInfo(corpList.get(i));
					cv.setListener(this);
					corpBackground.addCorpView(cv, new Location(col, row));
				}
				if (i >= 18)
				{
					showMessage("附近的面对面太多了\n服务器即将爆炸..........");
					break;
				}
			}
			corpBackground.invalidate();
		}
	}

	@Override
	public void onError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}

	private void onMessage(String msg)
	{

	}

	@Override
	public void onJoinSuccess(CSESecureUserJoinCorp req, SCESecureUserJoinCorp resp)
	{
		hideLoading();
		// The admin's name and mobile number shown here come from selectedCorp, the tile chosen
		// before joining.
		tipsText.setText("你的申请已经发送成功，等待管理员审核\n管理员：" + selectedCorp.uName + ", 手机号：" + selectedCorp.uMobile);
		buttonLayout.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		refreshStatusButton.setVisibility(View.VISIBLE);
		// The refresh-status button takes over from the hidden top refresh button; its listener is
		// attached only after a successful join.
		refreshStatusButton.setOnClickListener(new Face2FaceRefreshListener(this));
	}

	@Override
	public void onRequestError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}

	@Override
	public void handleResult(CallbackResult result)
	{

	}

	@Override
	public void onCorpSelected(WFC_CorpInfo corpInfo)
	{
		// Every tile whose cid differs from the tapped corp is un-highlighted. Tiles with the same
		// cid are left untouched.
		List<CorpFindView> items = corpBackground.getCorpViews();
		for (CorpFindView item : items)
		{
			if (item.getCorpInfo().cid != corpInfo.cid)
				item.setHighlighted(false);
		}
		selectedCorp = corpInfo;
		buttonLayout.setVisibility(View.VISIBLE);
		// New listener objects are attached on each selection, replacing the ones from any earlier
		// selection.
		cancelButton.setOnClickListener(new Face2FaceBackButtonListener(this));
		joinButton.setOnClickListener(new Face2FaceJoinListener(this));
	}

	/**
	 * 根据申请状态更新界面
	 */
	@Override
	public void onStatusChanged(int status)
	{
		hideLoading();
		switch (status)
		{
		// Statuses 0 and 1 are both treated as approved: the button is relabelled and now leads to
		// Face2FaceNameClickListener. Status 5 reattaches a reload listener. Any other status only
		// hides the loading state.
		case 0:
		case 1:
			buttonLayout.setVisibility(View.GONE);
			refreshStatusButton.setVisibility(View.VISIBLE);
			refreshStatusButton.setText("进入");
			tipsText.setText("申请已经被通过");
			refreshStatusButton.setOnClickListener(new Face2FaceNameClickListener(this));
			break;
		case 5:
			buttonLayout.setVisibility(View.GONE);
			refreshStatusButton.setVisibility(View.VISIBLE);
			refreshStatusButton.setOnClickListener(new Face2FaceReloadListener(this));
			break;
		default:
			break;
		}
	}

	/**
	 * The application was approved: the corp's join page shows it and enters the corp.
	 */
	final void showNameInput(String corpName)
	{
		// The CorpInfo takes its id and admin fields from selectedCorp, and the name comes from
		// the caller. The last three arguments are fixed values. The status page is opened with
		// mode 1, as on the index page.
		CorpInfo corpInfo = new CorpInfo(selectedCorp.cid, corpName, selectedCorp.uid, selectedCorp.uName, selectedCorp.uMobile, 8, 3, true);
		openPage(corpInfo, FragmentJoinCorpStatus.class, 1);
	}

	public void onWifiError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}
}
