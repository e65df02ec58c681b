/*
 * Writes a bitmap that a PicassoSaveTarget received to that target's filePath as a PNG, on
 * whatever thread runs this task.
 */
package ralmevel.model.data;

import android.graphics.Bitmap;

import ralmevel.model.util.IdListUtil;

import java.io.File;
import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable{

	final PicassoSaveTarget target;
	final Bitmap bitmap;
	BitmapSaveTask(PicassoSaveTarget pst, Bitmap bmp){
		target = pst;
		bitmap = bmp;
	}
	@Override
	public void run() {
		
		File f = new File(IdListUtil.getImageDir());
		// Creates the image directory tree first so that createNewFile can succeed when the target
		// path lies under it; the mkdirs result is ignored.
		f.mkdirs();
		f =  new File(target.filePath);
		try {
			f.createNewFile();
			FileOutputStream fos = new FileOutputStream(f);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
			} finally {
				fos.close();
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return;
	}
	
}
