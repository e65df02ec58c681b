/*
 * Shows a list of groups that is rebuilt on resume only when UserSession's contactEnabled flag
 * differs from the value seen last time. With the flag on, the list holds three fixed GroupItem
 * entries with ids 0, 1 and 2; with it off, the list is null. The adapter is notified only after
 * such a change.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.GroupItem;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAppContactTableGroup extends BaseFragment {
    Context context;
    private ListView groupListView;
    /**
     * Null until the first refresh, and Boolean.equals(null) is false, so the first onResume
     * always rebuilds the list.
     */
    private Boolean lastState;

    private GroupListAdapter groupAdapter;
    private GroupItemClickListener groupItemClickListener;
    List groupList;  //存储组列表数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Taken from the container, so onCreateView expects a non-null container.
        context = container.getContext();

        // Widgets, adapter and listener are bound only on the first inflation. A kept rootView is
        // instead detached from its old parent, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app_contact_table_group, null, false);
            groupListView = (ListView)rootView.findViewById(R.id.app_contact_table_group_listview);
            groupAdapter = new GroupListAdapter(this);
            groupListView.setAdapter(groupAdapter);
            groupItemClickListener = new GroupItemClickListener(this);
            groupListView.setOnItemClickListener(groupItemClickListener);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentAppContactTableContact.class,"container == parent:" + (container==viewGroup));
            if (viewGroup != null) {
                viewGroup.removeViewInLayout(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshGroups()) {
            groupAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns whether the list was rebuilt. With lastState null and the flag true, it builds the
     * three items, stores true and returns true; a second call with the flag still true returns
     * false and leaves groupList untouched.
     */
    private boolean refreshGroups()
    {
        // check diff
        boolean hasChanged = false;
        Boolean contactEnabled = UserSession.getInstance().contactEnabled;
        if (contactEnabled.equals(lastState)) {
            hasChanged = false;
        } else {
            hasChanged = true;

            //设置组数据
            if (contactEnabled) {
                // This local list shadows the field and is assigned to it only after all three
                // items are added.
                List<GroupItem> groupList = new ArrayList<GroupItem>();
                groupList.add(new GroupItem(0, "企业安全研发", 20));
                groupList.add(new GroupItem(1, "企业安全测试", 10));
                groupList.add(new GroupItem(2, "企业安全反馈处理", 5));
                this.groupList = groupList;
            } else {
                this.groupList = null;
            }
            lastState = contactEnabled;
        }

        return hasChanged;
    }
}
