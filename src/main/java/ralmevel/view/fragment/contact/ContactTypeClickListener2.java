/*
 * Swaps the table's content between a new contact list and a new group list, giving the chosen tab
 * the focus color and turning the other white.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.SafeClickListener;

/**
 * Tab switch of FragmentAppContactTable: the contact tab shows FragmentAppContactTableContact and
 * the group tab FragmentAppContactTableGroup (ContactTabSwitchListener does this for the admin table).
 */
class ContactTypeClickListener2 extends SafeClickListener
{
    final FragmentAppContactTable fragment;

    ContactTypeClickListener2(FragmentAppContactTable fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view)
    {
        // Each click builds a new child fragment, so the state of the replaced one is not carried
        // over.
        if(view == fragment.contactTypeTextView)
        {
            fragment.contentFragment = new FragmentAppContactTableContact();
            fragment.contactTypeTextView.setBackgroundResource(R.color.contact_focused);
            fragment.groupTypeTextView.setBackgroundResource(android.R.color.white);
        }
        else if(view == fragment.groupTypeTextView)
        {
            fragment.contentFragment = new FragmentAppContactTableGroup();
            fragment.contactTypeTextView.setBackgroundResource(android.R.color.white);
            fragment.groupTypeTextView.setBackgroundResource(R.color.contact_focused);
        }

        // Runs for any clicked view; a view that is neither tab commits the current
        // contentFragment again.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.app_contact_table_content_fragment, fragment.contentFragment).commit();
    }
}
