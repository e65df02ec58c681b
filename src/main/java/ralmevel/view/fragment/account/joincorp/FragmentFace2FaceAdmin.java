/*
 * Admin side of face-to-face joining. On resume it asks CorpManager to open face-to-face mode with
 * the nearby access points when WiFi is connected, and otherwise it offers to turn WiFi on.
 * onPause cancels CorpManager's outstanding requests. Pending applications are fetched by
 * requestApplyList and laid out as StaffView tiles on the same fixed grid as the corp search page.
 * Tapping a tile approves that applicant immediately. onApproved removes the tile only if it is
 * still the one stored in selectedStaff. Any onError hides the loading state, shows the message
 * and navigates back, closing the page.
 */
package ralmevel.view.fragment.account.joincorp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;

import ralmevel.controller.mgr.corp.ApplyListCallback;
import ralmevel.controller.mgr.corp.ContactListener;
import ralmevel.controller.mgr.corp.FragmentCallback;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.controller.mgr.wifi.WifiCorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;

public class FragmentFace2FaceAdmin extends BaseFragment implements FragmentCallback, ApplyListCallback, ContactListener, StaffSelectionListener
{
	private CombBackgroundView staffBackground;
	private ImageView backButton;
	private View refreshButton;
	/**
	 * Holds the most recently tapped applicant. A second tap before the first reply arrives
	 * overwrites it.
	 */
	private StaffView selectedStaff;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_face2face_admin, container, false);
		staffBackground = (CombBackgroundView) rootView.findViewById(R.id.comb_background);
		staffBackground.setShowTip(false);
		backButton = (ImageView) rootView.findViewById(R.id.framgent_topcontent_back);
		backButton.setOnClickListener(new Face2FaceAdminBackListener(this));
		refreshButton = rootView.findViewById(R.id.framgent_topcontent_refresh);
		refreshButton.setOnClickListener(new Face2FaceAdminRefreshListener(this));
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		showLoading("正在开启面对面功能，请稍候", false);
		if (WifiCorpManager.getInstance().isWifiConnected(AppInfo.getMainActivity()))
		{
			CorpManager.getInstance().openFaceToFace(WifiCorpManager.getInstance().getNearbyAps(AppInfo.getMainActivity(), 10), this);
		} else
		{
			showConfirmDialog("面对面加入", "此功能需要打开WiFi，现在打开吗？", "打开", "取消", new ConfirmCancelHandler(this));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Outstanding CorpManager requests are cancelled whenever the page leaves the foreground.
		// The next onResume starts face-to-face mode again from the beginning.
		CorpManager.getInstance().cancelRequests();
	}

	final void requestApplyList()
	{
		showLoading("正在获取数据，请稍候", false);
		// This fragment is passed as the callback together with 8. The loaded list is delivered to
		// onApplyListLoaded.
		CorpManager.getInstance().requestApplyList(this, 8);
	}

	@Override
	public void onStaffSelected(StaffView staffView)
	{
		// No confirmation step: one tap sends the approval for the tile's applicant uid at once.
		showLoading("正在处理，请稍候", false);
		selectedStaff = staffView;
		CorpManager.getInstance().approve(staffView.getApplyItem().uid, this);
	}

	@Override
	public void onOpened()
	{
		hideLoading();
		showMessage("已成功开启");
	}

	@Override
	public void onError(String msg)
	{
		hideLoading();
		showMessage(msg);
		// Besides showing the message, this leaves the page, so a failure to open face-to-face
		// returns the user to the previous screen.
		AppInfo.getMainActivity().back();
	}

	@Override
	public void onApplyListLoaded(SCESecureOrgEmpGetApplyList resp)
	{
		staffBackground.clearViews();
		hideLoading();
		// The response's applies list is read without a null check, so it must be non-null here,
		// even when it is empty.
		ArrayList<OEGAL_ApplyItem> items = resp.applies;
		// Same cell mapping as the corp search page: indexes 0–6 use fixed cells, 7–12 go to
		// column 8 at row i-7, 13–17 go to column 1 at row i-13. At index 18 a message is shown
		// and the loop stops.
		for (int i = 0; i < items.size(); i++)
		{
			if (i == 0)
			{
				int col = 1, row = 1;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 1)
			{
				int col = 1, row = 3;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 2)
			{
				int col = 3, row = 0;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 3)
			{
				int col = 3, row = 4;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 4)
			{
				int col = 5, row = 1;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 5)
			{
				int col = 5, row = 3;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i == 6)
			{
				int col = 7, row = 2;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i > 6 && i < 13)
			{
				int col = 8, row = i - 7;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i > 12 && i < 18)
			{
				int col = 1, row = i - 13;
				StaffView sv = new StaffView(AppInfo.getMainActivity());
				sv.setApplyItem(items.get(i));
				sv.setListener(this);
				staffBackground.addStaffView(sv, new Location(col, row));
			}
			if (i >= 18)
			{
				showMessage("附近的用户太多了\n服务器即将爆炸..........");
				break;
			}
		}
		staffBackground.invalidate();
	}

	@Override
	public void onRequestFailed(String msg)
	{
		hideLoading();
		showMessage(msg);
	}

	@Override
	public void onApproved(int uid)
	{
		hideLoading();
		// The tile is removed only if the approved uid matches the stored applicant. The success
		// message is shown in either case.
		if (selectedStaff != null && selectedStaff.getApplyItem().uid == uid)
		{
			staffBackground.removeView(selectedStaff);
			selectedStaff = null;
		}
		showMessage("加入员工成功");
	}

	@Override
	public void onApproveError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}

	@Override
	public void onRemoved(int uid)
	{

	}
}
