/*
 * Main-thread step that makes the fragment's action button clickable again.
 */
package ralmevel.view.fragment.security;

class ButtonEnableTask implements Runnable {
	ButtonEnableTask(FragmentAppSecurity owner) {
		fragment = owner;
	}

	@Override
	public void run() {
		fragment.actionButton.setClickable(true);
	}

	final FragmentAppSecurity fragment;
}
