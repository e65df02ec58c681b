/*
 * Adapts the ISharkCallBack network callback to a SharkCallbackable and delivers the reply as a
 * SharkResult on the main thread. The receiver is held through a SoftReference, so it can be
 * collected before the reply arrives, and in that case the reply is only logged. After one
 * delivery the reference is cleared, so any later onFinish reaches nobody.
 */
package ralmevel.model.data;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.SoftReference;

import ralmevel.model.util.Logger;
import meri.service.ISharkCallBack;

public class SharkProtocolCallback implements ISharkCallBack {
	

	private SoftReference<SharkCallbackable> callbackRef;
	/**
	 * Caller-supplied value returned by getTag; the SharkResult carries this callback, so a
	 * receiver can read the tag back from the result.
	 */
	private Object tag;
	
	public SharkProtocolCallback(SharkCallbackable callbackable) {
		callbackRef = new SoftReference<SharkCallbackable>(callbackable);
	}
	
	public SharkProtocolCallback(SharkCallbackable callbackable,Object tag) {
		callbackRef = new SoftReference<SharkCallbackable>(callbackable);
		this.tag=tag;
	}
	
	@Override
	public void onFinish(final int requestId, final int serverType, final int retCode,
			final int dataRetCode, final JceStruct response) {
		// Results reach the managers on the main thread, since their callbacks touch views.
		if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
			// Reposts the same call with the same arguments; the posted run passes the Looper
			// check and continues below.
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					onFinish(requestId, serverType, retCode, dataRetCode, response);
				}
			});
			return;
		}
		Logger.infoWithTag("SharkProtocolQueue", "retCode|"+retCode+"|dataRetCode|"+dataRetCode);
		SharkCallbackable callbackable = getCallback();
		Logger.infoWithTag("SharkProtocolQueue", "sharkCallbackable == null?" + (callbackable == null));
		if (callbackable != null) {
			callbackable.onSharkResult(new SharkResult(this, requestId, serverType, retCode, dataRetCode, response));
			// Clearing drops the last link to the receiver, so a repeated onFinish delivers
			// nothing.
			callbackRef.clear();
		}
	}

	public SharkCallbackable getCallback(){
		return callbackRef.get();
	}

	public Object getTag() {
		return tag;
	}

}
