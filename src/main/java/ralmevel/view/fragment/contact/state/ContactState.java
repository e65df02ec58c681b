package ralmevel.view.fragment.contact.state;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;

/**
 * Whether the current corp has any department yet, read from the local contact database.
 */
public class ContactState {

    /**
     * True when no department hangs under the corp's root (org 0) of the current corp.
     */
    public static boolean isEmpty() {
        return ContactLocalDb.listChildOrgs(UserSession.getInstance().corpId, 0).isEmpty();
    }
}
