/*
 * Main-thread step that makes the fragment's action button unclickable and sets its label from a
 * string resource.
 */
package ralmevel.view.fragment.security;

class ButtonDisableTask implements Runnable {
	ButtonDisableTask(FragmentAppSecurity owner, int i) {
		fragment = owner;
		textResId = i;
	}

	@Override
	public void run() {
		fragment.actionButton.setClickable(false);
		fragment.actionButton.setText(textResId);
	}

	final FragmentAppSecurity fragment;
	final int textResId;
}
