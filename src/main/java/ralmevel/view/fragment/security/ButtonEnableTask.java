package ralmevel.view.fragment.security;

/**
 * Runs one second after ButtonDisableTask to re-enable clicks. It leaves the label as is.
 */
class ButtonEnableTask implements Runnable {
	ButtonEnableTask(FragmentAppSecurity fragmentappsecurity) {
		fragment = fragmentappsecurity;
	}

	@Override
	public void run() {
		fragment.actionButton.setClickable(true);
	}

	final FragmentAppSecurity fragment;
}
