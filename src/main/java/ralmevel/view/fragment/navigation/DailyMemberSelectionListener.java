/*
 * Receives the members chosen in the daily member dialog, along with whether they were confirmed.
 */
package ralmevel.view.fragment.navigation;

import java.util.ArrayList;

public abstract interface DailyMemberSelectionListener {
	public abstract void onMembersSelected(boolean confirmed,
			ArrayList members);
}
