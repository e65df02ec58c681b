/*
 * A long press on whatever view this listener is attached to opens FragmentCorpChatList with no
 * argument.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.view.fragment.corpchat.FragmentCorpChatList;

class AboutLongClickListener
    implements android.view.View.OnLongClickListener
{

    AboutLongClickListener(FragmentAbout fragment)
    {
        super();
    	about = fragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
    	about.openPage(null, FragmentCorpChatList.class, 1);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    final FragmentAbout about;
}
