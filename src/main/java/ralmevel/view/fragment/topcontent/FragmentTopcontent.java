/*
 * Shows a fixed top-content layout. The view is inflated once and kept in rootView; when the
 * fragment's view is recreated, the kept view is detached from its previous parent and returned
 * again.
 */
package ralmevel.view.fragment.topcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

public class FragmentTopcontent extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentTopcontent.class, "view==" + rootView);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_topcontent, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		
		return rootView;
	}
}
