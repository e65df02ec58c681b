/*
 * On a folder tap, marks that folder expanded and every folder with a different name collapsed,
 * redraws the folder list, closes it and passes the folder to FragmentAlbum.setAlbum.
 */
package ralmevel.view.fragment.photopicker;

import android.view.View;

import java.util.List;

import ralmevel.model.data.FileSource;

class FolderClickListener implements View.OnClickListener {
	final FragmentAlbum album;
	private int position;
	
	public FolderClickListener(FragmentAlbum album, int position) {
		this.album = album;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		FileSource ifile = (FileSource)album.albums.get(position);
		ifile.expanded = true;
		// Folders are compared by name, so two folders with the same name both stay expanded.
		for (FileSource each : (List<FileSource>) album.albums) {
			if (!each.name.equals(ifile.name)) {
				each.expanded = false;
			}
		}
		
		album.folderAdapter.notifyDataSetChanged();
		album.hideAlbumList();
		album.setAlbum((FileSource)album.albums.get(position));
	}
}
