/*
 * Contact screen with contact and group tab labels that share one ContactTypeClickListener2, built
 * on the same layout as the admin contact table. The view is cached in rootView and detached from
 * its previous parent when reused. onResume caches the main FragmentMain. onDestroyView clears the
 * support Fragment's private child manager by reflection, removes the content fragment from the
 * activity's manager, and nulls rootView so the next creation inflates again.
 */
package ralmevel.view.fragment.contact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentMain;
import ralmevel.view.view.SafeClickListener;

import java.lang.reflect.Field;

public class FragmentAppContactTable extends BaseFragment {
	private FragmentMain mainFragment;
	BaseFragment contentFragment;
	TextView contactTypeTextView;
	TextView groupTypeTextView;

	private SafeClickListener typeClickListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentAppContactTable.class, "view==" + rootView);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_app_admin_contact_table, null, false);

			// 初始化切换时的click效果
			typeClickListener = new ContactTypeClickListener2(this);

			// 通讯录按钮
			contactTypeTextView = (TextView) rootView
					.findViewById(R.id.app_contact_table_type_contact_textview);
			contactTypeTextView.setOnClickListener(typeClickListener);

			// 群按钮
			groupTypeTextView = (TextView) rootView
					.findViewById(R.id.app_contact_table_type_group_textview);
			groupTypeTextView.setOnClickListener(typeClickListener);

		} else {
			// A View can have only one parent, so the cached view is removed from its old one
			// first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			Logger.infoForClass(FragmentAppContactTable.class,
					"container == parent:" + (container == parent));
			if (parent != null)
				parent.removeViewInLayout(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetched only once; the cast requires the framework container to hold a FragmentMain.
		if (mainFragment == null) {
			mainFragment = (FragmentMain) AppInfo.mainActivity
					.getSupportFragmentManager()
					.findFragmentById(R.id.framework_fragment);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// A missing or inaccessible private field turns into a RuntimeException thrown from
			// onDestroyView.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			// Nulling the field means a later attachment does not reuse this view's old child
			// manager.
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

		FragmentManager fm = AppInfo.mainActivity
				.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment contentFragment = fm
				.findFragmentById(R.id.app_contact_table_content_fragment);
		ft.remove(contentFragment);
		this.contentFragment = null;
		// Commits even if the activity has already saved its state, where a plain commit would
		// throw.
		ft.commitAllowingStateLoss();
		// Dropping the cached view makes the next onCreateView inflate afresh rather than return a
		// view whose content fragment was removed.
		rootView = null;
	}

}
