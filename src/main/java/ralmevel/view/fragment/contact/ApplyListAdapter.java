/*
 * Adapter for the join-application list. It wraps each OEGAL_ApplyItem from the fragment's
 * applyList in an ApplyItem and renders one row per item. Status is written both to the ApplyItem
 * and to the static applyStatusMap keyed by uid, but getView reads only the map. A row's buttons
 * therefore reflect any decision recorded there for that uid, including decisions made through an
 * earlier adapter. markApproved and markDenied update both stores and then refresh the list.
 */
package ralmevel.view.fragment.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.OEGAL_ApplyItem;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyItem;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyStatus;
import ralmevel.view.view.UIDImageView;

import java.util.ArrayList;
import java.util.List;

class ApplyListAdapter extends BaseAdapter
{
    final FragmentAppAdminApply fragment;
    /**
     * This list is filled once in the constructor, so later changes to fragment.applyList do not
     * reach it.
     */
    private List<ApplyItem> applyItems = new ArrayList<ApplyItem>();

    public ApplyListAdapter(FragmentAppAdminApply fragment)
    {
        this.fragment = fragment;
        // A missing response or a null applies field yields an empty adapter with a count of zero.
        if (fragment.applyList != null && fragment.applyList.applies != null)
        {
            for (OEGAL_ApplyItem item : (List<OEGAL_ApplyItem>) fragment.applyList.applies)
            {
                applyItems.add(new ApplyItem(fragment, item));
            }
        }
    }

    public void markApproved(int uid)
    {
        // Only the first item with a matching uid is updated. If no item matches, the map is left
        // unchanged but the list is still refreshed.
        for (ApplyItem item : applyItems)
        {
            if (item.item.uid == uid)
            {
                item.status = ApplyStatus.APPROVED;
                FragmentAppAdminApply.applyStatusMap.put(uid, ApplyStatus.APPROVED);
                break;
            }
        }

        this.notifyDataSetChanged();
    }

    public void markDenied(int uid)
    {
        for (ApplyItem item : applyItems)
        {
            if (item.item.uid == uid)
            {
                item.status = ApplyStatus.DENIED;
                FragmentAppAdminApply.applyStatusMap.put(uid, ApplyStatus.DENIED);
                break;
            }
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount()
    {
        return applyItems.size();
    }

    public ApplyItem getApplyItem(int position)
    {
        return applyItems.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getApplyItem(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is ignored, so every row gets fresh
        // views and listeners.
        View layout = LayoutInflater.from(AppInfo.application).inflate(R.layout.item_apply_user, parent, false);
        ApplyItem applyItem = getApplyItem(position);

        UIDImageView imageIcon = (UIDImageView) layout.findViewById(R.id.user_face_icon);

        imageIcon.setUidWithFallback(applyItem.item.uid);

        TextView nameView = (TextView)layout.findViewById(R.id.user_name);
        TextView mobileView = (TextView)layout.findViewById(R.id.user_mobile);
        Button applyButton = (Button)layout.findViewById(R.id.apply_button);
        Button deniedButton = (Button)layout.findViewById(R.id.denied_button);

        // The deny button is wired on every row, including rows already decided, because
        // DeniedClickListener checks the status itself.
        deniedButton.setOnClickListener(new DeniedClickListener(this, applyItem, position));

        nameView.setText(applyItem.item.uName);
        mobileView.setText(applyItem.item.uMobile);

        ApplyStatus defaultStatus = ApplyStatus.NONE;
        // A uid that is absent from the map counts as NONE, so a new applicant shows the accept
        // button.
        ApplyStatus status = (ApplyStatus) FragmentAppAdminApply.applyStatusMap.get(applyItem.item.uid);
        if (status == null)
        {
            status = defaultStatus;
        }

        // Only undecided rows get an approve listener. Decided rows clear it, so their button acts
        // as a plain label.
        switch (status)
        {
        case APPROVED:
            applyButton.setText("已通过");
            applyButton.setBackgroundResource(R.drawable.tab_transparent_background_empty);
            applyButton.setOnClickListener(null);
            break;
        case DENIED:
            applyButton.setText("已拒绝");
            applyButton.setBackgroundResource(R.drawable.tab_transparent_background_empty);
            applyButton.setOnClickListener(null);
            break;
        case NONE:
            applyButton.setText("接受");
            applyButton.setBackgroundResource(R.drawable.default_yellow_btn_bg);
            applyButton.setOnClickListener(new ApproveClickListener(this, applyItem));
            break;
        }

        return layout;
    }


}
