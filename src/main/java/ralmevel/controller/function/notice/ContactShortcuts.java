/*
 * Holds a static contact list slot, initially null, and a reusable task that opens the contacts
 * table.
 */
package ralmevel.controller.function.notice;

import java.util.List;

public class ContactShortcuts {

	public static List contacts = null;

	public static Runnable openContactTask = new OpenContactTask();
}
