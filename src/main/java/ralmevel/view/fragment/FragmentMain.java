/*
 * Inflates fragment_main once and keeps it. On later calls it detaches the cached view from its
 * old parent and logs whether that parent is the container passed in.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;

public class FragmentMain extends BaseFragment{
	public FragmentMain() {
		super();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main, null, false);
			
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentMain.class,"container == parent:" + (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}
}
