/*
 * Switches the contact table between its contact tab and its group tab. The tapped text view
 * decides which new content fragment is created and which tab gets the focused background while
 * the other turns white. The chosen fragment then replaces whatever is in the content container.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.SafeClickListener;

class ContactTabSwitchListener extends SafeClickListener
{
    final FragmentAppAdminContactTable fragment;

    ContactTabSwitchListener(FragmentAppAdminContactTable fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view)
    {
        if(view == fragment.contactTypeTextView)
        {
            fragment.contentFragment = new FragmentAppAdminContactTableContact();
            fragment.contactTypeTextView.setBackgroundResource(R.color.contact_focused);
            fragment.groupTypeTextView.setBackgroundResource(android.R.color.white);
        }
        else if(view == fragment.groupTypeTextView)
        {
            fragment.contentFragment = new FragmentAppContactTableGroup();
            fragment.contactTypeTextView.setBackgroundResource(android.R.color.white);
            fragment.groupTypeTextView.setBackgroundResource(R.color.contact_focused);
        }

        // A view that matches neither tab leaves contentFragment as it was, so the current
        // fragment is committed again. Each tab tap builds a fresh fragment rather than reusing
        // the previous one.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.app_contact_table_content_fragment, fragment.contentFragment).commit();
    }
}
