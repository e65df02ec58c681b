package ralmevel.view.fragment.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of actions for one target (e.g. a grid cell), shown as a dialog over the anchor's
 * window; the chosen action goes to the callback with the target's position.
 */
public class ActionMenu {
	private final List<ActionItem> items = new ArrayList<ActionItem>();
	private int position;
	private ActionMenuCallback callback;

	public void addItem(ActionItem item) {
		items.add(item);
	}

	public void setTarget(int position, ActionMenuCallback callback) {
		this.position = position;
		this.callback = callback;
	}

	public void show(View anchor) {
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = items.get(i).title;
		}
		new AlertDialog.Builder(anchor.getContext()).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callback != null) {
					callback.onActionSelected(position, items.get(which));
				}
			}
		}).show();
	}
}
