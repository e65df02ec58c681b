/*
 * Supplies rows for the corp switch list, reading the fragment's joined or registered corp list
 * according to tabType. Each row shows the name, a lock icon when cStatus is 5, a check icon on
 * the session's current corp and a tab label. Each row's click goes to CorpSwitchClickListener2
 * with that row's position.
 */
package ralmevel.view.fragment.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;

import java.util.List;

class CorpSwitchAdapter extends BaseAdapter {
	CorpSwitchAdapter(FragmentCorpSwitch fragment) { this.fragment = fragment; }
	
	final FragmentCorpSwitch fragment;
	
	/**
	 * tabType 0 selects otherCorps (joined), 1 selects ownCorps (registered), and any other
	 * value selects otherCorps.
	 */
	private List<SC_CorpInfo_Login> getCurrentList() {
		if(tabType==0)
			return fragment.otherCorps;
		
		if(tabType==1)
			return fragment.ownCorps;
		
		return fragment.otherCorps;
	}
	
	/**
	 * This field is read on every count, item and bind call, so after changing it the adapter must
	 * be notified before the list redraws.
	 */
	public int tabType = 0;
	
    public Object getItem(int position) {
        return getCorp(position);
    }
    /**
     * A null list yields 0, so the list view asks for no rows and getCorp is not reached for that
     * list.
     */
    public int getCount() {
    	List<SC_CorpInfo_Login> list = getCurrentList();
        return list == null ? 0 : list.size();
    }
   
    /**
     * There is no null check here; this relies on getCount having returned a non-zero size for the
     * same list.
     */
    public SC_CorpInfo_Login getCorp(int position) {
        return getCurrentList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView along with the holder kept in its tag. Lookups are done only when a new
     * holder is built.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder stays null for a new row, or for a reused row whose tag holds no holder; in both
        // cases it is built below.
        CorpSwitchViewHolder holder = null;
        View v;
        if (convertView == null) {
            v = LayoutInflater.from(AppInfo.getMainActivity()).inflate(R.layout.item_corp_switch, parent, false);
        } else {
            v = convertView;
            holder = (CorpSwitchViewHolder) convertView.getTag();
        }
        
        final SC_CorpInfo_Login corp = getCorp(position);
        if (holder == null) {
            holder = new CorpSwitchViewHolder(this);
            holder.nameView = (TextView) v.findViewById(R.id.cname_view);
            holder.typeView = (TextView) v.findViewById(R.id.tv_type);
            holder.wholeLayout = (RelativeLayout) v.findViewById(R.id.whole_rl);

            holder.checkedIcon = (ImageView) v.findViewById(R.id.iv_checked);
            holder.lockedIcon = (ImageView) v.findViewById(R.id.corp_locked);
        }

        // Set on every bind, as a reused row may now show another position.
        holder.wholeLayout.setOnClickListener(new CorpSwitchClickListener2(this, position));
        holder.nameView.setText(corp.cName);
        
        // Visibility is set in both branches, so a recycled row never keeps an icon from the corp
        // it showed before.
        if (corp.cStatus == 5) {
        	holder.lockedIcon.setVisibility(View.VISIBLE);
        } else {
        	holder.lockedIcon.setVisibility(View.GONE);
        }
        
        if (UserSession.getInstance().corpId == corp.cid) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the GONE used above, keeps the icon's space in the layout.
            holder.checkedIcon.setVisibility(View.INVISIBLE);
        }
        
        // Only tabType 0 gets the joined label; every other value gets the registered one.
        if(this.tabType==0)
        	holder.typeView.setText("已加入");
        else
        	holder.typeView.setText("已注册");

        // Storing the holder in the tag lets the next reuse of this view skip the findViewById
        // lookups.
        v.setTag(holder);
        return v;
    }
}
