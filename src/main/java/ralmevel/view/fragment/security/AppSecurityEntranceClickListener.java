/*
 * Opens the app security screen when its entrance is clicked. onClick builds one frame spec
 * holding two pages: a header page titled with the app_security string and a FragmentAppSecurity
 * content page. It then passes the spec to the entrance's main activity to act on.
 */
package ralmevel.view.fragment.security;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.topcontent.FragmentTopcontentTop;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;

class AppSecurityEntranceClickListener implements View.OnClickListener {
	final FragmentAppSecurityEntrance entrance;
	
	AppSecurityEntranceClickListener(FragmentAppSecurityEntrance entrance) {
		this.entrance = entrance;
	}
	
	@Override
	public void onClick(View v) {
		FrameSpec topFrameSpec = new FrameSpec(FrameType.Topcontent, 1, false, null);
		ClassPage topOption = new ClassPage(FragmentTopcontentTop.class, true);
		topFrameSpec.add(new BasePageOption(topOption, R.string.app_security));

		ClassPage contentOption = new ClassPage(FragmentAppSecurity.class);
		// The content page is bound to the TopcontentContent id, while the header page added above
		// carries no id.
		HidePageOption option = new HidePageOption(contentOption , null, FragmentId.TopcontentContent, null);
		topFrameSpec.add(option);
		
		entrance.mainActivity.act(topFrameSpec);
	}

}
