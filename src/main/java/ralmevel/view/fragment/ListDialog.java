/*
 * Adapts menuDialog.items for a list view. The count and items come straight from that list and
 * each id is its position. Each row shows the item's String.valueOf text and is wired to
 * DialogItemClickListener with its position.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

/**
 * Rows of a BottomMenuDialog: each item's text, with a check on a MenuEntry that is enabled; a tap goes to
 * DialogItemClickListener.
 */
class ListDialog extends BaseAdapter {
    final BottomMenuDialog menuDialog;

    ListDialog(BottomMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public int getCount() {
        return menuDialog.items.size();
    }

    @Override
    public Object getItem(int position) {
        return menuDialog.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no row keeps state
        // from an earlier item.
        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_menu_button, parent, false);
        Object item = getItem(position);
        ((TextView) child.findViewById(R.id.menu_text)).setText(String.valueOf(item));
        ImageView check = (ImageView) child.findViewById(R.id.menu_check);
        // The check shows only for a MenuEntry whose enabled flag is set. Other item types, and a
        // MenuEntry with enabled false, get GONE, so the check takes no space.
        check.setVisibility(item instanceof MenuEntry && ((MenuEntry) item).enabled ? View.VISIBLE : View.GONE);
        child.setOnClickListener(new DialogItemClickListener(this, position));
        return child;
    }
}
