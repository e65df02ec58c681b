/*
 * Passes every ListAdapter call except getView to the wrapped adapter, so counts, ids, view types
 * and observers stay those of the caller's adapter. getView reuses a recycled SwipeMenuLayout and
 * offers its inner content view to the wrapped adapter as the convert view. It then builds a fresh
 * SwipeMenu through the list's creator and replaces the row's menu view with buttons made from it.
 * Each button's click goes to a MenuButtonClickListener bound to the row layout and to the
 * button's index.
 */
package ralmevel.view.view.swipemenulist;

import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Wraps the adapter of a SwipeMenuListView: each row is the wrapped adapter's view inside a
 * SwipeMenuLayout, with the menu the creator builds for the row's view type.
 */
class SwipeMenuAdapter implements ListAdapter {
    final ListAdapter adapter;
    final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        View content;
        // A null or other convertView falls to the else branch, which builds a new layout and asks
        // for content without a view to reuse.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            content = adapter.getView(position, layout.getContentView(), parent);
            // The wrapped adapter may ignore the offered view and return a new one; only then is
            // the content swapped, so a reused child stays in place.
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            layout = new SwipeMenuLayout(parent.getContext());
            content = adapter.getView(position, null, parent);
            layout.setContentView(content);
        }
        // Position is rewritten on every bind because recycled layouts move between positions;
        // MenuButtonClickListener reads it at click time.
        layout.position = position;
        // A new menu is built on every bind, so the creator runs each time a row is shown and can
        // vary the buttons by view type.
        SwipeMenu menu = new SwipeMenu(parent.getContext());
        menu.setViewType(adapter.getItemViewType(position));
        if (listView.menuCreator != null) {
            listView.menuCreator.createMenu(menu);
        }
        layout.menu = menu;
        // setMenuView also scrolls the row back to closed, so a recycled row that was open shows
        // closed at its new position.
        layout.setMenuView(createMenuView(menu, position, layout));
        return layout;
    }

    private View createMenuView(SwipeMenu menu, int position, SwipeMenuLayout layout) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        // No items gives a null menu view, so the row's menu width is 0 and SwipeMenuListView will
        // not start a swipe on it.
        if (items.isEmpty()) {
            return null;
        }
        LinearLayout menuView = new LinearLayout(menu.getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(menu.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            // The title size is applied in sp; the width below is used in px as given.
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackgroundDrawable(item.getBackground());
            // i is the index in the order the creator added the items, and the click listener
            // reports it as index.
            button.setOnClickListener(new MenuButtonClickListener(listView, layout, i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return menuView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
