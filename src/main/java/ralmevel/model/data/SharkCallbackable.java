/*
 * Receiver of a SharkResult; SharkProtocolCallback invokes it on the main thread.
 */
package ralmevel.model.data;

public interface SharkCallbackable {
	
	public void onSharkResult(SharkResult result);
}
