/*
 * Empty marker interface that declares no methods for implementers.
 */
package ralmevel.view.fragment.contact;

public interface ContactMarker {
}
