/*
 * Marker type for ProfileManager's cached results; it declares no members.
 */
package ralmevel.controller.function.profile;

public interface ProfileResult {
}
