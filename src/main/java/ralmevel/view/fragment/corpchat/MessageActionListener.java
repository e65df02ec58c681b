package ralmevel.view.fragment.corpchat;

import ralmevel.model.data.ChatMessage;
import ralmevel.view.view.ActionCallback;

/**
 * The action of one message's view in the chat: hands that message to the adapter.
 */
class MessageActionListener implements ActionCallback {
    final CorpChatMessageAdapter adapter;
    final ChatMessage message;

    MessageActionListener(CorpChatMessageAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onTriggered() {
        adapter.removeMessage(message);
    }
}
