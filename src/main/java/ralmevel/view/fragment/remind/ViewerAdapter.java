/*
 * List adapter for one of FragmentConfirmer's viewer lists, chosen by ViewerAdapterType. Items are
 * String ids, drawn from owner.viewerMap with the id as a fallback name, or Long employee ids,
 * drawn from the local contact database. The readed icon shows only in the UnConfirm list, and
 * only for viewers found in the unconfirmed set and not in the confirmed one.
 */
package ralmevel.view.fragment.remind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.ThirdpartyUserInfo;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.remind.FragmentConfirmer.ViewerAdapterType;
import ralmevel.view.view.UIDImageView;

import java.util.List;

class ViewerAdapter extends BaseAdapter {

    final FragmentConfirmer owner;
    private LayoutInflater inflater;
    private ViewerAdapterType viewerType;
    /**
     * Raw list that may hold String ids or Long ids; a null list counts as empty.
     */
    private List items;

    public ViewerAdapter(FragmentConfirmer owner, ViewerAdapterType t, List source) {
        this.owner = owner;
        inflater = LayoutInflater.from(AppInfo.application);
        this.items = source;
        viewerType = t;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Logs each lookup tagged with the adapter type; getView goes through here once per row.
        Logger.debugWithTag((viewerType == ViewerAdapterType.Confirm ? "confirm" : "unconfirm") + " getitem[" + i + "] : ", String.valueOf(items.get(i)));
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewerHolder holder = null;
        // A row is inflated and its child views are cached in a ViewerHolder tag only once;
        // recycled rows reuse that holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_remind_viewer, viewGroup, false);
            holder = new ViewerHolder(owner);
            holder.portrait = (UIDImageView) view.findViewById(R.id.portrait);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.readedIcon = (ImageView) view.findViewById(R.id.remind_readed_icon);
            view.setTag(holder);
        }
        else {
            holder = (ViewerHolder) view.getTag();
        }

        {
            Object viewer = getItem(i);
            UIDImageView iconView = holder.portrait;
            TextView nameView = holder.name;

            if (viewer instanceof String) {
                String viewId = (String) viewer;
                // The id is looked up in viewerMap, which UserInfoCallback fills before
                // loadViewers.
                ThirdpartyUserInfo user = (ThirdpartyUserInfo) owner.viewerMap.get(viewId);
                if (user == null) {
                    // A viewer the lookup did not answer is shown by its id.
                    user = new ThirdpartyUserInfo();
                    user.nickname = viewId;
                }

                owner.imageLoader.display(user.headimg, iconView);
                holder.name.setText(user.nickname);
                // The icon is hidden first, and the checks below then set its final state.
                holder.readedIcon.setVisibility(View.GONE);

                // contains compares against the String id, so confirmedUsers and unconfirmedUsers
                // match only if they hold equal String ids.
                if (owner.remindData.confirmedUsers.contains(viewer)) {
                    holder.readedIcon.setVisibility(View.GONE);
                }
                else {
                    if (viewerType == ViewerAdapterType.UnConfirm && owner.remindData.unconfirmedUsers.contains(viewer)) {
                        holder.readedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.readedIcon.setVisibility(View.GONE);
                    }
                }
            }
            else if (viewer instanceof Long) {
                // The Long id is narrowed to int for both the portrait and the name lookup.
                long uid = (Long) viewer;
                holder.portrait.setUidWithFallback(new Long(uid).intValue());
                holder.name.setText(ContactLocalDb.getEmployeeName(new Long(uid).intValue()));

                // uid is autoboxed to Long here, so confirmedIds and unconfirmedIds match only if
                // they hold Long values; e.g. an Integer 5 does not equal a Long 5.
                if (owner.remindData.confirmedIds.contains(uid)) {
                    holder.readedIcon.setVisibility(View.GONE);
                }
                else {
                    if (viewerType == ViewerAdapterType.UnConfirm && owner.remindData.unconfirmedIds.contains(uid)) {
                        holder.readedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.readedIcon.setVisibility(View.GONE);
                    }
                }
            }

        }

        return view;
    }
}
