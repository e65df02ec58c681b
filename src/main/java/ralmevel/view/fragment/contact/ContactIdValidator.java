package ralmevel.view.fragment.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import ralmevel.model.data.StaffNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's own contacts for the staff import, and the mobile-number check used before a number
 * is imported or invited.
 */
class ContactIdValidator {

    /**
     * A mainland mobile number: 11 digits starting with 1, after spaces, hyphens and a leading
     * +86 or 86 are dropped.
     */
    static boolean isValid(String mobile) {
        if (mobile == null) {
            return false;
        }
        String number = FragmentContactImportFromDevice.stripSeparators(mobile);
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return number.matches("1\\d{10}");
    }

    /**
     * One node per device contact that has a phone number: its display name, and up to three of
     * its numbers in fullName, pinyinInitial and pinyinFull (the import lists each as a row).
     */
    static List loadDeviceContacts(Context context) {
        Map<Long, String[]> byContact = new LinkedHashMap<Long, String[]>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String[] entry = byContact.get(id);
                if (entry == null) {
                    entry = new String[] {cursor.getString(1), "", "", ""};
                    byContact.put(id, entry);
                }
                for (int i = 1; i < entry.length; i++) {
                    if (entry[i].length() == 0) {
                        entry[i] = cursor.getString(2) == null ? "" : cursor.getString(2);
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the import simply lists nothing.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List contacts = new ArrayList();
        for (String[] entry : byContact.values()) {
            contacts.add(new StaffNode(entry[0], entry[1], entry[2], entry[3], false));
        }
        return contacts;
    }
}
