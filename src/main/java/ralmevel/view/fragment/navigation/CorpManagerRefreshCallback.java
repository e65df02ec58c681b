/*
 * Relays a boolean result to the corp manager: success posts message 2 to its handler, and failure
 * posts nothing.
 */
package ralmevel.view.fragment.navigation;

class CorpManagerRefreshCallback implements BooleanResultListener {
	CorpManagerRefreshCallback(FragmentCorpManager manager) {
		this.manager = manager;
	}
	
	final FragmentCorpManager manager;
	
	@Override
	public void onResult(boolean success) {
		if (success) {
			manager.handler.sendEmptyMessage(2);
		}
	}
}
