/*
 * Adapter over the OrganAddPanel's organs list that draws each DeptInfo as a row with a header
 * icon, its name and a check mark. It reads owner.organs on every call, so the panel can change or
 * replace the list and then call notifyDataSetChanged.
 */
package ralmevel.view.fragment.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DeptInfo;

class OrganListAdapter extends BaseAdapter
{
    final OrganAddPanel owner;

    OrganListAdapter(OrganAddPanel owner)
    {
        this.owner = owner;
    }

    public int getDataSize()
    {
        // A null list is treated as empty, which gives a count of zero.
        return owner.organs == null ? 0 : owner.organs.size();
    }

    public int getCount()
    {
        return getDataSize();
    }

    public Object getItem(int position)
    {
        // An out-of-range position gives null instead of throwing. With three organs, position 3
        // returns null.
        return position < getDataSize() ? owner.organs.get(position) : null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        OrganItemViewHolder holder = null;

        if (view == null)
        {
            // The check uses exact class equality, so an instance of a DeptInfo subclass does not
            // match.
            if (getItem(position).getClass().equals(DeptInfo.class))
            {
                holder = new OrganItemViewHolder(this);
                view = LayoutInflater.from(owner.context).inflate(R.layout.organlinearlist_organitem, null);
                holder.headerIcon = (ImageView) view.findViewById(R.id.dept_item_header);
                holder.titleView = (TextView) view.findViewById(R.id.dept_item_title);
                holder.checkIcon = (ImageView) view.findViewById(R.id.orlist_check);
                view.setTag(holder);
            }
        }
        else
        {
            holder = (OrganItemViewHolder) view.getTag();
        }

        DeptInfo dept = (DeptInfo) getItem(position);

        // Level 0 items show the header icon. Deeper levels hide it with INVISIBLE, which keeps
        // its space so titles stay aligned.
        if (dept.level == 0)
        {
            holder.headerIcon.setVisibility(View.VISIBLE);
        }

        else
        {
            holder.headerIcon.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setText("" + ((DeptInfo) getItem(position)).name);

        // The selected flag picks the checked or unchecked drawable, so a selection made on the
        // DeptInfo appears after the next redraw.
        if (((DeptInfo) getItem(position)).selected)
        {
            holder.checkIcon.setBackgroundResource(R.drawable.checkbox_pressed);
        }
        else
        {
            holder.checkIcon.setBackgroundResource(R.drawable.checkfalse);
        }

        return view;
    }
}
