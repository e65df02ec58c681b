/*
 * Backs the chat message list with an in-memory list of ChatMessage objects that starts with two
 * messages between the current device user and a fixed peer id. Each row is a new ChatMessageView
 * with its own ChatMessageActionCallback, so an action on a row reaches onMessageAction with that
 * row's message. New messages are appended through addMessage, which also scrolls the fragment's
 * list to the end.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ralmevel.model.data.ChatMessage;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.view.ChatMessageView;

import java.util.ArrayList;
import java.util.List;

class ChatMessageAdapter extends BaseAdapter
{
    final FragmentCorpChat chat;
    
    /**
     * 消息对象列表.
     */
    private List messages = new ArrayList();

    @Override
    public Object getItem(int position)
    {
        return getMessage(position);
    }

    public ChatMessageAdapter(FragmentCorpChat chat)
    {
        this.chat = chat;
        final int self = DeviceInfo.getInstance().commonInput.userId;
        messages.add(new ChatMessage(0, self, 1010, "小刚", "你好。"));
        messages.add(new ChatMessage(0, 1010, self, "小红", "你好, too."));
    }

    public void addMessage(ChatMessage message)
    {
        // Scrolling comes after notifyDataSetChanged so that getCount() - 1 points at the message
        // just added; for example, a third message lands at index 2.
        messages.add(messages.size(), message);
        this.notifyDataSetChanged();
        // 滚动到最后一条消息
        chat.messageList.setSelection(this.getCount() - 1);
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    public ChatMessage getMessage(int pos)
    {
        return (ChatMessage) messages.get(pos);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ChatMessage message = getMessage(position);
        // No convertView reuse: every bind builds a new view and a new callback.
        ChatMessageView view = new ChatMessageView(AppInfo.getMainActivity(),
        		message, new ChatMessageActionCallback(this, message));

        return view;
    }
    
    final void onMessageAction(ChatMessage message)
    {
        
    }
}
