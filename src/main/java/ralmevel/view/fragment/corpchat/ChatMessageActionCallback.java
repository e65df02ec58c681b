/*
 * Ties one ChatMessage to its adapter, so that when a message view triggers its action, the
 * adapter's onMessageAction receives exactly that message.
 */
package ralmevel.view.fragment.corpchat;

import ralmevel.model.data.ChatMessage;
import ralmevel.view.view.ActionCallback;

class ChatMessageActionCallback implements ActionCallback
{
    final ChatMessageAdapter adapter;
    final ChatMessage message;

    ChatMessageActionCallback(ChatMessageAdapter adapter, ChatMessage message)
    {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onTriggered()
    {
        adapter.onMessageAction(this.message);
    }

    

}
