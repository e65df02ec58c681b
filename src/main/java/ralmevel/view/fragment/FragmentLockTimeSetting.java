/*
 * Lists lock-time options in the list layout of fragment_mine, with one adapter shared by the list
 * and its item click listener.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

public class FragmentLockTimeSetting extends BaseFragment {
	LockTimeAdapter settingsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mine, null);
			ListView listView = (ListView) rootView.findViewById(R.id.fragment_mine_list);
			settingsAdapter = new LockTimeAdapter(this);
			listView.setAdapter(settingsAdapter);
			// The listener receives the same adapter instance, so it works on the rows the list
			// shows.
			listView.setOnItemClickListener(new LockTimeItemClickListener(this, settingsAdapter));
		} else {
			// On reuse, the cached root is only detached from its old parent.
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}
}
