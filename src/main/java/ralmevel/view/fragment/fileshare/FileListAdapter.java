package ralmevel.view.fragment.fileshare;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FolderEntry;
import ralmevel.model.util.DateUtil;

/**
 * Rows come from outer.items. A null entry is a section header whose title is stored in
 * sectionHeaders at the same position.
 */
class FileListAdapter extends BaseAdapter {

	final FragmentFileList outer;
	public SparseArray sectionHeaders;

	private LayoutInflater inflater;

	public FileListAdapter(FragmentFileList list) {
		outer = list;
		inflater = LayoutInflater.from(outer.getActivity());
	}

	public void removeItem(int position) {
		// The file leaves files too, and the rows and their headers are built anew, so a month or
		// owner left without files loses its header and a later re-sort does not bring it back.
		outer.files.remove(outer.items.get(position));
		outer.refreshItems();

		this.notifyDataSetChanged();
	}

	/**
	 * A folder handed back by a sub page replaces the listed folder with the same id.
	 */
	public void setFolder(FolderEntry folder) {
		for (Object item : outer.topFolders) {
			if (((FolderEntry) item).fileId == folder.fileId) {
				((FolderEntry) item).copyFrom(folder);
			}
		}
	}

	@Override
	public int getCount() {
		return null == outer.items ? 0 : outer.items.size();
	}

	public FileEntry getFileInfo(int position) {
		return (FileEntry) outer.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getFileInfo(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever an item is removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The types are 0 for a deletable file, 1 for any other file and 2 for a header.
		// getItemViewType must stay within 0..2.
		return 3;
	}

	@Override
	public boolean isEmpty() {

		return null == outer.items || outer.items.size() == 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;

		int type = getItemViewType(position);
		if (convertView == null) {

			holder = new FileViewHolder(outer);

			// Recycled views are reused only for rows of the same type, so a header view never
			// gets a file holder.
			if (type == 2) {
				convertView = inflater.inflate(R.layout.item_file_separator, parent, false);
				holder.nameView = (TextView) convertView.findViewById(R.id.file_file_separator);
			} else {
				convertView = inflater.inflate(R.layout.item_file_file, parent, false);
				holder.nameView = (TextView) convertView.findViewById(R.id.file_file_filename);
				holder.infoView = (TextView) convertView.findViewById(R.id.file_file_createinfo);
				holder.timeView = (TextView) convertView.findViewById(R.id.file_file_createtime);
				holder.iconView = (ImageView) convertView.findViewById(R.id.file_file_image);
				holder.actionButton = (Button) convertView.findViewById(R.id.file_file_download);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.file_file_progressbar);
				// The progress scale is 0..100, matching the percentages set in
				// FileViewHolder.updateView.
				holder.progressBar.setMax(100);
			}
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		if (type == 2) {
			holder.nameView.setText((CharSequence) sectionHeaders.get(position));
		} else {
			// IMPORTANT: bind holder to file info
			FileEntry info = getFileInfo(position);
			// Binding first moves task callbacks to this row's new file before the text is set.
			holder.bind(info);

			String createTime = DateUtil.formatDateTimeAuto(info.createTime);
			holder.nameView.setText(info.fileName);

			holder.infoView.setText(this.formatSize(info.fileSize) + "   " + info.ownerName);
			holder.timeView.setText(createTime);

			FileIconLoader.getInstance().showIcon(info, holder.iconView);
		}
		return convertView;
	}

	private String formatSize(long fileSize) {
		String size;
		if (fileSize < 1024) {
			size = fileSize + "B";
		} else if (fileSize < 1048576) {// 1024*1024
			// One decimal, truncated: 1536 gives 15360/1024 = 15, shown as 1.5KB.
			size = (double) (fileSize * 10 / 1024) / 10 + "KB";
		} else {
			// For example, 3500000 gives 35000000/1024/1024 = 33, shown as 3.3MB.
			fileSize = fileSize * 10 / 1024 / 1024;
			size = (double) fileSize / 10 + "MB";
		}
		return size;
	}

	@Override
	public int getItemViewType(int position) {
		FileEntry info = getFileInfo(position);
		return (info == null) ? 2 : (info.canAccess() ? 0 : 1);
	}

}
