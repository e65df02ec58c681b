/*
 * Adapts the picker's picked-file list to rows showing each file's name, size and modified date.
 * It keeps its own reference to the list it was given and takes its count from that list. Changes
 * made to the list in place, as ConfirmClickListener makes them, therefore show once the rows are
 * redrawn.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.util.List;

public class PickedFileAdapter extends ArrayAdapter {

    public PickedFileAdapter(Context context, int textViewResourceId, List items) {
        super(context, textViewResourceId, items);
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the stored list directly instead of using the superclass count.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every text field is overwritten below, so no text from an
        // earlier item remains.
        if(convertView == null)
            convertView = inflater.inflate(R.layout.filepicker_item_pickinfo, parent, false);
        FileInfo2 file = (FileInfo2)items.get(position);
        TextView txtFileName = (TextView)convertView.findViewById(R.id.txtFileName);
        TextView txtFileSize = (TextView)convertView.findViewById(R.id.txtFileSize);
        TextView txtFileDate = (TextView)convertView.findViewById(R.id.txtFileDate);
        txtFileName.setText(file.name);
        txtFileSize.setText(FileUtils.formatSize(file.size));
        txtFileDate.setText(FileUtils.formatDate(context, file.modifiedTime));
        return convertView;
    }

	private LayoutInflater inflater;
    private List items;
    private Context context;
}
