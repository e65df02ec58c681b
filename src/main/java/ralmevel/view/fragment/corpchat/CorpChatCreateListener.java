/*
 * Click handler for the list's add icon; it only shows a fixed message through the owning list
 * fragment's showMessage.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

class CorpChatCreateListener implements View.OnClickListener {
    final FragmentCorpChatList fragment;

    CorpChatCreateListener(FragmentCorpChatList _f) {
        fragment = _f;
    }

    @Override
    public void onClick(View view) {
        fragment.showMessage("创建聊天");
    }
}
