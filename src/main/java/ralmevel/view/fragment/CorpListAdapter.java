/*
 * Supplies rows for the corporation drop-down from the title fragment's account list, marking the
 * row whose sortOrder equals the session's corpId. Clicks look up entries through getCorporation,
 * since getItem returns null and getItemId returns 0 for every row.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.MenuItem;

class CorpListAdapter extends BaseAdapter {

    CorpListAdapter(CorpTitleClickListener listener) {
        titleHolder = listener;
    }

    public int getCount() {
        return titleHolder.titleHolder.accountList.size();
    }

    public long getItemId(int position) {
        return 0L;
    }

    public Object getItem(int position) {
        return null;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View layout = LayoutInflater.from(titleHolder.titleHolder.mainActivity).inflate(R.layout.item_home_corporation_list, null);
        // Each call inflates a fresh row and fixes its height at 92, measured in pixels as
        // AbsListView.LayoutParams uses.
        android.widget.AbsListView.LayoutParams param = new android.widget.AbsListView.LayoutParams(
                android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                92);
        layout.setLayoutParams(param);

        MenuItem corpItem = (MenuItem) titleHolder.titleHolder.accountList.get(position);

        boolean isSelect = false;
        isSelect = UserSession.getInstance().corpId == corpItem.sortOrder;

        View imageView = layout.findViewById(R.id.item_home_corporation_image);
        // INVISIBLE keeps the marker's space, so names line up whether or not their row is
        // selected.
        imageView.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

        TextView textView = (TextView) layout.findViewById(R.id.item_home_corporation_name);
        textView.setText(corpItem.title);
        return layout;
    }

    /**
     * Reads the same list and index as getView, so a click position maps to the row that was
     * drawn.
     */
    public MenuItem getCorporation(int position)
    {
        return (MenuItem) titleHolder.titleHolder.accountList.get(position);
    }

    final CorpTitleClickListener titleHolder;
}
