/*
 * Entry page for joining a corporation. It greets the user by user name (or nickname) and offers a
 * code field limited to 5 characters. When a code is entered it hides the keyboard and looks for a
 * user name, first in the session and then under an older stored key. With no name found it opens
 * a name dialog that carries the code. Otherwise joinByCode validates the code and queries
 * CorpManager, and the reply opens FragmentJoinCorpStatus with mode 1 unless the corp disallows
 * joining by code.
 */
package ralmevel.view.fragment.account.joincorp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.account.CorpInfoCallback;
import ralmevel.controller.mgr.account.CorpManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.EditButton;
import ralmevel.view.view.EditButtonCallback;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.regex.Pattern;

public class FragmentJoinCorpIndex extends BaseFragment implements CorpInfoCallback, EditButtonCallback
{

	private EditButton corpCodeButton;
	private UIDImageView accountIcon;
	private TextView nameText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_add_corp, container, false);
		accountIcon = (UIDImageView) rootView.findViewById(R.id.account_icon);
		accountIcon.setUidWithFallback(UserSession.getInstance().userId);
		corpCodeButton = (EditButton) rootView.findViewById(R.id.add_corp_by_code);
		corpCodeButton.setTitle("企业码加入");
		corpCodeButton.setHint("输入企业码");
		corpCodeButton.setButtonText("GO");
		corpCodeButton.setCallback(this);
		// Input is limited to 5 characters, so a typed code is at most 99999 and fits an int when
		// parsed.
		corpCodeButton.setMaxLength(5);
		String uname = UserSession.getInstance().userName;
		String nickname = UserSession.getInstance().nickname;
		nameText = (TextView) rootView.findViewById(R.id.add_corp_name);
		// userName must be non-null here. An empty name makes the greeting use the nickname
		// instead.
		if (!uname.equals(""))
			nameText.setText("Hi，" + uname);
		else
			nameText.setText("Hi，" + nickname);
		RalmeVelTopbar topbar = (RalmeVelTopbar) rootView.findViewById(R.id.add_corp_topbar);
		topbar.setTitle("加入企业");
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The code field is reset each time the page returns to the foreground.
		corpCodeButton.reset();
	}

	@Override
	public void onCorpCodeEntered(String code)
	{
		AppInfo.getMainActivity().hideSoftInput();
		String uname = UserSession.getInstance().userName;
		if (uname.equals(""))
		{
			// A missing session name falls back to the value stored under "string_uname" in
			// AccountSP, with "" as the default. If that is also empty, the dialog below is shown.
			final String OLD_UNAME = "string_uname";
			uname = AccountSP.instance.getString(OLD_UNAME, "");
		}
		if (uname.equals(""))
		{
			// The entered code is handed to UnameInputHandler along with this fragment, so it
			// stays available after the name is supplied.
			new UsernameInputDialog(AppInfo.getMainActivity(), new UnameInputHandler(this, code)).show();
		} else
		{
			joinByCode(code);
		}
	}

	final void joinByCode(String code)
	{
		if (isNumeric(code))
		{
			// There is no NumberFormatException catch here. The digit check plus the 5-character
			// limit keep the value in int range.
			int cid = Integer.valueOf(code);
			showLoading("正在加载数据", false);
			CorpManager.getInstance().queryCorpInfo(cid, this);
		} else
		{
			showMessage("企业码输入不正确");
		}
	}

	private boolean isNumeric(String str)
	{
		if (str != null && str.length() > 0)
			return Pattern.compile("[0-9]*").matcher(str).matches();
		else
			return false;
	}

	@Override
	public void onCorpInfoLoaded(CorpInfo corpInfo)
	{
		hideLoading();
		// joinOption 0 gets a refusal message; any other value opens the status page with mode 1.
		if (corpInfo.joinOption == 0)
		{
			showMessage("该企业不允许企业码加入");
		} else
		{
			openPage(corpInfo, FragmentJoinCorpStatus.class, 1);
		}
	}

	@Override
	public void onJoinError(String msg)
	{
		hideLoading();
		showMessage(msg);
	}

}
