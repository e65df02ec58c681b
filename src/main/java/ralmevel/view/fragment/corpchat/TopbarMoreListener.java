/*
 * Handles a click only by showing a fixed toast text through the owning FragmentCorpChat.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

class TopbarMoreListener implements View.OnClickListener
{
    final FragmentCorpChat chat;

    TopbarMoreListener(FragmentCorpChat chat)
    {
        this.chat = chat;
    }

    public void onClick(View v)
    {
        chat.showToast("更多");
    }

    
}
