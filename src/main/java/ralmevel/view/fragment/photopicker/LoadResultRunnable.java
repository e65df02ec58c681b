/*
 * Runs on the main handler after a load and passes the loader's ImageView, bitmap and tag to its
 * callback, which BitmapLoadThread checks for null before posting.
 */
package ralmevel.view.fragment.photopicker;

/** 线程回调的runnable */
class LoadResultRunnable implements Runnable {
	final BitmapLoadThread loader;

	LoadResultRunnable(BitmapLoadThread runner) {
		loader = runner;
	}

	@Override
	public void run() {
		/* 把加载结果交给回调对象，用于异步更新 */
		loader.callback.onImageLoaded(loader.imageView, loader.bitmap, loader.callbackTag);
	}
}
