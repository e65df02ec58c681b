/*
 * Bottom-anchored popup menu that lists ContactMenuItem groups. Items are collected with addGroup,
 * and show builds an inner PopupWindow on first use and then displays it. A tap on any row
 * dismisses the popup and reports the row's item together with the position set through
 * setCallback. The class extends PopupWindow, but what appears on screen is the separate inner
 * menuPopup.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMenuPopup extends PopupWindow implements OnClickListener
{

    private PopupWindow         menuPopup;
    private View                menuView;
    private ListView            groupList;
    private GroupMenuCallback   callback;

    private List<ContactMenuItem> groups;
    /**
     * The value given to setCallback, which is passed back unchanged with each selection.
     */
    private int                   position;

    public void setCallback(int position, GroupMenuCallback callback)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Clicks that arrive before show has built the popup are ignored. A null callback still
        // lets the popup be dismissed.
        if (menuPopup != null)
        {
            ContactMenuItem item = (ContactMenuItem) v.getTag();
            menuPopup.dismiss();

            if (callback != null)
            {
                callback.onGroupSelected(position, item);
            }
        }
    }

    public void addGroup(ContactMenuItem item)
    {
        if (groups == null) groups = new ArrayList<ContactMenuItem>();
        groups.add(item);
    }

    public void show(View parentView)
    {

        // If no group has ever been added, show does nothing and no popup appears.
        if (groups != null)
        {

            // The view and adapter are built once and reused on later calls. Groups added
            // afterwards still reach the adapter because both share the same list.
            if (menuPopup == null)
            {
                LayoutInflater inflater = (LayoutInflater) AppInfo.application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                menuView = inflater.inflate(R.layout.contact_ios_menu, null);
                groupList = (ListView) menuView.findViewById(R.id.lvGroup);

                GroupMenuAdapter groupListAdapter = new GroupMenuAdapter(GroupMenuPopup.this, parentView.getContext(), groups);
                groupList.setAdapter(groupListAdapter);

                menuPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                menuPopup.setAnimationStyle(R.style.PopupAnimation);
            }
            menuPopup.setFocusable(true);
            menuPopup.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // close it.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

}
