/*
 * Receives a finished request's result as one CallbackResult object.
 */
package ralmevel.model.data;

public interface ResultHandler {
	public void handleResult(CallbackResult result);
}
