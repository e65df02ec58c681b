/*
 * Sends the typed chat text: it reads and trims the fragment's input field and, when something is
 * left, appends it as a new message, clears the field and hides the keyboard.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ChatMessage;
import ralmevel.view.view.lock.FileUtils;

class CorpChatSubmitListener implements View.OnClickListener {
    final FragmentCorpChat fragment;

    CorpChatSubmitListener(FragmentCorpChat _f) {
        fragment = _f;
    }

    @Override
    public void onClick(View view) {
        String content = fragment.inputEdit.getText().toString().trim();
        // Input that is empty or only whitespace, such as "   ", trims to nothing and leaves both
        // the field and the list untouched.
        if (FileUtils.isNotBlank(content)) {
            fragment.messageAdapter.addMessage(new ChatMessage(0, 1010, DeviceInfo.getInstance().commonInput.userId, "小红", content));
            fragment.inputEdit.setText("");
            fragment.hideKeyboard(fragment.inputEdit);
        }
    }
}
