/*
 * Turns a list of FileInfo2 entries into list rows. Each row is a FileListItem inflated from
 * filepicker_item_fileinfo and bound to the entry at its position, together with the shared icon
 * loader.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tencent.ralmevel.R;

import java.util.List;

public class FileListAdapter extends ArrayAdapter {
	private LayoutInflater inflater;
	private FileIconLoader iconBinder;
	private List items;

	public FileListAdapter(Context context, int resource, List objects,
			FileIconLoader fileIconHelper) {
		super(context, resource, objects);
		this.inflater = LayoutInflater.from(context);
		items = objects;
		this.iconBinder = fileIconHelper;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list passes one, so a new row is inflated only when
		// none is available; the cast below needs the layout's root view to be a FileListItem.
		View itemView = convertView != null ? convertView : inflater.inflate(
				R.layout.filepicker_item_fileinfo, parent, false);
		FileListItem listItem = (FileListItem) itemView;
		listItem.bindItem((FileInfo2) items.get(position), iconBinder);
		return itemView;
	}
}
