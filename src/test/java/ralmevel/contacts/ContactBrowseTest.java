package ralmevel.contacts;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralmevel.view.fragment.contact.FragmentAppContactTableContact;

public class ContactBrowseTest extends ContactTestBase {

    @Test
    public void memberBrowsesContacts() {
        seed();
        openContactsAs(member);
        assertTrue(String.valueOf(current()), current() instanceof FragmentAppContactTableContact);
        System.out.println("TEXTS " + texts());
    }
}
