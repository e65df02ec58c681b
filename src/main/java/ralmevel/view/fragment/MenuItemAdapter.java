/*
 * Shows a BottomMenu's items as buttons labelled with each item's toString. Each button is wired
 * to a MenuButtonClickListener that carries its position. A fresh view is inflated on every call,
 * ignoring convertView.
 */
package ralmevel.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;

class MenuItemAdapter extends BaseAdapter {

    final BottomMenu menu;

    MenuItemAdapter(BottomMenu menuEntry) {
        super();
        menu = menuEntry;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View child = LayoutInflater.from(AppInfo.application).inflate(
                R.layout.common_menu_button, parent, false);
        TextView menuTextView = (TextView) child.findViewById(R.id.menu_text);
        menuTextView.setText(getItem(position).toString());
        ImageView menuCheck = (ImageView) child.findViewById(R.id.menu_check);
        // The check mark is hidden by default and is shown only for message menus whose item is
        // selected.
        menuCheck.setVisibility(View.GONE);
        child.setOnClickListener(new MenuButtonClickListener(this, position));
        // 消息底下按钮栏选中样式
        if (menu.callback instanceof MessageMenuCallback) {
            // Items are cast to MenuTypeVO only for MessageMenuCallback; other menus may hold any
            // objects.
            MenuTypeVO typeVO = (MenuTypeVO) getItem(position);
            if (typeVO.selected) {
                menuCheck.setVisibility(View.VISIBLE);
            }
        }
        return child;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return menu.menuItems.get(position);
    }

    @Override
    public int getCount() {
        return menu.menuItems.size();
    }
}
