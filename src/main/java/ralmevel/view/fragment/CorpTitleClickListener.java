/*
 * Toggles the corporation drop-down under the title bar. A tap closes a popup that is already
 * open. Otherwise it builds a list with its adapter, item-click listener and touch listener, and
 * shows it below the title's root view.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.ListUtil;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.SafeClickListener;

class CorpTitleClickListener extends SafeClickListener
{
    CorpTitleClickListener(FragmentIndexTitle fragment) {
        titleHolder = fragment;
    }
	public CorpListAdapter adapter;

	@Override
	public void onSafeClick(View v)
	{
		// 企业只有一个，不显示选择框
		if(ListUtil.size(this.titleHolder.accountList) < 2 || this.titleHolder.requestCallback != null)
		{
			return;
		}

		if (titleHolder.dialog != null && titleHolder.dialog.isShowing())
		{
			titleHolder.dialog.dismiss();
			// Cleared so the next tap takes the build branch and creates a fresh popup and
			// adapter.
			titleHolder.dialog = null;
		}
		else
		{
			LayoutInflater li = LayoutInflater.from(titleHolder.mainActivity);
			ListView listView = (ListView) li.inflate(R.layout.home_corporation_list, null);

			adapter = new CorpListAdapter(this);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new CorpItemClickListener(this));

			// The popup is stored on the fragment before the touch listener is attached, because
			// that listener dismisses it through this same field.
			titleHolder.dialog = new BasePopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					true);
			titleHolder.dialog.setOutsideTouchable(true);

			listView.setOnTouchListener(new PopupTouchDismissListener(this, listView));


			titleHolder.dialog.showAsDropDown(titleHolder.rootView, 0, 0);
		}
    }

    final FragmentIndexTitle titleHolder;
}
