/*
 * Feeds a grid of photo thumbnails for the album that FragmentAlbum currently holds, reading
 * album.photos for the count, the items and each cell. The constructor marks photos whose
 * localPath matches an entry in the passed selected list, so those cells start checked. Each
 * getView call starts a thumbnail load through the shared PhotoBitmapCache and tags the ImageView
 * with the path that AlbumImageCallback later compares. It also wires a CheckClickListener that
 * forwards taps to the CheckChangeCallback given to setCheckCallback, and taps are ignored until
 * that callback is set.
 */
package ralmevel.view.fragment.photopicker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ralmevel.R;

import java.util.List;

import ralmevel.model.data.PendingTask;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;

public class AlbumAdapter extends BaseAdapter {
	final String tag = getClass().getSimpleName();	
	CheckChangeCallback checkCallback;
	ImageLoadCallback imageCallback;
	private Context context;
	private DisplayMetrics metrics;
	/**
	 * Process-wide singleton, so clearImageCache also evicts the folder covers that FolderAdapter
	 * loads through the same instance.
	 */
	PhotoBitmapCache imageCache;
	private List selectedList;
	final FragmentAlbum album;
	
	public AlbumAdapter(FragmentAlbum album, Context context, List selected) {
		// One callback instance is shared by every cell this adapter binds.
		imageCallback = new AlbumImageCallback(this);
		
		this.album = album;
		this.context = context;
		imageCache = PhotoBitmapCache.getInstance();
		selectedList = selected;
		// Matching is by localPath equality, and entries or photos with null paths are skipped.
		// Flags are only set true here. The cost is photos times selected entries, so 200 photos
		// and 9 selected items take 1800 comparisons.
		if (!ListUtil.isEmpty(selectedList) && !ListUtil.isEmpty(album.photos)) {
			for (int i = 0; i < album.photos.size(); ++i) {
				PendingTask task = (PendingTask) album.photos.get(i);
				for (Object o : selectedList) {
					PendingTask temp = (PendingTask)o;
					if (temp != null && temp.localPath != null
							&& task != null && task.localPath != null
							&& (temp.localPath.equals(task.localPath))) {
						task.setSelected(true);
					}
				}
			}
		}

		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException.
		metrics = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public int getCount() {
		return album.photos.size();
	}

	@Override
	public Object getItem(int position) {
		return album.photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void clearImageCache() {
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup paret) {
		AlbumViewHolder albumViewHolder;
		// Only new cells are inflated and have their children looked up; recycled cells reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			albumViewHolder = new AlbumViewHolder(this);
			convertView = LayoutInflater.from(AppInfo.mainActivity).inflate(R.layout.item_album_imageview, null);
			albumViewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			albumViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			albumViewHolder.checkArea = (LinearLayout) convertView.findViewById(R.id.checkarea);
			convertView.setTag(albumViewHolder);
		} else {
			albumViewHolder = (AlbumViewHolder) convertView.getTag();
		}

		if (album.photos != null && album.photos.size() > position) {
			PendingTask task = (PendingTask) album.photos.get(position);
			// The tag is set before the load starts, so a late bitmap for the cell's previous
			// position fails the tag check in AlbumImageCallback. localPath is passed as both the
			// path and the key.
			albumViewHolder.imageView.setTag(task.localPath);
			imageCache.displayImage(albumViewHolder.imageView, task.localPath, task.localPath, imageCallback);
			
			//其中有一个被选中按选中处理 ,否则按内置的列表处理
			if (((PendingTask) album.photos.get(position)).isSelected()) {
				// The explicit false in the last branch is needed because a recycled checkbox
				// keeps the state of the cell it last showed. A true result from access$4300,
				// given the photo and selectedList, also checks the box.
				albumViewHolder.checkBox.setChecked(true);
			}
			else if (FragmentAlbum.access$4300(album, (PendingTask) album.photos.get(position), selectedList)) {
				albumViewHolder.checkBox.setChecked(true);
			} else {
				albumViewHolder.checkBox.setChecked(false);
			}
			
			// A new listener is made on each bind and captures the current position, so a recycled
			// cell opens the browser at its own photo.
			albumViewHolder.imageView.setOnClickListener(new AlbumItemClickListener(this, position));
		} else {
			// This branch runs when the position is past the end of the list; the checkbox keeps
			// whatever state it had.
			albumViewHolder.imageView.setImageResource(R.drawable.record_nopicture_icon);
		}

		// Positions are stored as Integer tags so CheckClickListener can read them back, and one
		// listener serves both views.
		albumViewHolder.checkBox.setTag(Integer.valueOf(position));
		albumViewHolder.checkArea.setTag(Integer.valueOf(position));
		CheckClickListener listener = new CheckClickListener(this);
		albumViewHolder.checkBox.setOnClickListener(listener);
		albumViewHolder.checkArea.setOnClickListener(listener);
		return convertView;
	}

	public void setCheckCallback(CheckChangeCallback callback) {
		checkCallback = callback;
	}
}
