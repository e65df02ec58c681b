/*
 * Receives keyboard visibility changes and the moment the keyboard becomes hidden.
 */
package ralmevel.view.fragment.daily;

public interface KeyboardCallback{
    void onKeyboardVisibilityChanged(boolean visible);
    void onKeyboardHidden();
}
