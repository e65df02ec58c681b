/*
 * Chat group list page, built once into the cached rootView. Its topbar add icon is handled by
 * CorpChatCreateListener and its ListView is fed by ChatGroupAdapter. Tapping a row passes that
 * row's ChatGroupData to openPage with FragmentCorpChat as the page class.
 */
package ralmevel.view.fragment.corpchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.ChatGroupData;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

/**
 * 企业圈-企业聊天列表
 */
public class FragmentCorpChatList extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView groupList;
    private ChatGroupAdapter groupAdapter;
    private View emptyView;
    private RalmeVelTopbar topbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_corp_chat_list,container,false);

            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.corp_chat_name);
            topbar.setRightIcon(TopbarIcon.ADD,new CorpChatCreateListener(this));

            emptyView = rootView.findViewById(R.id.corp_chat_list_empty);
            groupList = (ListView) rootView.findViewById(R.id.corp_chat_list);
            // The empty view replaces the list whenever the adapter's count is zero, that is, when
            // the group list it was given holds no entries.
            groupList.setEmptyView(emptyView);
            groupAdapter = new ChatGroupAdapter(this);
            groupList.setAdapter(groupAdapter);
            groupList.setOnItemClickListener(this);
        }else{
            // A reused rootView is first detached from its old parent, since a view can belong to
            // only one parent.
            ViewGroup vGroup = (ViewGroup) rootView.getParent();
            if (vGroup != null) {
                vGroup.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through ChatGroupAdapter.getItem, so the cast receives the group
        // at that position.
        ChatGroupData group = (ChatGroupData) parent.getItemAtPosition(position);
        openPage(group, FragmentCorpChat.class, 1);
    }
}
