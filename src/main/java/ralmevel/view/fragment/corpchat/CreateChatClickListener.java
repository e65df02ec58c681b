/*
 * Handles a click only by asking the owning FragmentCorpChatList to show a fixed toast text;
 * nothing is created here.
 */
package ralmevel.view.fragment.corpchat;

import android.view.View;

class CreateChatClickListener implements View.OnClickListener
{
    final FragmentCorpChatList list;

    CreateChatClickListener(FragmentCorpChatList list)
    {
        this.list = list;
    }

    @Override
    public void onClick(View v)
    {
        list.showToast("创建聊天");
    }

    
}
