/*
 * Shows the home list. The view is inflated once into rootView with a HomeListAdapter and an
 * IndexItemClickListener, both given this fragment. Later calls reuse it after detaching it from
 * any old parent. Destroying the view clears the navigation held in ItemCache.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.ItemCache;
import ralmevel.model.util.Logger;

public class FragmentIndex extends BaseFragment
{
	HomeListAdapter homeAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentIndex.class, "view==" + rootView);

		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_index, null, false);

			ListView indexList = (ListView) rootView.findViewById(R.id.index_list);
			homeAdapter = new HomeListAdapter(this);
			indexList.setAdapter(homeAdapter);

			indexList.setOnItemClickListener(new IndexItemClickListener(this));
		} else
		{
			ViewGroup parent = (ViewGroup) rootView.getParent();

			if (parent != null)
			{
				parent.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// ItemCache's navigation is reset to null whenever this view is torn down, even though the
		// fragment object and its cached rootView may live on.
		ItemCache.getInstance().setNavigation(null);
		super.onDestroyView();
	}

	/**
	 * Creates a FragmentNavigationRunnable for the given tab index, fragment class and arguments.
	 */
	public static Runnable newNavigationRunnable(final int tagIndex, final Class parentTagFragmentClass, final Object args)
	{
		// tagIndex goes last in the constructor call, after the fragment class and args, unlike
		// the order of this method's parameters.
		return new FragmentNavigationRunnable(parentTagFragmentClass, args, tagIndex);
	}

}
