/*
 * Keeps the chat messages in memory for FragmentCorpChat, starting with two seeded in the
 * constructor. Each row is built as a new ChatMessageView, with a MessageActionListener tied to
 * this adapter and that message.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ChatMessage;
import ralmevel.view.view.ChatMessageView;

import java.util.ArrayList;
import java.util.List;

class CorpChatMessageAdapter extends BaseAdapter{
    private List messages = new ArrayList();
    final FragmentCorpChat fragment;

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    public CorpChatMessageAdapter(FragmentCorpChat _f) {
        fragment = _f;
        int userId = DeviceInfo.getInstance().commonInput.userId;
        // The two seed messages swap the current user's id and the fixed 1010 between the second
        // and third constructor arguments.
        messages.add(new ChatMessage(0, userId, 1010, "小刚", "你好。"));
        messages.add(new ChatMessage(0, 1010, userId, "小红", "你好, too."));
    }

    public void addMessage(ChatMessage chatMessage) {
        // Inserting at index size() appends. notifyDataSetChanged runs before setSelection so the
        // list already counts the new row when it scrolls to the last position: with 2 messages,
        // the new one makes 3 and the selection goes to 2.
        messages.add(messages.size(), chatMessage);
        notifyDataSetChanged();
        fragment.messageList.setSelection(getCount() - 1);
    }

    final void removeMessage(ChatMessage chatMessage) {
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public ChatMessage getMessage(int i) {
        return (ChatMessage) messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // 此处不复用 convertView
        ChatMessage message = getMessage(i);
        return new ChatMessageView(AppInfo.application,message, new MessageActionListener(this, message));
    }
}
