/*
 * Inflates the local test layout against the given container without attaching it, so each call
 * returns a new view.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

public class FragmentTestLocal extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		return inflater.inflate(R.layout.fragment_test_local, container, false);
	}
}
