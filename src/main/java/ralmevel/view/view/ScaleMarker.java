/*
 * Empty interface that declares no members and serves only as a type.
 */
package ralmevel.view.view;

public interface ScaleMarker {
}
