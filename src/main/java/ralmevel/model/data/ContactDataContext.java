/*
 * Process-wide static state for the contact screens: the current fragment and tab, paging, search
 * text, selection, and the organization and staff member being viewed. getNameById turns an org id
 * into a name, with id 0 meaning the corp itself, using UserSession and ContactLocalDb. The search
 * text is trimmed when set and reported as null when empty.
 */
package ralmevel.model.data;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;

public class ContactDataContext {

	public static boolean isFirstLaunch = true;

	public static int tabIndex = 0;
	public static WHICHFRAGMENT currentFragment;

	/**
	 * Identifies which contact screen is current; stored in currentFragment.
	 */
	public static enum WHICHFRAGMENT {
		WF_HOME, WF_STAFF, WF_LIST, WF_METAB, WF_EMPTY, WF_HERE, WF_BACK_2TIMES, WF_NONE
	}

	public static int viewMode = 1;
	public static String currentTitle = null;
	public static int retryCount = 0;

	public static StaffNode currentContact;

	public static String lastKeyword;

	public static String pendingTitle;
	public static String pendingName;
	public static String pendingText;
	public static int pendingType;

	public static boolean isRefreshing = false;

	public static int currentPage;

	public static int startIndex;

	public static int totalCount;

	public static String lastLabel;

	public static int scrollPosition = 0;


	public static boolean isSearching = false;

	public static String searchText = "";

	/**
	 * Id 0 returns the session's corp name. Any other id is looked up in the local contact
	 * database under the session's corp id, so UserSession must already be loaded.
	 */
	public static String getNameById(int uid) {
		if (uid == 0) {
			return UserSession.getInstance().corpName;
		}
		return ContactLocalDb.getOrgName(UserSession.getInstance().corpId, uid);
	}

	/**
	 * A null keyword throws NullPointerException because trim is called on it. For example, "  ann
	 * " is stored and returned as "ann".
	 */
	public static String setSearchText(String searchKeyWord) {
		searchText = searchKeyWord.trim();
		return searchText;
	}

	/**
	 * Null and empty text both come back as null, so callers can test a single case for "no
	 * search".
	 */
	public static String getSearchText() {
		if (searchText == null) {
			return null;
		} else if (searchText.length() < 1) {
			return null;
		}
		return searchText;
	}

	public static int selectedCount;
	public static String selectedName;
	public static ArrayList selectedContacts = new ArrayList();

	public static int unreadCount;


	// The corp and department shown, and where new departments go.
	public static int corpId;
	public static int currentOrgId;
	public static String currentOrgName;
	public static int lastDeptId;
	public static int parentOrgId;
	public static int rootOrganId;
	public static int filterKey;
	public static boolean isRootLevel;
	public static int oid;

	// The staff member opened (a copy of its StaffNode fields).
	public static int uid;
	public static int type;
	public static String name;
	public static String fullName;
	public static String email;
	public static String mobile;
	public static String position;
	public static String department;
	public static String avatar;
	public static int status;
	public static int childCount;
	public static String qq;
	public static String wx;

	// The staff whose details are requested from the server.
	public static ArrayList<Integer> uids = new ArrayList<Integer>();
}
