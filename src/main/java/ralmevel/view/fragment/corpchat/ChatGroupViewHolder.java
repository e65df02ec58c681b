/*
 * Caches the views of one chat-group row (image, last sender, last message and time) together with
 * the FragmentCorpChatList that created it.
 */
package ralmevel.view.fragment.corpchat;

import android.widget.TextView;

import ralmevel.view.view.ChatGroupImageView;

class ChatGroupViewHolder
{
    ChatGroupImageView image;
    TextView lastUser;
    TextView lastMessage;
    TextView lastTime;
    
    final FragmentCorpChatList fragment;

    ChatGroupViewHolder(FragmentCorpChatList fragment)
    {
        this.fragment = fragment;
    }
}
