/*
 * Lists the album folders in FragmentAlbum.albums, showing each folder's name, photo count and
 * expanded state, with a cover taken from its first photo. Covers load through the shared
 * PhotoBitmapCache with FolderImageCallback, keyed and tagged by the first photo's localPath, so a
 * recycled row ignores stale results. Each bind attaches a FolderClickListener to both the row and
 * its checkbox, and that listener switches FragmentAlbum to the folder.
 */
package ralmevel.view.fragment.photopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.util.List;

import ralmevel.model.data.FileSource;
import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;

public class FolderAdapter extends BaseAdapter {
	final FragmentAlbum album;
	/**
	 * These are scratch values shared by all rows and only hold meaning within one getView call.
	 */
	private String currentPath = "";
	private String currentTag = "";
	
	/**
	 * Reassigned on every bind, so it refers to the last row bound rather than to any one row.
	 */
	FolderViewHolder viewHolder = null;
	private ImageLoadCallback imageCallback;

	public FolderAdapter(FragmentAlbum album) {
		imageCallback = new FolderImageCallback(this);
		
		this.album = album;
	}

	@Override
	public int getCount() {
		return album.albums == null ? 0 : album.albums.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the folder.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FileSource file = (FileSource) album.albums.get(position);
		final List<PendingTask> photos = file.members;
		if (convertView == null) {
			convertView = LayoutInflater.from(AppInfo.mainActivity).inflate(R.layout.item_album_folder1, null);
			viewHolder = new FolderViewHolder(this);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.file_image);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.filenum);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.folder_checked);

			viewHolder.imageView.setAdjustViewBounds(true);
			viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FolderViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(file.name);
		// file.members must be non-null; an empty list shows 0 and no cover.
		viewHolder.countView.setText(photos.size() + "");
		viewHolder.checkBox.setChecked(file.expanded);

		// currentTag is not reset in the empty case, but it is only used when currentPath is
		// non-empty, so an old value is never passed.
		if (photos.size() > 0) {
			PendingTask task = photos.get(0);
			this.currentPath = task.localPath;
			this.currentTag = task.localPath;
		} else {
			currentPath = "";
		}
		if (this.currentPath != null && !this.currentPath.isEmpty()) {
			//记下tag，供异步回调核对
			viewHolder.imageView.setTag(this.currentPath);
			PhotoBitmapCache.getInstance().displayImage(viewHolder.imageView, currentTag, currentPath, imageCallback);
		} else {
			// Clearing the bitmap stops a recycled row from showing another folder's cover.
			viewHolder.imageView.setImageBitmap(null);
		}
		
		// A fresh listener on each bind captures this row's position.
		FolderClickListener listener = new FolderClickListener(album, position);
		viewHolder.checkBox.setOnClickListener(listener);
		convertView.setOnClickListener(listener);
		return convertView;
	}

}
