package ralmevel.view.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Base of the app's list item handlers: a tap on an item is handed on to onItemClicked.
 */
public abstract class AdapterItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }

    public abstract void onItemClicked(AdapterView parent, View view, int position, long id);
}
