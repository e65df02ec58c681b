/*
 * Turns the text in the chat input box into an outgoing message. The trimmed text is wrapped in a
 * ChatMessage and appended through the fragment's adapter, which scrolls to it. The box is then
 * cleared and the keyboard hidden.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

import ralmevel.model.data.ChatMessage;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.view.lock.StringUtils;

class SendMessageClickListener implements View.OnClickListener
{
    final FragmentCorpChat chat;

    SendMessageClickListener(FragmentCorpChat chat)
    {
        this.chat = chat;
    }

    public void onClick(View v)
    {
        // 添加到消息列表开始，填充数据
        String input = chat.inputEdit.getText().toString().trim();
        // Empty or whitespace-only input is dropped, and the box and keyboard are left as they
        // are.
        if (StringUtils.isNotEmpty(input))
        {
            ChatMessage message = new ChatMessage(0, 1010, DeviceInfo.getInstance().commonInput.userId, "小红", input);
            chat.messageAdapter.addMessage(message);
            chat.inputEdit.setText("");
            chat.hideKeyboard(chat.inputEdit);
        }
    }

    
    
}
