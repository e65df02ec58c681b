/*
 * Builds the corporation screen once and keeps the inflated view in rootView; later calls only
 * detach it from its old parent and return it. The title comes from the UserSession singleton's
 * corpName. One CorpClickListener serves the register, unregister and join buttons. The unregister
 * button is hidden when the session mode is 1.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;

public class FragmentCorporation extends BaseFragment {

	Button registerButton;
	Button unregisterButton;

	Button joinButton;

	private TextView titleText;
	
	private ImageView backButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
		super.onCreateView(inflater, parent, bundle);
		// Lookups, listeners and the mode check run only on the first inflation, so a reused view
		// keeps the state it was built with.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_corporation, null);
			
			backButton = (ImageView)rootView.findViewById(R.id.staff_back_btn);
			backButton.setOnClickListener(new BackClickListener(this));
			
			CorpClickListener corpClickListener = new CorpClickListener(this);
			UserSession us = UserSession.getInstance();
			titleText = (TextView)rootView.findViewById(R.id.title);
			titleText.setText(us.corpName);
			
			unregisterButton = (Button)rootView.findViewById(R.id.fragment_corporation_unregister);
			registerButton = (Button)rootView.findViewById(R.id.fragment_corporation_register);
			registerButton.setOnClickListener(corpClickListener);
			unregisterButton.setOnClickListener(corpClickListener);		
			
			if (us.mode == 1) {
				unregisterButton.setVisibility(View.GONE);
			}
			
			joinButton = (Button)rootView.findViewById(R.id.fragment_corporation_join);
			joinButton.setOnClickListener(corpClickListener);
		} else {
			// A view can belong to only one parent, so the cached view is removed from its old
			// container before Android attaches it again.
			ViewGroup p = (ViewGroup)rootView.getParent();

			if (p != null) {
				p.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		UserSession us = UserSession.getInstance();
		String name = us.corpName;		
	}
}
