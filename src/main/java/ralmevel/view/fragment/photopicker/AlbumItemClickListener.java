/*
 * On a thumbnail tap, opens ImageBrowser on the whole album list at the position fixed when the
 * listener was made, passing true and album.maxCount.
 */
package ralmevel.view.fragment.photopicker;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ImageBrowser;

class AlbumItemClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	final int position;
	AlbumItemClickListener(AlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		ImageBrowser.show(AppInfo.mainActivity, adapter.album.photos, position, true, adapter.album.maxCount);
	}
}
