/*
 * Routes the upload menu choice: the item whose text matches the camera label opens the camera,
 * and every other item opens the album.
 */
package ralmevel.view.fragment.appmarket;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.ObjectSelectListener;

class PickMenuListener implements ObjectSelectListener {
	
	final FragmentAppLauncher launcher;

	PickMenuListener(FragmentAppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onObjectSelected(int itemId, Object itemValue) {
		// Compared by label text, which showUploadChooser built from the same string resource.
		if (itemValue.toString().equals(launcher.getString(R.string.menu_camera)))
			launcher.openCamera();
		else
			launcher.openAlbum();
	}

	@Override
	public void onAction() {
	}
}
