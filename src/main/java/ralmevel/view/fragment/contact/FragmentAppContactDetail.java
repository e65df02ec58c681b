/*
 * Shows the fill-in form layout with a Next button wired to NextClickListener, caching the view in
 * rootView across onCreateView calls. onResume looks up the main FragmentMain once from the main
 * activity's fragment manager by container id.
 */
package ralmevel.view.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentMain;
import ralmevel.view.view.SafeClickListener;

public class FragmentAppContactDetail extends BaseFragment {
	private FragmentMain mainFragment;
	private Button nextButton;
	private SafeClickListener nextClickListener;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentAppContactDetail.class, "view=="+rootView);
		if(rootView==null) {
			rootView = inflater.inflate(R.layout.fragment_app_register_fill, null,false);
			nextButton =  (Button)rootView.findViewById(R.id.app_register_fill_next_button);
			nextClickListener = new NextClickListener(this);
			nextButton.setOnClickListener(nextClickListener);
		}else{
			// A reused cached view is detached from its old parent so it can be attached again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentAppContactDetail.class,"container == parent:"+(container==parent));
			if (parent != null)
			    parent.removeViewInLayout(rootView);
		}
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Looked up lazily and cached; the cast fails if the framework container holds another
		// fragment type.
		if(mainFragment==null){
			mainFragment = (FragmentMain) AppInfo.mainActivity.getSupportFragmentManager().findFragmentById(R.id.framework_fragment);
		}
	}
}
