/*
 * Adapts request completions to a ResultHandler held through a SoftReference, delivering each
 * result on the main thread together with this callback and its tag.
 */
package ralmevel.model.data;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.SoftReference;

import meri.service.ISharkCallBack;

/**
 * 请求回调
 */
public class SharkCallback implements ISharkCallBack {
	private SoftReference callbackRef;
	private Object tag;
	
	public SharkCallback(ResultHandler callback) {
		// The soft reference lets the handler be collected under memory pressure, and then results
		// are dropped.
		callbackRef = new SoftReference(callback);
	}

	public SharkCallback(ResultHandler callback, Object tag) {
		callbackRef = new SoftReference(callback);
		this.tag = tag;
	}
	
	@Override
	public void onFinish(final int result, final int cmd, final int seq, final int reqId,
			final JceStruct rspObj) {
		// Results reach the pages on the main thread, since their handlers touch views.
		if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// The reposted call re-enters onFinish on the main thread, where the looper
					// check passes.
					onFinish(result, cmd, seq, reqId, rspObj);
				}
			});
			return;
		}
		ResultHandler callback = getCallback();
		if (callback != null) {
			callback.handleResult(new CallbackResult(this, result, cmd, seq, reqId, rspObj));
			// Clearing means a repeated onFinish delivers nothing further.
			callbackRef.clear();
		}
	}

	public ResultHandler getCallback() {
		return (ResultHandler)callbackRef.get();
	}

	public Object getTag() {
		return tag;
	}

}
