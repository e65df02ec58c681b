/*
 * Marks a contact node as an organization or a staff member; toString returns the constant's
 * declared name.
 */
package ralmevel.model.data;

public enum BaseContactNodeType {
	ORGAN, STAFF;

	@Override
	public String toString() {
		return name();
	}
}
