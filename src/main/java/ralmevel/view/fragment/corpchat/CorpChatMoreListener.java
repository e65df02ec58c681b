/*
 * Click handler for the chat page's right topbar text; it only shows a fixed message through
 * FragmentCorpChat.showMessage.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

class CorpChatMoreListener implements View.OnClickListener {
    final FragmentCorpChat fragment;

    CorpChatMoreListener(FragmentCorpChat _f) {
        fragment = _f;
    }

    @Override
    public void onClick(View view) {
        fragment.showMessage("更多");
    }
}
