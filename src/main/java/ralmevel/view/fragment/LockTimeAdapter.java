/*
 * Builds the lock-time settings list: a blank first row, then a five-minute option and a never
 * option. A success icon marks whichever option matches the session's current lock time. Each row
 * is a LockTimeItem whose view is inflated up front, and getView returns that stored view instead
 * of recycling one. reloadItems rebuilds the whole list, and LockTimeItem calls it after saving a
 * choice so the tick moves.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.sp.LockTime;

import java.util.ArrayList;
import java.util.List;

class LockTimeAdapter extends BaseAdapter
{

    final FragmentLockTimeSetting setting;
    private List items;

    public LockTimeAdapter(FragmentLockTimeSetting fragmentLockTimeSetting)
    {
        super();
        setting = fragmentLockTimeSetting;
        reloadItems(false);
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        // Ignores the convert view, because every row already owns a prebuilt view from
        // reloadItems.
        return getItemAt(position).itemView;
    }

    public void performItemClick(int position)
    {
        getItemAt(position).run();
    }

    public LockTimeItem getItemAt(int position)
    {
        return (LockTimeItem) items.get(position);
    }

    public void reloadItems(boolean notify)
    {
        items = new ArrayList();
        int lockTime = UserSession.getInstance().applockTime;
        LayoutInflater inflater = LayoutInflater.from(setting.mainActivity);
        View view;
        Integer icon;
        view = inflater.inflate(R.layout.mine_item_empty, null);
        // Row 0 is a spacer built with the two-argument constructor, so its lockTime stays 0;
        // LockTimeItemClickListener skips position 0.
        items.add(new LockTimeItem(setting, view));

        view = inflater.inflate(R.layout.mine_item, null);
        // A null icon makes LockTimeItem hide the image, so only the row matching applockTime
        // shows the tick.
        icon = lockTime == LockTime.FIVE_MINUTES ? R.drawable.status_succeed : null;
        items.add(new LockTimeItem(
                setting, view, icon, R.string.mine_lock_setting_time_five_minutes, false, LockTime.FIVE_MINUTES));

        view = inflater.inflate(R.layout.mine_item, null);
        icon = lockTime == LockTime.NEVER ? R.drawable.status_succeed : null;
        items.add(new LockTimeItem(
                setting, view, icon, R.string.mine_lock_setting_time_never, false, LockTime.NEVER));

        // notify data changed
        if (notify)
        {
            notifyDataSetChanged();
        }
    }
}
