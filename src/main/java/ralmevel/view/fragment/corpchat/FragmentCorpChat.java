/*
 * Chat conversation page. The view is inflated and wired once and kept in rootView, so later
 * onCreateView calls return the same view and its message list. The adapter and the submit and
 * more listeners reach back into this fragment through its package-private fields.
 */
package ralmevel.view.fragment.corpchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * 企业圈-企业聊天界面
 */
public class FragmentCorpChat extends BaseFragment{
    /**
     * Package-private so that CorpChatMessageAdapter can scroll it and CorpChatSubmitListener can
     * reach the adapter and the input field.
     */
    ListView messageList;
    CorpChatMessageAdapter messageAdapter;
    EditText inputEdit;
    private Button submitButton;
    private RalmeVelTopbar topbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_corp_chat,container,false);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.corp_chat_name);
            topbar.setRightText(R.string.setting, new CorpChatMoreListener(this));

            messageList = (ListView) rootView.findViewById(R.id.chat_message_list);
            messageAdapter = new CorpChatMessageAdapter(this);
            messageList.setAdapter(messageAdapter);

            inputEdit = (EditText) rootView.findViewById(R.id.chat_input);
            submitButton = (Button) rootView.findViewById(R.id.chat_submit);
            submitButton.setOnClickListener(new CorpChatSubmitListener(this));
        }else{
            // A cached rootView may still be attached to its previous container. A view can have
            // only one parent, so it is detached before being returned to be added again.
            ViewGroup vGroup = (ViewGroup) rootView.getParent();
            if (vGroup != null) {
                vGroup.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }
}
