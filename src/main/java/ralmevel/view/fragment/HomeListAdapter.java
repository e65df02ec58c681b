/*
 * Feeds the home list from the item cache and shows at most eight entries. getView fills a
 * recycled row through a view holder. Each row gets an icon chosen by whether the session has a
 * corporation, plus a title, a summary and an optional time. The item click listener calls runItem
 * with the same position to run that entry's stored action.
 */
package ralmevel.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.AppInfoBean;
import ralmevel.view.view.TextViewUtil;

import java.util.List;

class HomeListAdapter extends BaseAdapter
{
    HomeListAdapter(FragmentIndex fragment) {
        super();
        index = fragment;
        // The cache's list reference is read once here, so a list the cache assigns later is not
        // seen by this adapter.
        items = ItemCache.getInstance().items;
    }
    private List items;

    public int getCount()
    {
        if(items == null)
        {
            return 0;
        }
        int count = items.size();
        // Example: 12 cached items give 8 rows at positions 0 to 7; 5 items give 5 rows; a null
        // list gives 0.
        if(count <= 8)
        {
            return count;
        } else
        {
            return 8;
        }
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        HomeListViewHolder holder;
        // Child views are looked up once per inflated row and kept in the tag, and a recycled row
        // reuses its holder.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(index.mainActivity).inflate(R.layout.item_home_list, null);
            holder = new HomeListViewHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.item_home_list_image);
            holder.title = (TextView)convertView.findViewById(R.id.item_home_list_title);
            holder.summary = (TextView)convertView.findViewById(R.id.item_home_list_summary);
            holder.time = (TextView)convertView.findViewById(R.id.item_home_list_time);
            convertView.setTag(holder);
        } else
        {
            holder = (HomeListViewHolder)convertView.getTag();
        }
        AppInfoBean messageItem = (AppInfoBean)items.get(position);
        Object iconObj = null;
        // A nonzero session corpId selects the corporation icon; a corpId of 0 uses the item's own
        // image.
        if(UserSession.getInstance().corpId != 0)
        {
            iconObj = messageItem.corpIcon;
        } else
        {
            iconObj = messageItem.image;
        }
        // The icon may be a file path or a resource id. Other types and null show the layout's
        // default icon.
        holder.icon.setImageResource(R.drawable.icon);
        if(iconObj != null)
        {
            if(iconObj instanceof String)
            {
                Bitmap tmp_bm = BitmapFactory.decodeFile((String)iconObj);
                holder.icon.setImageBitmap(tmp_bm);
            } else
            if(iconObj instanceof Integer)
            {
                holder.icon.setImageResource(((Integer)iconObj).intValue());
            }
        }
        TextViewUtil.setText(holder.title, messageItem.title);
        TextViewUtil.setText(holder.summary, messageItem.summary);
        if(messageItem.unixTime == null)
        {
            // Visibility is set in both branches because a recycled row may still carry the other
            // state. INVISIBLE keeps the time's space in the layout.
            holder.time.setVisibility(View.INVISIBLE);
        } else
        {
            TextViewUtil.setText(holder.time, DateUtil.formatSmart(messageItem.unixTime.longValue()));
            holder.time.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    final void runItem(int position)
    {
        Runnable action = null;
        // The entry's intent field is a Runnable; for an entry without one, the click does
        // nothing.
        action = ((AppInfoBean)items.get(position)).intent;
        if(action != null)
        {
            action.run();
        }
    }

    final FragmentIndex index;
}
