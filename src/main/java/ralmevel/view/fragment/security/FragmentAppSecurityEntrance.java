/*
 * Landing page for the security check: it builds its layout once and reuses it when the view is
 * recreated, wires the check button to AppSecurityEntranceClickListener, and on each resume sets
 * the top bar's title and colour.
 */
package ralmevel.view.fragment.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.topcontent.ScrollPosition;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.BasePageOption;
import ralmevel.view.page.StackPage;

public class FragmentAppSecurityEntrance
		extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentAppSecurityEntrance.class, "view==" + this.rootView);
		if (this.rootView == null) {
			// With no parent passed, the root element's layout attributes are not turned into
			// layout params here.
			this.rootView = inflater.inflate(
					R.layout.fragment_security_entrance, null, false);
			Button button = (Button) this.rootView
					.findViewById(R.id.fragment_security_check);
			button.setOnClickListener(new AppSecurityEntranceClickListener(this));

		} else {
			// A reused view may still sit in its previous container; it is removed so the caller
			// can attach it again.
			ViewGroup parent = (ViewGroup) this.rootView.getParent();
			Logger.infoForClass(FragmentAppSecurityEntrance.class, "container == parent:"
					+ (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(this.rootView);
			}
		}

		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		FrameSpec frame = new FrameSpec(FrameType.Topcontent, 0);
		StackPage option = new StackPage(0,
				FragmentId.TopcontentTop, true);
		// The title and colour go as a ScrollPosition, where FragmentAppSecurity passes only the
		// title.
		ScrollPosition scrollPosition = new ScrollPosition(
				R.string.app_security, R.color.security_blue);
		frame.add(new BasePageOption(option, scrollPosition));
		this.mainActivity.act(frame);
	}

}
