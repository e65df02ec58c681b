package ralmevel.view.fragment.contact;

import ralmevel.model.data.ContactDataContext;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff of the department in ContactDataContext.oid (0 is the top level) of the current corp,
 * from the local contact database.
 */
class StaffListLoader {
    List load() {
        List staffs = ContactLocalDb.listEmployeesInOrg(UserSession.getInstance().corpId,
                ContactDataContext.oid);
        return staffs == null ? new ArrayList() : staffs;
    }
}
