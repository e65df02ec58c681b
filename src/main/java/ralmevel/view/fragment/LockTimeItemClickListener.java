/*
 * Forwards list taps to LockTimeAdapter, which runs the tapped LockTimeItem to save its lock time.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.view.AdapterItemClickListener;

class LockTimeItemClickListener extends AdapterItemClickListener
{

    final FragmentLockTimeSetting setting;
    private LockTimeAdapter adapter;

    public LockTimeItemClickListener(FragmentLockTimeSetting fragmentLockTimeSetting, LockTimeAdapter lockTimeAdapter)
    {
        super();
        setting = fragmentLockTimeSetting;
        adapter = lockTimeAdapter;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int position,
            long id)
    {
        // Position 0 is the blank spacer row, which has no lock time to save.
        if (position == 0)
        {
            return;
        }
        adapter.performItemClick(position);
    }
}
