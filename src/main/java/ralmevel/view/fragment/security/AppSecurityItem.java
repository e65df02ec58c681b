package ralmevel.view.fragment.security;

/**
 * One row of the security check: its title and summary, the icon and how it is animated (0
 * static, 1 spinning while the check runs, 2 passed, 3 found a risk), and the action a tap runs
 * (null: the row is not clickable).
 */
class AppSecurityItem {
	String title;
	String summary;
	Integer iconResId;
	Runnable action;
	int animType;

	AppSecurityItem() {
	}
}
