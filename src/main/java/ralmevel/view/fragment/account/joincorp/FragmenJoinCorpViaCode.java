/*
 * Lets the user join a corporation by typing a numeric code. joinByCode validates and parses the
 * code, shows a loading state and asks CorpManager for the corp's info, with this fragment as the
 * callback. The reply arrives in onCorpInfoLoaded, which refuses when joinOption is 0 and
 * otherwise opens FragmentJoinCorpStatus with mode 0. A failure arrives in onJoinError, and both
 * paths hide the loading state. The apply button, the help link and the scan panel share one
 * JoinCorpViaCodeClickListener, which is created in onViewCreated.
 */
package ralmevel.view.fragment.account.joincorp;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.account.CorpInfoCallback;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.regex.Pattern;

import roboguice.inject.InjectView;

public class FragmenJoinCorpViaCode extends BaseFragment implements CorpInfoCallback
{


	@InjectView(R.id.txt_corpcode)
	EditText corpCodeInput;

	@InjectView(R.id.scan_panel)
	RelativeLayout scanPanel;

	@InjectView(R.id.corpcode_help)
	TextView corpCodeHelp;

	@InjectView(R.id.apply_enter_corp)
	Button applyButton;

	@InjectView(R.id.topbar)
	private RalmeVelTopbar topbar;

	private JoinCorpViaCodeClickListener clickListener;

	@Override
	public void onDataReceived(Object data)
	{
		super.onDataReceived(data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// rootView is kept between calls, so a second onCreateView returns the same view after
		// detaching it from its old parent. Android throws IllegalStateException if a view that
		// still has a parent is added again.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_join_corpcode, container, false);
		else
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		showTopbarTitle();
		setListeners();
	}

	private void setListeners()
	{
		clickListener = new JoinCorpViaCodeClickListener(this);
		applyButton.setOnClickListener(clickListener);
		// setFlags replaces the paint's whole flag set with the underline flag; it does not add to
		// the existing flags.
		corpCodeHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		corpCodeHelp.setOnClickListener(clickListener);
		scanPanel.setOnClickListener(clickListener);
	}

	private void showTopbarTitle()
	{
		topbar.setTitle(AppInfo.application.getString(R.string.mine_corporation_join));
	}

	private boolean isNumeric(String str)
	{
		// matches() requires the whole string to be digits: "0123" passes, while "12a" and "-5"
		// fail. Null or empty input returns false.
		if (str != null && str.length() > 0)
			return Pattern.compile("[0-9]*").matcher(str).matches();
		else
			return false;
	}

	final void joinByCode(String code)
	{
		if (isNumeric(code))
		{
			int cid;
			try
			{
				// A digits-only string can still be too large for an int, e.g. "3000000000". It
				// lands in this catch and shows the same toast as non-numeric input.
				cid = Integer.valueOf(code);
			} catch (NumberFormatException e)
			{
				Toast.makeText(AppInfo.application, "企业码输入不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			showLoading("请稍候...", false);
			CorpManager.getInstance().queryCorpInfo(cid, this);
		} else
		{
			Toast.makeText(AppInfo.application, "企业码输入不正确", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCorpInfoLoaded(CorpInfo corpInfo)
	{
		hideLoading();
		// joinOption 0 gets a refusal message; any other value opens the status page with mode 0.
		if (corpInfo.joinOption == 0)
		{
			showMessage("该企业不允许企业码加入");
		} else
		{
			openPage(corpInfo, FragmentJoinCorpStatus.class, 0);
		}
	}

	@Override
	public void onJoinError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}
}
