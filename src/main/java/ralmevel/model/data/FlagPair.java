/*
 * Two independent public boolean flags, both false until set.
 */
package ralmevel.model.data;

public class FlagPair {
    
    public boolean isEnabled;
    public boolean isVisible;
}
