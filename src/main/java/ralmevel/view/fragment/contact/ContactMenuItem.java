package ralmevel.view.fragment.contact;

/**
 * One entry of the contact menus: the text shown and the id the menu's callback switches on.
 */
public class ContactMenuItem {
    public final String name;
    public final int id;

    public ContactMenuItem(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
