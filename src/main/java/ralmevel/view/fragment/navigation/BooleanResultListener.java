/*
 * Callback that receives a single success or failure flag.
 */
package ralmevel.view.fragment.navigation;

public abstract interface BooleanResultListener {
	public abstract void onResult(boolean success);
}
