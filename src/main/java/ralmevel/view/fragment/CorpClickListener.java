/*
 * Routes taps on the corporation screen's buttons to new page frames. The join button opens the
 * join flow full screen and returns. The unregister and register buttons share one top-content
 * frame. Its header gets a title resource, and its body is a fragment chosen by the button. For an
 * already registered account, the body also gets a model filled from saved account preferences.
 */
package ralmevel.view.fragment;

import android.content.SharedPreferences;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.fragment.account.joincorp.FragmentJoinCorpIndex;
import ralmevel.view.fragment.enterprise.FragmentAppUnregister;
import ralmevel.view.fragment.topcontent.CorpInfoBean;
import ralmevel.view.fragment.topcontent.FragmentRegisterConfirm;
import ralmevel.view.fragment.topcontent.FragmentRegisterFill;
import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.fragment.topcontent.IdNamePair;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;

import java.util.ArrayList;

class CorpClickListener extends SafeClickListener
{
    CorpClickListener(FragmentCorporation corporation) {
        this.corporation = corporation;
    }
	@Override
	public void onSafeClick(View v)
	{
		if(this.corporation.joinButton == v)
		{
			FrameSpec frame = new FrameSpec(ralmevel.view.page.FrameType.Fullscreen, 0, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentJoinCorpIndex.class);
			frame.add(new HidePageOption(page, null, ralmevel.view.page.FragmentId.Fullscreen, null));
			AppInfo.mainActivity.act(frame);
			return;
		}
		// Defaults for the shared frame below; each branch sets the body class, and the unregister
		// branch also replaces the title.
		int titleResId = R.string.app_register;
		Class fragmentClass = null;
		CorpInfoBean model = null;

		if (this.corporation.unregisterButton == v)
		{
			titleResId = R.string.app_unregister;
			fragmentClass = FragmentAppUnregister.class;
		}
		else if(this.corporation.registerButton == v)
		{
			SharedPreferences sp = AccountSP.instance;
			// A saved registration flag selects the confirmation page, prefilled with the stored
			// details. Without the flag, the fill-in form opens with a null model.
			if(sp.getBoolean("boolean_registered", false))
			{
				fragmentClass = FragmentRegisterConfirm.class;
				
				int cid = sp.getInt("int_cid", 0);
				String userName = sp.getString("string_uname", "");
				String cName = sp.getString("string_cname", "");
				String email = sp.getString("string_email", "");
				String phone = sp.getString("string_phone", "");
				// The member total is the int saved under the owner-id key, and it defaults to 0
				// when that key is absent.
				int membersCount = sp.getInt("int_corpownerid",0);
				
				model = new CorpInfoBean();
				model.corpId = cid;
				model.total = membersCount;
				
				// Rows are added in display order: enterprise name, admin, phone, email. Each row
				// is labeled by a string resource.
				model.members = new ArrayList();
				model.members.add(new IdNamePair(R.string.enterprise, cName));
				model.members.add(new IdNamePair(R.string.admin, userName));
				model.members.add(new IdNamePair(R.string.phone, phone));
				model.members.add(new IdNamePair(R.string.enterprise_email, email));
				
				
			}
			else
			{
				fragmentClass = FragmentRegisterFill.class;
			}
		}
		// Pages are added in this order: header container, then top bar, then body. The top bar
		// receives the title resource boxed as an Integer.
		FrameSpec frame = new FrameSpec(ralmevel.view.page.FrameType.Topcontent, 1, false, null);
		ClassPage page = new ClassPage(FragmentTopcontent.class, true);
		frame.add(new HidePageOption(page, null, ralmevel.view.page.FragmentId.Topcontent, null));
		page = new ClassPage(FragmentTopcontentTop.class, true);
		frame.add(new HidePageOption(page, Integer.valueOf(titleResId), ralmevel.view.page.FragmentId.TopcontentTop, null));
		page = new ClassPage(fragmentClass);
		frame.add(new HidePageOption(page, model, ralmevel.view.page.FragmentId.TopcontentContent, null));
		this.corporation.mainActivity.act(frame);
	}

    final FragmentCorporation corporation;
}
