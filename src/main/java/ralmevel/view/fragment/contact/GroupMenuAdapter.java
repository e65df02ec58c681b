/*
 * Supplies the rows of the group popup menu, one button per ContactMenuItem, labelled with the
 * item's name and tagged with the item itself. Every button sends its clicks to the owning
 * GroupMenuPopup, which reads the tag to learn which item was chosen.
 */
package ralmevel.view.fragment.contact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tencent.ralmevel.R;

import java.util.List;

public class GroupMenuAdapter extends BaseAdapter
{

    /**
     * This is the popup's own list reference, so items later added there through addGroup are
     * counted here too.
     */
    private List<ContactMenuItem> groups;
    private Context               context;
    final GroupMenuPopup          menu;


    public GroupMenuAdapter(GroupMenuPopup menu, Context context, List<ContactMenuItem> groups)
    {
        this.menu = menu;
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount()
    {
        return groups.size();
    }

    @Override
    public Object getItem(int position)
    {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder = null;
        // A button gets its listener only when its row is first inflated. Recycled rows keep that
        // listener and only receive new text, colour and tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.contact_ios_menu_item, null);
            holder = new ViewHolder(this);
            convertView.setTag(holder);

            holder.button = (Button) convertView.findViewById(R.id.groupItem);
            holder.button.setOnClickListener(menu);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.button.setTextColor(Color.BLACK);

        holder.button.setText(groups.get(position).name);
        holder.button.setTag(groups.get(position));
        return convertView;
    }

}
