package ralmevel.view.fragment.security;

/**
 * Posted to the handler: makes the action button unclickable and shows the given label.
 */
class ButtonDisableTask implements Runnable {
	ButtonDisableTask(FragmentAppSecurity fragmentappsecurity, int i) {
		fragment = fragmentappsecurity;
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
