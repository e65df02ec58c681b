/*
 * Lists FragmentCorpManager's static pendingCorps and inflates one row per corp. Each row shows
 * the corp name and shows a status marker only on the session's current corp. Clicking a row opens
 * that corp's information page through CorpListItemClickListener, which reaches the manager
 * through this adapter.
 */
package ralmevel.view.fragment.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;

/**
 * Lists the static FragmentCorpManager.pendingCorps, so every instance shows the same data.
 */
class CorpListAdapter extends BaseAdapter {
	/**
	 * The manager is kept so that row click listeners can call its openPage.
	 */
	CorpListAdapter(FragmentCorpManager manager) { this.manager = manager; }
	
	final FragmentCorpManager manager;
	
    public Object getItem(int position) {
        return getCorp(position);
    }

    /**
     * The count is read from the static list, so that list must be non-null whenever the list view
     * asks for it.
     */
    public int getCount() {
        return FragmentCorpManager.pendingCorps.size();
    }
   
    /**
     * Each element is cast to SC_CorpInfo_Login, so the list must hold only that type, and
     * position must lie in 0 to getCount()-1.
     */
    public SC_CorpInfo_Login getCorp(int position) {
        return (SC_CorpInfo_Login) FragmentCorpManager.pendingCorps.get(position);
    }

    /**
     * The position doubles as the id, so ids change when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // A fresh row is inflated on every call and convertView is ignored, so no state from an
        // earlier row carries over.
        v = LayoutInflater.from(AppInfo.getMainActivity()).inflate(R.layout.item_corp_list, parent, false);
        // bind data
        final SC_CorpInfo_Login corp = getCorp(position);
        ((TextView) v.findViewById(R.id.cname_view)).setText(corp.cName);
        
        TextView statusView = (TextView) v.findViewById(R.id.corp_status);
        // For example, with a session corpId of 7 only the row whose cid is 7 shows the status
        // view; every other row uses GONE, so the view takes no space.
        if (corp.cid == UserSession.getInstance().corpId) {
        	statusView.setVisibility(View.VISIBLE);
        } else {
        	statusView.setVisibility(View.GONE);
        }
        
        // The listener captures the corp object bound here rather than the position.
        v.setOnClickListener(new CorpListItemClickListener(this, corp));
        return v;
    }
}
