/*
 * Picasso load target that saves each loaded bitmap to filePath by starting a new thread that runs
 * BitmapSaveTask; the failure and prepare callbacks do nothing.
 */
package ralmevel.model.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoSaveTarget implements Target{
	
	/**
	 * Read directly by BitmapSaveTask, which is in the same package, as the output file.
	 */
	String filePath = "";
	private BitmapListener listener = null;	
	
	public PicassoSaveTarget(String path){
		filePath = path;
	}
	
	public PicassoSaveTarget(String path, BitmapListener bl){
		filePath = path;
		listener = bl;
	}

	@Override
	public void onBitmapFailed(Drawable drawable) {
		
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp, Picasso.LoadedFrom from) {
		Thread t = new Thread(new BitmapSaveTask(this, bmp));
		t.start();
	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
		
	}
	
}
