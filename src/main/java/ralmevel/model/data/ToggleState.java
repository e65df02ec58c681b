/*
 * Pair of visible and enabled flags, both false on construction.
 */
package ralmevel.model.data;

public class ToggleState {
	public boolean visible;
	public boolean enabled;

	public ToggleState() {
    }
}
